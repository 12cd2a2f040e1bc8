// Stand-in for the Play services client's GoogleApiClient: it connects when a player is signed in on
// the stand-in sign-in service (Players.signIn, signOut), and fails with SIGN_IN_REQUIRED when none is.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.util.*;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context, ConnectionCallbacks connected, OnConnectionFailedListener failed) {
			client.connectedListener = connected;
			client.failedListener = failed;
		}

		public Builder addApi(Api api) { client.apis.add(api); return this; }
		public GoogleApiClient build() { return client; }
	}

	private final Set<Api> apis = new HashSet<Api>();
	private ConnectionCallbacks connectedListener;
	private OnConnectionFailedListener failedListener;
	private boolean connected;

	/**
	 * Calls the listener before returning, unlike the real client, which connects in the
	 * background and calls back later.
	 */
	public void connect() {
		if (Games.Players.signedInPlayer() == null)
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
		else if (!connected) {
			connected = true;
			connectedListener.onConnected(null);
		}
	}

	public void disconnect() { connected = false; }
	public boolean isConnected() { return connected; }
	public boolean hasConnectedApi(Api api) { return connected && apis.contains(api); }

	/** The stand-in services call this first: the real client throws when not connected. */
	public void checkConnected() {
		if (!connected) throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}
}
