/*
 * Read-only view of a turn-based match: each getter reads the wrapped TurnBasedMatch, with string
 * ids mapped from null to empty, participant ids copied into a new B4A List and participants
 * wrapped. PendingResultWrapper builds these from match results, while the no-argument constructor
 * leaves one uninitialized, as IsInitialized reports. Getters other than IsInitialized read the
 * wrapped match, so they need an initialized instance.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

// A turn-based match; TurnStatus takes the MATCH_TURN_STATUS_* values of GPlayTurnBasedMultiplayer.
@BA.ShortName("GPlayTurnBasedMatch")
public class TurnBasedMatchWrapper {
	// Constants
	public static final int MATCH_STATUS_AUTO_MATCHING = 0;
	/**
	 * getStatus returns the match's status code unchanged, for comparison with these constants.
	 */
	public static final int MATCH_STATUS_ACTIVE = 1;
	public static final int MATCH_STATUS_COMPLETE = 2;
	public static final int MATCH_STATUS_EXPIRED = 3;
	public static final int MATCH_STATUS_CANCELED = 4;

	protected TurnBasedMatch _Match = null;

	public TurnBasedMatchWrapper() {}
	public TurnBasedMatchWrapper(TurnBasedMatch Match) {
		_Match = Match;
	}

	public boolean IsInitialized() {
		return (_Match != null);
	}

	public String getMatchId() {
		return Utils.StringOrEmpty(_Match.getMatchId());
	}

	public byte[] getData() {
		// The match's array is returned as is; no copy is made here.
		return _Match.getData();
	}

	public String getPendingParticipantId() {
		return Utils.StringOrEmpty(_Match.getPendingParticipantId());
	}

	public List getParticipantIds() {
		return Utils.FromArrayListToB4AList_String(_Match.getParticipantIds());
	}

	public ParticipantWrapper GetParticipant(String ParticipantId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMatch.GetParticipant: "+ParticipantId);
		// The match's participant is wrapped as returned.
		return new ParticipantWrapper(_Match.getParticipant(ParticipantId));
	}

	public String GetParticipantId(String PlayerId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMatch.GetParticipantId: "+PlayerId);
		// Empty when the match gives null for this player.
		return Utils.StringOrEmpty(_Match.getParticipantId(PlayerId));
	}

	public int getStatus() {
		return _Match.getStatus();
	}

	public int getTurnStatus() {
		return _Match.getTurnStatus();
	}

	public int getVersion() {
		return _Match.getVersion();
	}
}
