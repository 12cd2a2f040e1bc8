// Stand-in for the Play services client's Connections: an in-process medium (see actAs), untimed.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.*;

/**
 * In Play services Connections is an interface whose listeners and callbacks arrive
 * asynchronously; in this stub each one runs synchronously inside the call that triggers it,
 * before that call returns.
 */
public class Connections {
	public interface ConnectionRequestListener { void onConnectionRequest(String endpointId, String deviceId, String endpointName, byte[] payload); }
	public interface EndpointDiscoveryListener { void onEndpointFound(String endpointId, String deviceId, String serviceId, String endpointName); void onEndpointLost(String endpointId); }
	public interface MessageListener { void onMessageReceived(String endpointId, byte[] payload, boolean isReliable); void onDisconnected(String endpointId); }
	public interface ConnectionResponseCallback { void onConnectionResponse(String endpointId, Status status, byte[] payload); }
	public static class StartAdvertisingResult extends Status {
		final String localEndpointName;
		StartAdvertisingResult(int statusCode, String endpointName) { super(statusCode); localEndpointName = endpointName; }
		public String getLocalEndpointName() { return localEndpointName; }
	}

	static class Endpoint {
		Object listener;
		final String id, name, deviceId;
		String discoveredServiceId;
		AppMetadata advertisedApps;
		final Set<String> connectedIds = new HashSet<>();
		final Map<String, ConnectionResponseCallback> requestsByEndpointId = new HashMap<>();
		Endpoint(Object endpointListener, int number) { listener = endpointListener; id = "id-" + number; name = "endpoint-" + number; deviceId = "device-" + number; }
	}

	private final List<Endpoint> endpoints = new ArrayList<>();
	private Endpoint acting;

	// Host: this listener's endpoint acts (each real device is a process); calls and callbacks act as their own.
	// The first listener adopts the endpoint that a lone device's calls made before it handed one over.
	public void actAs(Object listener) {
		for (Endpoint endpoint : endpoints) if (endpoint.listener == listener) { acting = endpoint; return; }
		if (acting != null && acting.listener == null) acting.listener = listener;
		else endpoints.add(acting = new Endpoint(listener, endpoints.size() + 1));
	}
	private Endpoint act(GoogleApiClient client, Object listener) {
		client.checkConnected();
		if (listener != null || acting == null) actAs(listener);
		return acting;
	}
	private Endpoint endpoint(String id) { for (Endpoint endpoint : endpoints) if (endpoint.id.equals(id)) return endpoint; return null; }
	private void deliverTo(Endpoint endpoint, Runnable callback) { Endpoint previous = acting; acting = endpoint; callback.run(); acting = previous; }
	private static PendingResult<Status> status(int statusCode) { return new PendingResult<>(new Status(statusCode)); }
	private static boolean discovers(Endpoint advertiser, Endpoint discoverer) {
		return advertiser != discoverer && advertiser.advertisedApps != null
			&& advertiser.advertisedApps.getAppIdentifiers().stream().anyMatch(app -> app.getIdentifier().equals(discoverer.discoveredServiceId));
	}
	private void found(Endpoint advertiser, Endpoint discoverer) {
		if (discovers(advertiser, discoverer)) deliverTo(discoverer, () -> ((EndpointDiscoveryListener) discoverer.listener)
			.onEndpointFound(advertiser.id, advertiser.deviceId, discoverer.discoveredServiceId, advertiser.name));
	}

	/**
	 * The name argument is ignored in this stub, which always names the local endpoint endpoint-N,
	 * while the Play client shows the given name to other devices.
	 */
	public PendingResult<StartAdvertisingResult> startAdvertising(GoogleApiClient client, String name, AppMetadata apps, long durationMillis, ConnectionRequestListener listener) {
		Endpoint advertiser = act(client, listener);
		int statusCode = advertiser.advertisedApps == null ? 0 : 8001;
		if (statusCode == 0) { advertiser.advertisedApps = apps; for (Endpoint discoverer : endpoints) found(advertiser, discoverer); }
		return new PendingResult<>(new StartAdvertisingResult(statusCode, advertiser.name));
	}
	public void stopAdvertising(GoogleApiClient client) {
		Endpoint advertiser = act(client, null);
		for (Endpoint discoverer : endpoints)
			if (discovers(advertiser, discoverer)) deliverTo(discoverer, () -> ((EndpointDiscoveryListener) discoverer.listener).onEndpointLost(advertiser.id));
		advertiser.advertisedApps = null;
	}
	public PendingResult<Status> startDiscovery(GoogleApiClient client, String serviceId, long durationMillis, EndpointDiscoveryListener listener) {
		Endpoint discoverer = act(client, listener);
		if (discoverer.discoveredServiceId != null) return status(8002);
		discoverer.discoveredServiceId = serviceId;
		for (Endpoint advertiser : endpoints) found(advertiser, discoverer);
		return status(0);
	}
	public void stopDiscovery(GoogleApiClient client, String serviceId) {
		Endpoint discoverer = act(client, null);
		if (serviceId.equals(discoverer.discoveredServiceId)) discoverer.discoveredServiceId = null;
	}
	public void stopAllEndpoints(GoogleApiClient client) {
		stopAdvertising(client);
		acting.discoveredServiceId = null;
		for (String id : new ArrayList<>(acting.connectedIds)) disconnectFromEndpoint(client, id);
	}
	public String getLocalDeviceId(GoogleApiClient client) { return act(client, null).deviceId; }
	public String getLocalEndpointId(GoogleApiClient client) { return act(client, null).id; }
	/**
	 * The name argument is ignored in this stub, and the request carries the requester's
	 * endpoint-N name instead.
	 */
	public PendingResult<Status> sendConnectionRequest(GoogleApiClient client, String name, String remoteEndpointId, byte[] payload,
			ConnectionResponseCallback callback, MessageListener listener) {
		Endpoint requester = act(client, listener), advertiser = endpoint(remoteEndpointId);
		if (advertiser == null || advertiser.advertisedApps == null) return status(8005);
		advertiser.requestsByEndpointId.put(requester.id, callback);
		deliverTo(advertiser, () -> ((ConnectionRequestListener) advertiser.listener).onConnectionRequest(requester.id, requester.deviceId, requester.name, payload));
		return status(0);
	}
	public PendingResult<Status> acceptConnectionRequest(GoogleApiClient client, String remoteEndpointId, byte[] payload, MessageListener listener) {
		return answer(act(client, listener), remoteEndpointId, 0, payload);
	}
	public PendingResult<Status> rejectConnectionRequest(GoogleApiClient client, String remoteEndpointId) { return answer(act(client, null), remoteEndpointId, 8004, null); }
	private PendingResult<Status> answer(Endpoint advertiser, String requesterId, int statusCode, byte[] payload) {
		ConnectionResponseCallback callback = advertiser.requestsByEndpointId.remove(requesterId);
		if (callback == null) return status(8005);
		Endpoint requester = endpoint(requesterId);
		if (statusCode == 0) { advertiser.connectedIds.add(requesterId); requester.connectedIds.add(advertiser.id); }
		deliverTo(requester, () -> callback.onConnectionResponse(advertiser.id, new Status(statusCode), payload));
		return status(0);
	}
	public void sendReliableMessage(GoogleApiClient client, String remoteEndpointId, byte[] payload) { send(client, List.of(remoteEndpointId), payload, true); }
	public void sendReliableMessage(GoogleApiClient client, List<String> remoteEndpointIds, byte[] payload) { send(client, remoteEndpointIds, payload, true); }
	public void sendUnreliableMessage(GoogleApiClient client, String remoteEndpointId, byte[] payload) { send(client, List.of(remoteEndpointId), payload, false); }
	public void sendUnreliableMessage(GoogleApiClient client, List<String> remoteEndpointIds, byte[] payload) { send(client, remoteEndpointIds, payload, false); }
	/**
	 * Unreliable messages are always delivered in this stub, while the Play client may drop them
	 * or deliver them out of order.
	 */
	private void send(GoogleApiClient client, List<String> remoteEndpointIds, byte[] payload, boolean reliable) {
		Endpoint sender = act(client, null);
		for (String id : remoteEndpointIds) if (sender.connectedIds.contains(id)) {
			Endpoint receiver = endpoint(id);
			deliverTo(receiver, () -> ((MessageListener) receiver.listener).onMessageReceived(sender.id, payload, reliable));
		}
	}
	public void disconnectFromEndpoint(GoogleApiClient client, String remoteEndpointId) {
		Endpoint local = act(client, null), remote = endpoint(remoteEndpointId);
		if (local.connectedIds.remove(remoteEndpointId)) {
			remote.connectedIds.remove(local.id);
			deliverTo(remote, () -> ((MessageListener) remote.listener).onDisconnected(local.id));
		}
	}
}
