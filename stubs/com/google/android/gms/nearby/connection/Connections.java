// SKELETON (issue 8): stand-in for the Play services client's Connections.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class Connections {
	public interface ConnectionRequestListener {
		void onConnectionRequest(String remoteEndpointId, String remoteDeviceId, String remoteEndpointName, byte[] payload);
	}
	public interface EndpointDiscoveryListener {
		void onEndpointFound(String endpointId, String deviceId, String serviceId, String endpointName);
		void onEndpointLost(String endpointId);
	}
	public interface MessageListener {
		void onMessageReceived(String remoteEndpointId, byte[] payload, boolean isReliable);
		void onDisconnected(String remoteEndpointId);
	}
	public interface ConnectionResponseCallback {
		void onConnectionResponse(String remoteEndpointId, Status status, byte[] payload);
	}
	public static class StartAdvertisingResult implements Result {
		public Status getStatus() { return null; }
		public String getLocalEndpointName() { return null; }
	}

	public PendingResult<StartAdvertisingResult> startAdvertising(GoogleApiClient client, String name, AppMetadata appMetadata, long durationMillis, ConnectionRequestListener listener) { return null; }
	public void stopAdvertising(GoogleApiClient client) { }
	public PendingResult<Status> startDiscovery(GoogleApiClient client, String serviceId, long durationMillis, EndpointDiscoveryListener listener) { return null; }
	public void stopDiscovery(GoogleApiClient client, String serviceId) { }
	public void stopAllEndpoints(GoogleApiClient client) { }
	public String getLocalDeviceId(GoogleApiClient client) { return null; }
	public String getLocalEndpointId(GoogleApiClient client) { return null; }
	public PendingResult<Status> sendConnectionRequest(GoogleApiClient client, String name, String remoteEndpointId, byte[] payload, ConnectionResponseCallback connectionResponseCallback, MessageListener messageListener) { return null; }
	public PendingResult<Status> acceptConnectionRequest(GoogleApiClient client, String remoteEndpointId, byte[] payload, MessageListener messageListener) { return null; }
	public PendingResult<Status> rejectConnectionRequest(GoogleApiClient client, String remoteEndpointId) { return null; }
	public void sendReliableMessage(GoogleApiClient client, String remoteEndpointId, byte[] payload) { }
	public void sendReliableMessage(GoogleApiClient client, List<String> remoteEndpointIds, byte[] payload) { }
	public void sendUnreliableMessage(GoogleApiClient client, String remoteEndpointId, byte[] payload) { }
	public void sendUnreliableMessage(GoogleApiClient client, List<String> remoteEndpointIds, byte[] payload) { }
	public void disconnectFromEndpoint(GoogleApiClient client, String remoteEndpointId) { }
}
