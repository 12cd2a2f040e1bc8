/*
 * Holds one Google API client in a static field, built by Initialize with the Games API and, when
 * asked, the Nearby Connections API, and handed to the other classes through getAPIclient. The
 * lower-cased event prefix is static too, so a later Initialize replaces both for every instance,
 * and Initialize must come before Connect, Disconnect or any wrapper call that uses them. The
 * client reports back to this object, which raises <prefix>_onconnected, _onconnectionsuspended
 * with the cause, and _onconnectionfailed with the error code, on the BA given to Initialize.
 */
package flm.b4a.googleplay;

import android.os.Bundle;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.nearby.Nearby;

/**
 * The library's start: builds and connects the Google API client that every other class of the
 * library calls through, and raises the connection events with the prefix given to Initialize.
 */
@BA.ShortName("GooglePlayConnection")
public class GooglePlayConnection implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Public and static, so one switch makes this class and the wrappers log each call and
	 * callback through BA.Log.
	 */
	public static boolean DEBUG = false;

	/**
	 * The lower-cased event prefix; listeners and callbacks of the other classes raise with it.
	 */
	static String _evtPrefix;

	/**
	 * Shared by every instance; null until the first Initialize, which IsConnected checks and
	 * Connect and Disconnect need.
	 */
	private static GoogleApiClient _APIclient = null;

	private BA _ba = null;

	public void Initialize(final BA ba, final String EventPrefix, final boolean AllowNearbyConnections)
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.Initialize: " + EventPrefix + " AllowNearbyConnections=" + AllowNearbyConnections);

		_ba = ba;
		// Lower-cased with B4A's culture, e.g. GPC gives gpc, so events come out as
		// gpc_onconnected.
		_evtPrefix = EventPrefix.toLowerCase(BA.cul);
		// This object is both the connection callbacks and the failure listener, so the three
		// overrides below receive the client's reports.
		final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ba.context, this, this).addApi(Games.API);
		if (AllowNearbyConnections)
			builder.addApi(Nearby.CONNECTIONS_API);
		_APIclient = builder.build();
	}

	public boolean IsInitialized()
	{
		// True once Initialize has run on this instance, whether or not it is connected.
		return _ba != null;
	}

	static GoogleApiClient getAPIclient()
	{
		return _APIclient;
	}

	public void Connect()
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.Connect");
		_APIclient.connect();
	}

	public void Disconnect()
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.Disconnect");
		_APIclient.disconnect();
	}

	public boolean IsConnected()
	{
		// False before any Initialize, since the client is null then.
		return (_APIclient != null) && _APIclient.isConnected();
	}

	@Override
	@BA.Hide
	public void onConnected(final Bundle connectionHint)
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.onConnected");
		_ba.raiseEvent(this, _evtPrefix + "_onconnected");
	}

	@Override
	@BA.Hide
	public void onConnectionSuspended(final int cause)
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.onConnectionSuspended: " + cause);
		_ba.raiseEvent(this, _evtPrefix + "_onconnectionsuspended", cause);
	}

	@Override
	@BA.Hide
	public void onConnectionFailed(final ConnectionResult result)
	{
		if (DEBUG)
			BA.Log("GooglePlayConnection.onConnectionFailed: " + result.getErrorCode());
		// Only the ConnectionResult's error code reaches the event.
		_ba.raiseEvent(this, _evtPrefix + "_onconnectionfailed", result.getErrorCode());
	}
}
