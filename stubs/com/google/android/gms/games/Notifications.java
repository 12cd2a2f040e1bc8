// Stand-in for the Play games client's Notifications: the pending types, a mask that the host sets.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Notifications {
	private int pending;

	/** Host: sets the mask of pending notification types. */
	public void setPending(int types) { pending = types; }
	public int getPending() { return pending; }

	public void clear(GoogleApiClient client, int notificationTypes) {
		client.checkConnected();
		pending &= ~notificationTypes;
	}

	public void clearAll(GoogleApiClient client) { clear(client, 31); }
}
