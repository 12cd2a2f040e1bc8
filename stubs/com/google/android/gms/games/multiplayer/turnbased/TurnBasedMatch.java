// Stand-in for the Play games client's TurnBasedMatch: a stand-in server's match as it stands.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class TurnBasedMatch implements Parcelable {
	final String matchId;
	final ArrayList<Participant> participants = new ArrayList<Participant>();
	byte[] data;
	String pending = "p1";
	int status = 1, version = 1; // 0 auto-matching, 1 active, 2 complete, 4 canceled
	boolean rematched;

	TurnBasedMatch(String id) { matchId = id; }

	static String me() { return Games.Players.signedInPlayer().playerId; }

	Participant add(Player player, int status) {
		participants.add(new Participant("p" + (participants.size() + 1), player, status));
		return participants.get(participants.size() - 1);
	}

	public String getMatchId() { return matchId; }
	public byte[] getData() { return data; }
	public String getPendingParticipantId() { return pending; }
	public int getStatus() { return status; }
	public int getVersion() { return version; }
	/** The signed-in player's. */
	public int getTurnStatus() {
		String id = getParticipantId(me());
		return (status > 1) ? 3 : (getParticipant(id).status == Participant.STATUS_INVITED) ? 0 : id.equals(pending) ? 1 : 2;
	}
	public ArrayList<String> getParticipantIds() {
		ArrayList<String> l = new ArrayList<String>();
		for (Participant p : participants) l.add(p.participantId);
		return l;
	}
	public Participant getParticipant(String participantId) {
		for (Participant p : participants) if (p.participantId.equals(participantId)) return p;
		throw new IllegalStateException(participantId);
	}
	public String getParticipantId(String playerId) {
		for (Participant p : participants) if (p.player.playerId.equals(playerId)) return p.participantId;
		return null;
	}

	public int describeContents() { return 0; }
	// Intents stay in this process.
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
