// Stand-in for the Play games client's RoomConfig, with its builder.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class RoomConfig {
	RoomUpdateListener updates;
	RealTimeMessageReceivedListener messages;
	ArrayList<String> invited = new ArrayList<>();
	Bundle autoMatchCriteria;
	String invitationId;

	public static Builder builder(RoomUpdateListener listener) { var builder = new Builder(); builder.updates = listener; return builder; }

	public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) {
		var criteria = new Bundle();
		criteria.putInt("min_automatch_players", min);
		criteria.putInt("max_automatch_players", max);
		return criteria;
	}

	public static class Builder extends RoomConfig {
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) { messages = listener; return this; }
		public Builder addPlayersToInvite(ArrayList<String> ids) { invited.addAll(ids); return this; }
		public Builder setAutoMatchCriteria(Bundle criteria) { autoMatchCriteria = criteria; return this; }
		public Builder setInvitationIdToAccept(String id) { invitationId = id; return this; }
		/**
		 * Returns the builder itself, so later builder calls change the built config; the
		 * library's build makes a separate RoomConfig.
		 */
		public RoomConfig build() { return this; }
	}
}
