package flm.b4a.googleplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsAndNetworkTest extends LibraryTest {
	final List<Object> changes = new ArrayList<Object>();

	/**
	 * The text form lets the test compare an event with `ni.getActiveNetwork() + " " +
	 * ni.IsConnected()` read after the broadcast.
	 */
	public void _gpc_onconnectivitychange(int Type, boolean Connected) { changes.add(Type + " " + Connected); }

	@Test
	public void clearRemovesTheTypesGivenAndClearAllRemovesEvery() {
		// The stub's clear calls checkConnected first, which throws IllegalStateException unless
		// the client is connected, so the connection comes before any Clear.
		connect(false);
		NotificationsWrapper n = new NotificationsWrapper();
		n.Initialize();
		Games.Notifications.setPending(NotificationsWrapper.NOTIFICATION_TYPES_ALL);
		n.Clear(NotificationsWrapper.NOTIFICATION_TYPE_REQUEST);
		// The stub clears with `pending &= ~types`, so this subtraction matches only while REQUEST
		// is a bit already set in ALL.
		assertEquals(NotificationsWrapper.NOTIFICATION_TYPES_ALL - NotificationsWrapper.NOTIFICATION_TYPE_REQUEST, Games.Notifications.getPending());
		n.ClearAll();
		assertEquals(0, Games.Notifications.getPending());
	}

	private static NetworkInfo network(int type, NetworkInfo.State state) {
		// Arguments run detailed state, type, subtype, availability, state, so each network is
		// available and only its State tells connected from disconnected.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.IDLE, type, 0, true, state);
	}

	@Test
	public void readsTheNetworks() {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		// Drops Robolectric's default networks so that only the two set below exist.
		cm.clearAllNetworks();
		NetworkInfo wifi = network(Network_Info.NETWORK_WIFI, NetworkInfo.State.CONNECTED);
		cm.setNetworkInfo(Network_Info.NETWORK_WIFI, wifi);
		cm.setNetworkInfo(Network_Info.NETWORK_MOBILE, network(Network_Info.NETWORK_MOBILE, NetworkInfo.State.DISCONNECTED));
		cm.setActiveNetworkInfo(wifi);
		Network_Info ni = new Network_Info();
		ni.Initialize();
		// getAllNetworkInfo maps each type to its connected flag: the CONNECTED wifi gives true,
		// the DISCONNECTED mobile gives false.
		assertEquals(true, ni.getAllNetworkInfo().Get(Network_Info.NETWORK_WIFI));
		assertEquals(false, ni.getAllNetworkInfo().Get(Network_Info.NETWORK_MOBILE));
		assertEquals(Network_Info.NETWORK_WIFI, ni.getConnectedNetwork());
		assertEquals(Network_Info.NETWORK_WIFI, ni.getActiveNetwork());
		assertTrue(ni.IsConnected());

		// The same ni now reports NONE, so its getters read the ConnectivityManager on each call
		// instead of a copy taken in Initialize.
		cm.setActiveNetworkInfo(null);
		assertEquals(Network_Info.NETWORK_NONE, ni.getActiveNetwork());
		assertFalse(ni.IsConnected());
		assertFalse(ni.IsFailover());
	}

	@Test
	public void raisesConnectivityChangesUntilUnregistered() {
		connect(false);
		Network_Info ni = new Network_Info();
		ni.Initialize();
		Network_Info.RegisterConnectivityChangeListener(ba);
		// The second registration must not double delivery: one broadcast still yields exactly one
		// event below.
		Network_Info.RegisterConnectivityChangeListener(ba);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Broadcasts are delivered through the main looper; idling it runs the receiver before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, changes.size());
		assertEquals(ni.getActiveNetwork() + " " + ni.IsConnected(), changes.get(0));

		Network_Info.UnregisterConnectivityChangeListener(ba);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// Still 1: after unregistering, a broadcast raises no event.
		assertEquals(1, changes.size());
	}
}
