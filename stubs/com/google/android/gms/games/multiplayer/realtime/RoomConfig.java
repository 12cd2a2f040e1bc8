// Stand-in for the Play games client's RoomConfig, with its builder.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class RoomConfig {
	RoomUpdateListener updates;
	RealTimeMessageReceivedListener messages;
	ArrayList<String> invited = new ArrayList<>();
	String invitationId;

	public static Builder builder(RoomUpdateListener l) { var b = new Builder(); b.updates = l; return b; }

	public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) {
		var b = new Bundle();
		b.putInt("min_automatch_players", min);
		b.putInt("max_automatch_players", max);
		return b;
	}

	public static class Builder extends RoomConfig {
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener l) { messages = l; return this; }
		public Builder addPlayersToInvite(ArrayList<String> ids) { invited.addAll(ids); return this; }
		// Auto-match fills no seats here.
		public Builder setAutoMatchCriteria(Bundle b) { return this; }
		public Builder setInvitationIdToAccept(String id) { invitationId = id; return this; }
		public RoomConfig build() { return this; }
	}
}
