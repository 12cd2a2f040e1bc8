// Stand-in for the Play services client's Connections: an in-process medium (see actAs), untimed.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.*;

public class Connections {
	public interface ConnectionRequestListener { void onConnectionRequest(String id, String d, String n, byte[] p); }
	public interface EndpointDiscoveryListener { void onEndpointFound(String id, String d, String s, String n); void onEndpointLost(String id); }
	public interface MessageListener { void onMessageReceived(String id, byte[] p, boolean r); void onDisconnected(String id); }
	public interface ConnectionResponseCallback { void onConnectionResponse(String id, Status s, byte[] p); }
	public static class StartAdvertisingResult extends Status {
		final String n;
		StartAdvertisingResult(int s, String N) { super(s); n = N; }
		public String getLocalEndpointName() { return n; }
	}

	static class Ep {
		Object l;
		String id, name, dev, svc;
		AppMetadata apps;
		Set<String> on = new HashSet<>(); Map<String, ConnectionResponseCallback> req = new HashMap<>();
		Ep(Object L, int n) { l = L; id = "id-" + n; name = "endpoint-" + n; dev = "device-" + n; }
	}

	private final List<Ep> eps = new ArrayList<>();
	private Ep me;

	// Host: this listener's endpoint acts (each real device is a process); calls and callbacks act as their own.
	public void actAs(Object l) { for (Ep e : eps) if (e.l == l) { me = e; return; } eps.add(me = new Ep(l, eps.size() + 1)); }
	private Ep act(GoogleApiClient c, Object l) { c.checkConnected(); if (l != null) actAs(l); return me; }
	private Ep ep(String id) { for (Ep e : eps) if (e.id.equals(id)) return e; return null; }
	private void to(Ep e, Runnable r) { Ep p = me; me = e; r.run(); me = p; }
	private static PendingResult<Status> st(int s) { return new PendingResult<>(new Status(s)); }
	private static boolean meet(Ep a, Ep d) { return a != d && a.apps != null && a.apps.getAppIdentifiers().stream().anyMatch(i -> i.getIdentifier().equals(d.svc)); }
	private void found(Ep a, Ep d) { if (meet(a, d)) to(d, () -> ((EndpointDiscoveryListener) d.l).onEndpointFound(a.id, a.dev, d.svc, a.name)); }

	public PendingResult<StartAdvertisingResult> startAdvertising(GoogleApiClient c, String n, AppMetadata m, long ms, ConnectionRequestListener l) {
		Ep a = act(c, l);
		int s = a.apps == null ? 0 : 8001;
		if (s == 0) { a.apps = m; for (Ep d : eps) found(a, d); }
		return new PendingResult<>(new StartAdvertisingResult(s, a.name));
	}
	public void stopAdvertising(GoogleApiClient c) {
		Ep a = act(c, null);
		for (Ep d : eps) if (meet(a, d)) to(d, () -> ((EndpointDiscoveryListener) d.l).onEndpointLost(a.id));
		a.apps = null;
	}
	public PendingResult<Status> startDiscovery(GoogleApiClient c, String s, long ms, EndpointDiscoveryListener l) {
		Ep d = act(c, l);
		if (d.svc != null) return st(8002);
		d.svc = s;
		for (Ep a : eps) found(a, d);
		return st(0);
	}
	public void stopDiscovery(GoogleApiClient c, String s) { if (s.equals(act(c, null).svc)) me.svc = null; }
	public void stopAllEndpoints(GoogleApiClient c) { stopAdvertising(c); me.svc = null; for (String id : new ArrayList<>(me.on)) disconnectFromEndpoint(c, id); }
	public String getLocalDeviceId(GoogleApiClient c) { return act(c, null).dev; }
	public String getLocalEndpointId(GoogleApiClient c) { return act(c, null).id; }
	public PendingResult<Status> sendConnectionRequest(GoogleApiClient c, String n, String id, byte[] p, ConnectionResponseCallback cb, MessageListener l) {
		Ep r = act(c, l), a = ep(id);
		if (a == null || a.apps == null) return st(8005);
		a.req.put(r.id, cb);
		to(a, () -> ((ConnectionRequestListener) a.l).onConnectionRequest(r.id, r.dev, r.name, p));
		return st(0);
	}
	public PendingResult<Status> acceptConnectionRequest(GoogleApiClient c, String id, byte[] p, MessageListener l) { return answer(act(c, l), id, 0, p); }
	public PendingResult<Status> rejectConnectionRequest(GoogleApiClient c, String id) { return answer(act(c, null), id, 8004, null); }
	private PendingResult<Status> answer(Ep a, String id, int s, byte[] p) {
		ConnectionResponseCallback cb = a.req.remove(id);
		if (cb == null) return st(8005);
		Ep r = ep(id);
		if (s == 0) { a.on.add(id); r.on.add(a.id); }
		to(r, () -> cb.onConnectionResponse(a.id, new Status(s), p));
		return st(0);
	}
	public void sendReliableMessage(GoogleApiClient c, String id, byte[] p) { send(c, List.of(id), p, true); }
	public void sendReliableMessage(GoogleApiClient c, List<String> ids, byte[] p) { send(c, ids, p, true); }
	public void sendUnreliableMessage(GoogleApiClient c, String id, byte[] p) { send(c, List.of(id), p, false); }
	public void sendUnreliableMessage(GoogleApiClient c, List<String> ids, byte[] p) { send(c, ids, p, false); }
	private void send(GoogleApiClient c, List<String> ids, byte[] p, boolean r) {
		Ep s = act(c, null);
		for (String id : ids) if (s.on.contains(id)) { Ep e = ep(id); to(e, () -> ((MessageListener) e.l).onMessageReceived(s.id, p, r)); }
	}
	public void disconnectFromEndpoint(GoogleApiClient c, String id) {
		Ep e = act(c, null), r = ep(id);
		if (e.on.remove(id)) { r.on.remove(e.id); to(r, () -> ((MessageListener) r.l).onDisconnected(e.id)); }
	}
}
