/*
 * Checks NearbyConnections with two endpoints, a and b, in one process on the same BA and prefix
 * NC, so every event of either goes to the same handlers. Each log entry starts with the id
 * a.getLocalEndpointId() reports during the event, which in these logs is the endpoint receiving
 * it, followed by the event's arguments. The tests compare the whole log in order. Before each
 * test a advertises, b discovers and b asks id-1 to connect with payload hi, so each test starts
 * with a pending request from id-2.
 */
package flm.b4a.googleplay;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.Connections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyConnectionsTest extends LibraryTest {
	final List<String> log = new ArrayList<String>();
	/**
	 * As the logs show, a is id-1 on device-1 and b is id-2 on device-2.
	 */
	NearbyConnections a = new NearbyConnections(), b = new NearbyConnections();

	// each event is logged with the endpoint that acts while it runs
	void log(Object... o) { log.add(a.getLocalEndpointId() + " " + Arrays.toString(o)); }
	/**
	 * Payloads are logged as text, with null kept as null.
	 */
	static String s(byte[] p) { return p == null ? null : new String(p); }
	public void _nc_onstartadvertising(int s, String name) { log(s, name); }
	public void _nc_onstartdiscovery(int s) { log(s); }
	/**
	 * Logs true when the service id equals the app's package name.
	 */
	public void _nc_onendpointfound(String id, String dev, String svc, String name) { log("found", id, dev, svc.equals(BA.packageName), name); }
	public void _nc_onendpointlost(String id) { log("lost", id); }
	public void _nc_onsendconnectionrequest(int s) { log("sent", s); }
	public void _nc_onconnectionresponse(int s, String id, byte[] p) { log("response", s, id, s(p)); }
	public void _nc_onconnectionrequest(String id, String dev, String name, byte[] p) { log("request", id, dev, name, s(p)); }
	public void _nc_onacceptconnectionrequest(int s) { log("accept", s); }
	public void _nc_onrejectconnectionrequest(int s) { log("reject", s); }
	public void _nc_onmessagereceived(String id, byte[] p, boolean r) { log("message", id, s(p), r); }
	public void _nc_ondisconnected(String id) { log("disconnected", id); }

	@Before
	public void twoEndpoints() {
		connect(true);
		a.Initialize(ba, "NC");
		b.Initialize(ba, "NC");
		a.StartAdvertising(NearbyConnections.DURATION_INDEFINITE);
		b.StartDiscovery(NearbyConnections.DURATION_INDEFINITE);
		// a gets the request from id-2 and b's send reports 0.
		b.SendConnectionRequest("id-1", "hi".getBytes());
	}

	@Test
	public void findConnectExchangeMessagesAndDisconnect() {
		a.AcceptConnectionRequest("id-2", "welcome".getBytes());
		a.SendReliableMessage("id-2", "ping".getBytes());
		// actAs(b) comes before b's sends; pong is then logged at id-1 as a message from id-2.
		Nearby.Connections.actAs(b);
		b.SendReliableMessage("id-1", "pong".getBytes());
		anywheresoftware.b4a.objects.collections.List ids = new anywheresoftware.b4a.objects.collections.List();
		ids.Initialize();
		ids.Add("id-1");
		ids.Add("id-3");
		// Sent to id-1 and id-3; only id-1 logs x, as unreliable (false), and id-3 adds nothing.
		b.SendUnreliableMessage2(ids, "x".getBytes());
		b.DisconnectFromEndpoint("id-1");
		// After the disconnect, lost adds no entry; the log ends with a's disconnected event.
		b.SendReliableMessage("id-1", "lost".getBytes());
		// Order: a starts advertising, b finds id-1, b's discovery starts, a gets the request, b's
		// send reports 0, b gets the welcome response, a's accept reports 0, then the three
		// messages and a's disconnected event.
		assertEquals(List.of("id-1 [0, endpoint-1]", "id-2 [found, id-1, device-1, true, endpoint-1]", "id-2 [0]",
				"id-1 [request, id-2, device-2, endpoint-2, hi]", "id-2 [sent, 0]",
				"id-2 [response, 0, id-1, welcome]", "id-1 [accept, 0]", "id-2 [message, id-1, ping, true]",
				"id-1 [message, id-2, pong, true]", "id-1 [message, id-2, x, false]", "id-1 [disconnected, id-2]"), log);
		assertEquals("device-2", b.getLocalDeviceId());
	}

	@Test
	public void aLoneDeviceHasItsIdsBeforeItAdvertises() {
		// A new Connections object empties the network, while a and b keep the ids they had.
		Nearby.Connections = new Connections();
		log.clear();
		String id = a.getLocalEndpointId(), device = a.getLocalDeviceId();
		// With duration 0 both starts report 0, and b finds a under the id read before
		// advertising.
		a.StartAdvertising(0);
		b.StartDiscovery(0);
		assertEquals(List.of(id + " [0, endpoint-1]", "id-2 [found, " + id + ", " + device + ", true, endpoint-1]", "id-2 [0]"), log);
	}

	@Test
	public void rejectAndRequestsToNobody() {
		log.clear();
		Nearby.Connections.actAs(a);
		// Rejecting the pending request gives b response 8004 with no payload and a's reject 0;
		// the accept after it reports 8005, as does b's request to the unknown id-3, and the
		// message to id-1 logs nothing.
		a.RejectConnectionRequest("id-2");
		a.AcceptConnectionRequest("id-2", null);
		b.SendConnectionRequest("id-3", null);
		b.SendReliableMessage("id-1", "x".getBytes());
		assertEquals(List.of("id-2 [response, 8004, id-1, null]", "id-1 [reject, 0]", "id-1 [accept, 8005]", "id-2 [sent, 8005]"), log);
	}

	@Test
	public void secondStartsFailAndStopsReachTheOthers() {
		a.AcceptConnectionRequest("id-2", null);
		log.clear();
		// a is already advertising, so this start reports 8001 with a null name; stopping ends b's
		// view of id-1 as lost and then disconnected, and b's second discovery start reports 8002
		// until StopDiscovery lets it start again with 0.
		a.StartAdvertising(0);
		a.StopAdvertising();
		a.StopAllEndPoints();
		b.StartDiscovery(0);
		b.StopDiscovery();
		b.StartDiscovery(0);
		assertEquals(List.of("id-1 [8001, null]", "id-2 [lost, id-1]", "id-2 [disconnected, id-1]", "id-2 [8002]", "id-2 [0]"), log);
		assertEquals("STATUS_ALREADY_ADVERTISING", NearbyConnections.GetStatusCodeString(8001));
	}
}
