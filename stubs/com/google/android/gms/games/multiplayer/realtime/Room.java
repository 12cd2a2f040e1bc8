// Stand-in for the Play games client's Room, which the stand-in server fills.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.*;

public class Room {
	String roomId, creatorId;
	Map<String, Participant> participants = new LinkedHashMap<>();
	/** The seated participants, with their configs. */
	Map<String, RoomConfig> seats = new LinkedHashMap<>();
	int openAutoMatchSeats;
	boolean connected;

	public String getRoomId() { return roomId; }
	public String getCreatorId() { return creatorId; }
	public ArrayList<String> getParticipantIds() { return new ArrayList<>(participants.keySet()); }
	public Participant getParticipant(String id) { return participants.get(id); }
	public String getParticipantId(String playerId) { var id = roomId + "/" + playerId; return participants.containsKey(id) ? id : null; }
}
