// Stand-in for the Play games client's Invitations: the inbox screen is the host's.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Invitations {
	public Intent getInvitationInboxIntent(GoogleApiClient client) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
	}
}
