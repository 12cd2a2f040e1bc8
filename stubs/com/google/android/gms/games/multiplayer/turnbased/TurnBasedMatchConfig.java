// Stand-in for the Play games client's TurnBasedMatchConfig: the players that a new match invites,
// and its seats to auto-match.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.ArrayList;

public class TurnBasedMatchConfig {
	final ArrayList<String> invited = new ArrayList<String>();
	int autoMatchSeats;

	public static Builder builder() { return new Builder(); }
	public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) { return RoomConfig.createAutoMatchCriteria(min, max, exclusiveBitMask); }

	public static class Builder extends TurnBasedMatchConfig {
		public Builder addInvitedPlayers(ArrayList<String> ids) { invited.addAll(ids); return this; }
		// The stand-in server fills the minimum number of seats.
		public Builder setAutoMatchCriteria(Bundle criteria) { autoMatchSeats = criteria.getInt("min_automatch_players"); return this; }
		public TurnBasedMatchConfig build() { return this; }
	}
}
