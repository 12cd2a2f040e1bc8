// Stand-in for the Play games client's Participant: a player's seat in a room or a match of the
// stand-in server, which sets its fields.
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Participant {
	public static final int STATUS_NOT_INVITED_YET = 0;
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;
	public static final int STATUS_FINISHED = 5;
	public static final int STATUS_UNRESPONSIVE = 6;

	public final String participantId;
	public final Player player;
	public int status;
	public ParticipantResult result;
	public boolean connectedToRoom;

	public Participant(String ParticipantId, Player Player, int Status) {
		participantId = ParticipantId;
		player = Player;
		status = Status;
	}

	public String getParticipantId() { return participantId; }
	public Player getPlayer() { return player; }
	/**
	 * Reads the player's name, so it needs a non-null player here, unlike the library, whose
	 * participants still give a display name when getPlayer is null.
	 */
	public String getDisplayName() { return player.getDisplayName(); }
	public Uri getIconImageUri() { return player.getIconImageUri(); }
	public Uri getHiResImageUri() { return player.getHiResImageUri(); }
	public int getStatus() { return status; }
	public ParticipantResult getResult() { return result; }
	public boolean isConnectedToRoom() { return connectedToRoom; }
}
