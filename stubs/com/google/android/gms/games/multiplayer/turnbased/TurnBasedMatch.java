// Stand-in for the Play games client's TurnBasedMatch: a stand-in server's match as it stands.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.*;

public class TurnBasedMatch implements Parcelable {
	final String matchId;
	final ArrayList<Participant> participants = new ArrayList<Participant>();
	byte[] data;
	String pending = "p1";
	/**
	 * Status 3, expired, is never set here, though service matches can expire.
	 */
	int status = 1, version = 1; // 1 active (auto-matching while a seat is open), 2 complete, 4 canceled
	int openSeats; // seats left to auto-match
	boolean rematched;
	final Set<String> dismissedBy = new HashSet<String>(); // player ids

	TurnBasedMatch(String id) { matchId = id; }

	static String me() { return Games.Players.signedInPlayer().playerId; }

	Participant add(Player player, int status) {
		participants.add(new Participant("p" + (participants.size() + 1), player, status));
		return participants.get(participants.size() - 1);
	}

	public String getMatchId() { return matchId; }
	public byte[] getData() { return data; }
	public String getPendingParticipantId() { return pending; }
	public int getStatus() { return (status == 1 && openSeats > 0) ? 0 : status; }
	public int getVersion() { return version; }
	/** The signed-in player's. */
	public int getTurnStatus() {
		String id = getParticipantId(me());
		return (status > 1) ? 3 : (getParticipant(id).status == Participant.STATUS_INVITED) ? 0 : id.equals(pending) ? 1 : 2;
	}
	public ArrayList<String> getParticipantIds() {
		ArrayList<String> ids = new ArrayList<String>();
		for (Participant participant : participants) ids.add(participant.participantId);
		return ids;
	}
	public Participant getParticipant(String participantId) {
		for (Participant participant : participants) if (participant.participantId.equals(participantId)) return participant;
		throw new IllegalStateException(participantId);
	}
	public String getParticipantId(String playerId) {
		for (Participant participant : participants) if (participant.player.playerId.equals(playerId)) return participant.participantId;
		return null;
	}
	/** Whether that participant is in the match: not invited yet, invited or joined. */
	boolean hasParticipant(String participantId) {
		for (Participant participant : participants)
			if (participant.participantId.equals(participantId)) return participant.status < Participant.STATUS_DECLINED;
		return false;
	}

	public int describeContents() { return 0; }
	// Intents stay in this process.
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
