/*
 * Wraps the Nearby Connections API for B4A code, turning each asynchronous result and each
 * listener callback into a B4A event. Initialize checks that the shared Google Play client has the
 * connections API connected, then builds the lowercase event names and stores the BA last. Every
 * later call uses that same client from GooglePlayConnection. The Start, Send, Accept and Reject
 * methods report their outcome through a ResultCallback that raises an event whose first argument
 * is the status code. The instance itself is passed as the request, discovery and message
 * listener, so incoming requests, found or lost endpoints, messages and disconnects arrive at its
 * onX methods and are forwarded the same way.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;
import com.google.android.gms.nearby.connection.Connections;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;

import java.util.ArrayList;
import java.util.List;

@BA.ShortName("GPlayNearbyConnections")
public class NearbyConnections	implements Connections.ConnectionRequestListener, Connections.EndpointDiscoveryListener, Connections.MessageListener
{
	/**
	 * Payload limits in bytes. The send methods below pass payloads straight to the API without
	 * checking them against these lengths, so callers must size their messages against them.
	 */
	public static final int MAX_RELIABLE_MESSAGE_LEN   = 4096;
	public static final int MAX_UNRELIABLE_MESSAGE_LEN = 1168;

	/**
	 * Passed as DurationMillis to StartAdvertising or StartDiscovery; in the Nearby API a zero
	 * duration keeps advertising or discovery running until the matching Stop call.
	 */
	public static final long DURATION_INDEFINITE = 0L;

	/**
	 * The status code an event reports as its first argument can be compared against these
	 * constants.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_ERROR = 13;

	// Nearby API specific
	public static final int STATUS_NETWORK_NOT_CONNECTED = 8000;
	/**
	 * These codes can be turned into readable text with GetStatusCodeString.
	 */
	public static final int STATUS_ALREADY_ADVERTISING = 8001;
	public static final int STATUS_ALREADY_DISCOVERING = 8002;
	public static final int STATUS_ALREADY_CONNECTED_TO_ENDPOINT = 8003;
	public static final int STATUS_CONNECTION_REJECTED = 8004;
	public static final int STATUS_NOT_CONNECTED_TO_ENDPOINT = 8005;

	/**
	 * These stay null until Initialize builds them from the event prefix, and every raiseEvent
	 * call below reads one of them.
	 */
	private String _evtStartAdvertising;
	private String _evtStartDiscovery;
	private String _evtEndpointFound;
	private String _evtEndpointLost;
	private String _evtSendConnectionRequest;
	private String _evtConnectionResponse;
	private String _evtConnectionRequest;
	private String _evtAcceptConnectionRequest;
	private String _evtRejectConnectionRequest;
	private String _evtDisconnected;
	private String _evtMessageReceived;

	/**
	 * This is null until Initialize succeeds. IsInitialized tests it, and every callback
	 * dereferences it, so callbacks that arrive before Initialize would fail.
	 */
	private BA _ba = null;


	/**
	 * The client check comes first, so a failed Initialize leaves every field unset and
	 * IsInitialized false. The prefix is lowercased and a suffix appended: for example, the prefix
	 * "Nearby" gives "nearby_onendpointfound".
	 */
	public void Initialize(final BA ba, final String EventPrefix)
	{
		if (GooglePlayConnection.getAPIclient().hasConnectedApi(Nearby.CONNECTIONS_API) == false)
			throw new RuntimeException("GPlayNearbyConnections.Initialize: nearby connections are not allowed or the client is not connected yet.");
		
		final String evtPrefix = EventPrefix.toLowerCase(BA.cul);

		_evtStartAdvertising = evtPrefix + "_onstartadvertising";
		_evtStartDiscovery = evtPrefix + "_onstartdiscovery";
		_evtEndpointFound = evtPrefix + "_onendpointfound";
		_evtEndpointLost = evtPrefix + "_onendpointlost";
		_evtSendConnectionRequest = evtPrefix + "_onsendconnectionrequest";
		_evtConnectionResponse = evtPrefix + "_onconnectionresponse";
		_evtConnectionRequest = evtPrefix + "_onconnectionrequest";
		_evtAcceptConnectionRequest = evtPrefix + "_onacceptconnectionrequest";
		_evtRejectConnectionRequest = evtPrefix + "_onrejectconnectionrequest";
		_evtDisconnected = evtPrefix + "_ondisconnected";
		_evtMessageReceived = evtPrefix + "_onmessagereceived";

		// This is assigned last so that IsInitialized turns true only after all event names exist.
		_ba = ba;
	}

	public boolean IsInitialized()
	{
		return _ba != null;
	}

	public static String GetStatusCodeString(final int StatusCode)
	{
		return ConnectionsStatusCodes.getStatusCodeString(StatusCode);
	}

	/**
	 * Formats a code for the debug log only; for example, 8001 gives "StatusCode=8001 (" followed
	 * by the library's text and ")".
	 */
	private static String GetStatusCode(final int StatusCode)
	{
		return "StatusCode=" + StatusCode + " (" + GetStatusCodeString(StatusCode) + ")";
	}

	/**
	 * Advertises under the app's package name. The outcome arrives later as the start-advertising
	 * event with the status code and local endpoint name. Requests from peers reach
	 * onConnectionRequest because this instance is the listener.
	 */
	public void StartAdvertising(final long DurationMillis)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.StartAdvertising: Duration=" + DurationMillis);

		if (IsInitialized() == false)
			throw new RuntimeException("StartAdvertising: GPlayNearbyConnections not initialized");

		// The metadata carries a single AppIdentifier built from the package name.
		final List<AppIdentifier> appIdentifierList = new ArrayList<AppIdentifier>();
		appIdentifierList.add(new AppIdentifier(BA.packageName));
		final AppMetadata appMetadata = new AppMetadata(appIdentifierList);

		// A null name is passed, and the result's local endpoint name is what the event reports on
		// success.
		final PendingResult<Connections.StartAdvertisingResult> PR = Nearby.Connections.startAdvertising(GooglePlayConnection.getAPIclient(), null
					, appMetadata, DurationMillis, this);

		PR.setResultCallback(new ResultCallback<Connections.StartAdvertisingResult>() {
			public void onResult(final Connections.StartAdvertisingResult result)
			{
				final int statusCode = result.getStatus().getStatusCode();
				if (result.getStatus().isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("StartAdvertising: OK LocalEndpointName=" + result.getLocalEndpointName());

					// On success the event gets two arguments: the status code and the local
					// endpoint name.
					_ba.raiseEvent(this, _evtStartAdvertising, statusCode, result.getLocalEndpointName());
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("StartAdvertising: " + GetStatusCode(statusCode));

					// The endpoint name is passed as null on failure
					_ba.raiseEvent(this, _evtStartAdvertising, statusCode, null);
				}
			}
		});
	}

	/**
	 * No initialization check is made and no event is raised; the stop is fire-and-forget.
	 */
	public void StopAdvertising()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.StopAdvertising");
		Nearby.Connections.stopAdvertising(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Discovers peers whose service id equals this app's package name. Only the start status is
	 * raised as an event; endpoints then arrive through onEndpointFound and onEndpointLost.
	 */
	public void StartDiscovery(final long DurationMillis)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.StartDiscovery: Duration=" + DurationMillis);

		if (IsInitialized() == false)
			throw new RuntimeException("StartDiscovery: GPlayNearbyConnections not initialized");

		final String ServiceID = BA.packageName;
		final PendingResult<Status> PR = Nearby.Connections.startDiscovery(GooglePlayConnection.getAPIclient(), ServiceID
					, DurationMillis, this);

		PR.setResultCallback(new ResultCallback<Status>() {
			public void onResult(final Status status)
			{
				final int statusCode = status.getStatusCode();
				if (status.isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("StartDiscovery: OK");
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("StartDiscovery: " + GetStatusCode(statusCode));
				}

				// Raised on both success and failure, with the status code as its only argument.
				_ba.raiseEvent(this, _evtStartDiscovery, statusCode);
			}
		});
	}

	public void StopDiscovery()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.StopDiscovery");
		// This must be the same service id StartDiscovery used, or that discovery is not the one
		// stopped.
		final String ServiceID = BA.packageName;
		Nearby.Connections.stopDiscovery(GooglePlayConnection.getAPIclient(), ServiceID);
	}
	
	/**
	 * Drops advertising, discovery and connections in one call; no event is raised.
	 */
	public void StopAllEndPoints()
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.StopAllEndPoints");
		Nearby.Connections.stopAllEndpoints(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Reads straight from the client with no initialization check.
	 */
	public String getLocalDeviceId()
	{
		return Nearby.Connections.getLocalDeviceId(GooglePlayConnection.getAPIclient());
	}

	public String getLocalEndpointId()
	{
		return Nearby.Connections.getLocalEndpointId(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Two events result from one call: the send-request event reports whether the request went
	 * out, and the connection-response event reports the remote side's answer. Initialize must
	 * have run, since both callbacks use _ba.
	 */
	public void SendConnectionRequest(final String RemoteEndpointId, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.SendConnectionRequest: " + RemoteEndpointId);

		// Called once the remote endpoint accepts or rejects; the remote side's bytes are
		// forwarded only on success.
		final Connections.ConnectionResponseCallback Response = new Connections.ConnectionResponseCallback()
		{
			public void onConnectionResponse(final String endpointId, final Status status, final byte[] bytes)
			{
				final int statusCode = status.getStatusCode();
				
				if (status.isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("onConnectionResponse: OK " + endpointId);

					_ba.raiseEvent(this, _evtConnectionResponse, statusCode, endpointId, bytes);
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("onConnectionResponse: " + GetStatusCode(statusCode) + " " + endpointId);

					// The payload is passed as null on failure
					_ba.raiseEvent(this, _evtConnectionResponse, statusCode, endpointId, null);
				}
			}
		};

		// A null name is passed; this instance is registered as the message listener, so messages
		// on the resulting connection reach onMessageReceived.
		final PendingResult<Status> PR = Nearby.Connections.sendConnectionRequest(GooglePlayConnection.getAPIclient(), null, RemoteEndpointId
					, Message, Response, this);

		PR.setResultCallback(new ResultCallback<Status>() {
			public void onResult(final Status status)
			{
				final int statusCode = status.getStatusCode();
				if (status.isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("SendConnectionRequest: OK");
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("SendConnectionRequest: " + GetStatusCode(statusCode));
				}

				_ba.raiseEvent(this, _evtSendConnectionRequest, statusCode);
			}
		});
	}

	/**
	 * This is the answer to a connection-request event. The instance becomes the message listener
	 * for the accepted connection, and the event reports only the status code.
	 */
	public void AcceptConnectionRequest(final String RemoteEndpointId, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.AcceptConnectionRequest: " + RemoteEndpointId);

		final PendingResult<Status> PR = Nearby.Connections.acceptConnectionRequest(GooglePlayConnection.getAPIclient(), RemoteEndpointId, Message
					, this);

		PR.setResultCallback(new ResultCallback<Status>() {
			public void onResult(final Status status)
			{
				final int statusCode = status.getStatusCode();
				if (status.isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("AcceptConnectionRequest: OK");
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("AcceptConnectionRequest: " + GetStatusCode(statusCode));
				}

				_ba.raiseEvent(this, _evtAcceptConnectionRequest, statusCode);
			}
		});
	}

	/**
	 * Raises the reject event with the status code; no payload is sent to the peer.
	 */
	public void RejectConnectionRequest(final String RemoteEndpointId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.RejectConnectionRequest: " + RemoteEndpointId);

		final PendingResult<Status> PR = Nearby.Connections.rejectConnectionRequest(GooglePlayConnection.getAPIclient(), RemoteEndpointId);

		PR.setResultCallback(new ResultCallback<Status>()
		{
			public void onResult(final Status status)
			{
				final int statusCode = status.getStatusCode();
				if (status.isSuccess())
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("RejectConnectionRequest: OK");
				}
				else
				{
					if (GooglePlayConnection.DEBUG)
						BA.Log("RejectConnectionRequest: " + GetStatusCode(statusCode));
				}

				_ba.raiseEvent(this, _evtRejectConnectionRequest, statusCode);
			}
		});
	}

	/**
	 * Discovery delivers each endpoint here. The event gets four strings in this order: endpoint
	 * id, device id, service id and endpoint name.
	 */
	@Override
	@BA.Hide
	public void onEndpointFound(final String endpointId, final String deviceId, final String serviceId, final String endpointName)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.onEndpointFound: " + endpointId + " " + deviceId + " " + serviceId + " " + endpointName);

		_ba.raiseEvent(this, _evtEndpointFound, endpointId, deviceId, serviceId, endpointName);
	}

	/**
	 * The app answers this event with AcceptConnectionRequest or RejectConnectionRequest, passing
	 * the endpoint id received here.
	 */
	@Override
	@BA.Hide
	public void onConnectionRequest(final String endpointId, final String deviceId, final String endpointName, final byte[] payload)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.onConnectionRequest = " + endpointId + " " + deviceId + " " + endpointName);

		_ba.raiseEvent(this, _evtConnectionRequest, endpointId, deviceId, endpointName, payload);
	}

	@Override
	@BA.Hide
	public void onEndpointLost(final String endpointId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.onEndpointLost: EndpointId=" + endpointId);

		_ba.raiseEvent(this, _evtEndpointLost, endpointId);
	}

	/**
	 * No result callback is attached, so delivery success or failure is never raised as an event.
	 */
	public void SendReliableMessage(final String RemoteEndpointId, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.SendReliableMessage");

		Nearby.Connections.sendReliableMessage(GooglePlayConnection.getAPIclient(), RemoteEndpointId, Message);
	}

	/**
	 * The B4A List is converted to an ArrayList of strings through Utils, so one call sends the
	 * same bytes to each listed endpoint.
	 */
	public void SendReliableMessage2(final anywheresoftware.b4a.objects.collections.List RemoteEndpointIds, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.SendReliableMessage2");

		final ArrayList<String> EndpointsList = Utils.FromB4AListToArrayList_String(RemoteEndpointIds);
		Nearby.Connections.sendReliableMessage(GooglePlayConnection.getAPIclient(), EndpointsList, Message);
	}

	/**
	 * Payloads here are bounded by MAX_UNRELIABLE_MESSAGE_LEN, which is smaller than the reliable
	 * limit.
	 */
	public void SendUnreliableMessage(final String RemoteEndpointId, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.SendUnreliableMessage");

		Nearby.Connections.sendUnreliableMessage(GooglePlayConnection.getAPIclient(), RemoteEndpointId, Message);
	}

	public void SendUnreliableMessage2(final anywheresoftware.b4a.objects.collections.List RemoteEndpointIds, final byte[] Message)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.SendUnreliableMessage2");

		final ArrayList<String> EndpointsList = Utils.FromB4AListToArrayList_String(RemoteEndpointIds);
		Nearby.Connections.sendUnreliableMessage(GooglePlayConnection.getAPIclient(), EndpointsList, Message);
	}

	/**
	 * The isReliable flag is forwarded as the third event argument, so one handler can tell which
	 * send path the peer used.
	 */
	@Override
	@BA.Hide
	public void onMessageReceived(final String endpointId, final byte[] payload, final boolean isReliable)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.onMessageReceived: EndpointId=" + endpointId + " IsReliable=" + isReliable);
		
		_ba.raiseEvent(this, _evtMessageReceived, endpointId, payload, isReliable);
	}

	/**
	 * No event is raised by this call.
	 */
	public void DisconnectFromEndpoint(final String RemoteEndpointId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.DisconnectFromEndpoint: " + RemoteEndpointId);

		Nearby.Connections.disconnectFromEndpoint(GooglePlayConnection.getAPIclient(), RemoteEndpointId);
	}

	@Override
	@BA.Hide
	public void onDisconnected(final String endpointId)
	{
		if (GooglePlayConnection.DEBUG)
			BA.Log("GPlayNearbyConnections.onDisconnected: EndpointId=" + endpointId);
		
		_ba.raiseEvent(this, _evtDisconnected, endpointId);
	}
}
