/*
 * Exposes the Google Play Games turn-based multiplayer API to B4A code under the short name
 * GPlayTurnBasedMultiplayer. Initialize stores Games.TurnBasedMultiplayer in _TBMP, and every
 * other instance method calls it with the client from GooglePlayConnection.getAPIclient(), so
 * Initialize must run first. Asynchronous calls hand back their PendingResult inside a
 * PendingResultWrapper tagged with the expected result class, while the decline and dismiss calls
 * return nothing. Match updates reach B4A through an inner listener that raises events named from
 * the connection's event prefix, and two static helpers read a match or player IDs out of an
 * Intent's extras.
 */
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import java.util.ArrayList;

@BA.ShortName("GPlayTurnBasedMultiplayer")
public class TurnBasedMultiplayerWrapper {
	public static final String RESULTMAP_MATCHES = "Matches";
	public static final String RESULTMAP_MATCH = "Match";
	public static final String RESULTMAP_MATCH_ID = "MatchId";
	public static final String RESULTMAP_STATUS_CODE = "StatusCode";
	
	/**
	 * Intent extra keys; EXTRA_TURN_BASED_MATCH and EXTRA_PLAYER_IDS are read by the static
	 * helpers below, and the automatch keys are published as constants for B4A code.
	 */
	public static final String EXTRA_TURN_BASED_MATCH = "turn_based_match";
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	
	/**
	 * Status codes published to B4A as constants, grouped by range: 0 to 6 general, 6000s
	 * multiplayer, 6500s match errors.
	 */
	public static final int STATUS_OK = 												0;
	public static final int STATUS_INTERNAL_ERROR = 									1;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 							2;
	public static final int STATUS_NETWORK_ERROR_STALE_DATA = 							3;
	public static final int STATUS_NETWORK_ERROR_NO_DATA = 								4;
	public static final int STATUS_NETWORK_ERROR_OPERATION_DEFERRED = 					5;
	public static final int STATUS_NETWORK_ERROR_OPERATION_FAILED = 					6;
	
	public static final int STATUS_MATCH_ERROR_INVALID_PARTICIPANT_STATE = 				6500;
	public static final int STATUS_MATCH_ERROR_INACTIVE_MATCH = 						6501;
	public static final int STATUS_MATCH_ERROR_INVALID_MATCH_STATE = 					6502;
	public static final int STATUS_MATCH_ERROR_OUT_OF_DATE_VERSION = 					6503;
	public static final int STATUS_MATCH_ERROR_ALREADY_REMATCHED = 						6505;
	public static final int STATUS_MATCH_NOT_FOUND = 									6506;
	public static final int STATUS_MATCH_ERROR_LOCALLY_MODIFIED = 						6507;
	
	public static final int STATUS_MULTIPLAYER_ERROR_CREATION_NOT_ALLOWED = 			6000;
	public static final int STATUS_MULTIPLAYER_ERROR_NOT_TRUSTED_TESTER = 				6001;
	public static final int STATUS_MULTIPLAYER_ERROR_INVALID_MULTIPLAYER_TYPE = 		6002;
	public static final int STATUS_MULTIPLAYER_DISABLED = 								6003;
	public static final int STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION = 				6004;

	/**
	 * Turn status values; an array of these is what LoadMatchesByStatus expects.
	 */
	public static final int MATCH_TURN_STATUS_INVITED = 	0;
	public static final int MATCH_TURN_STATUS_MY_TURN = 	1;
	public static final int MATCH_TURN_STATUS_THEIR_TURN = 	2;
	public static final int MATCH_TURN_STATUS_COMPLETE = 	3;
//===================================================================================================
	protected TurnBasedMultiplayer _TBMP = null;
	/**
	 * Built once on the first RegisterMatchUpdateListener and reused on later registrations;
	 * UnregisterMatchUpdateListener clears it so the next registration builds a fresh one bound to
	 * the BA passed then.
	 */
	private OnTurnBasedMatchUpdateReceivedListener _onTurnBasedMatchUpdateReceivedListener = null;
	
	/**
	 * Empty constructor; the object is unusable until Initialize is called.
	 */
	public TurnBasedMultiplayerWrapper() {}

	public void Initialize() {
		_TBMP = Games.TurnBasedMultiplayer;
	}
	/**
	 * Reports only whether Initialize has run, not whether the API client is connected.
	 */
	public boolean IsInitialized() {
		return (_TBMP != null);
	}
//===================================================================================================	
	public PendingResultWrapper AcceptInvitation(String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.AcceptInvitation: "+InvitationId);
		// The result class passed with the PendingResult tells the wrapper which result type to
		// expect when it completes.
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.acceptInvitation(
			GooglePlayConnection.getAPIclient(), InvitationId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	public PendingResultWrapper CreateMatch(TurnBasedMatchConfigWrapper Config) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.CreateMatch: "+Config);
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.createMatch(
			GooglePlayConnection.getAPIclient(), Config._TBMC);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	public PendingResultWrapper CancelMatch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.CancelMatch: "+MatchId);
		PendingResult<TurnBasedMultiplayer.CancelMatchResult> PR = _TBMP.cancelMatch(
			GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.CancelMatchResult.class);
	}
	/**
	 * Fire-and-forget: no PendingResult is kept, so the caller gets no success or failure report.
	 */
	public void DeclineInvitation(String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.DeclineInvitation: "+InvitationId);
		_TBMP.declineInvitation(GooglePlayConnection.getAPIclient(), InvitationId);
	}
	public void DismissInvitation(String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.DismissInvitation: "+InvitationId);
		_TBMP.dismissInvitation(GooglePlayConnection.getAPIclient(), InvitationId);
	}
	public void DismissMatch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.DismissMatch: "+MatchId);
		_TBMP.dismissMatch(GooglePlayConnection.getAPIclient(), MatchId);
	}
	public PendingResultWrapper FinishMatch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.FinishMatch: matchId="+MatchId);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR = _TBMP.finishMatch(
			GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	/**
	 * Results, a B4A List, is converted by Utils into an ArrayList of ParticipantResult; MatchData
	 * is passed through unchanged.
	 */
	public PendingResultWrapper FinishMatch2(String MatchId, byte[] MatchData, List Results) {
		// Concatenating a byte[] logs its type and identity hash, not its contents.
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.FinishMatch2: matchId="+MatchId+" results="+Results+" data="+MatchData);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR = _TBMP.finishMatch(
			GooglePlayConnection.getAPIclient(), MatchId, MatchData, 
			Utils.FromB4AListToArrayList_ParticipantResult(Results));
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}	
	public Intent GetInboxIntent() {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.GetInboxIntent");
		return _TBMP.getInboxIntent(GooglePlayConnection.getAPIclient());
	}
	/**
	 * Static, so it works without Initialize; if the extra is absent getParcelableExtra yields
	 * null, which is handed on to Utils.MatchWrapperOrNull.
	 */
	public static TurnBasedMatchWrapper GetMatchFromIntentExtra(Intent intent) {
		TurnBasedMatch match = intent.getParcelableExtra(EXTRA_TURN_BASED_MATCH);
		return Utils.MatchWrapperOrNull(match);
	}	
	public int getMaxMatchDataSize() {
		// With DEBUG on, the size is queried twice: once for the log and once for the return
		// value.
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.MaxMatchDataSize="+_TBMP.getMaxMatchDataSize(GooglePlayConnection.getAPIclient()));
		return _TBMP.getMaxMatchDataSize(GooglePlayConnection.getAPIclient());
	}
	public Intent GetSelectOpponentsIntent(int MinPlayers, int MaxPlayers, boolean AllowAutomatch) {
		if (GooglePlayConnection.DEBUG) 
			BA.Log("TBMulti.GetSelectOpponentsIntent: min="+MinPlayers+" max="+MaxPlayers);
		return _TBMP.getSelectOpponentsIntent(GooglePlayConnection.getAPIclient(), MinPlayers, MaxPlayers, AllowAutomatch);
	}
	/**
	 * Returns Object so that null can be given back: a missing extra and an empty list both yield
	 * null, while a list such as ["a","b"] becomes a two-item B4A List.
	 */
	public static Object GetPlayerIDsFromIntentExtra(Intent intent) {
		ArrayList<String> PlayerIDs = intent.getStringArrayListExtra(EXTRA_PLAYER_IDS);
		return (PlayerIDs == null || PlayerIDs.isEmpty()) ? null : Utils.FromArrayListToB4AList_String(PlayerIDs);
	}
	public PendingResultWrapper LeaveMatch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.LeaveMatch: "+MatchId);
		PendingResult<TurnBasedMultiplayer.LeaveMatchResult> PR = _TBMP.leaveMatch(
			GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.LeaveMatchResult.class);
	}
	public PendingResultWrapper LeaveMatchDuringTurn(String MatchId, String PendingParticipantId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.LeaveMatchDuringTurn: "+MatchId+" "+PendingParticipantId);
		PendingResult<TurnBasedMultiplayer.LeaveMatchResult> PR;
		// PendingParticipantId must not be null, since length() is called on it; B4A callers pass
		// an empty string to mean no pending participant, which is sent to the API as null.
		if (PendingParticipantId.length() > 0) {
			PR = _TBMP.leaveMatchDuringTurn(GooglePlayConnection.getAPIclient(), MatchId, PendingParticipantId);
		} else {
			PR = _TBMP.leaveMatchDuringTurn(GooglePlayConnection.getAPIclient(), MatchId, null);
		}
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.LeaveMatchResult.class);		
	}
	public PendingResultWrapper LoadMatch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.LoadMatch: "+MatchId);
		PendingResult<TurnBasedMultiplayer.LoadMatchResult> PR = _TBMP.loadMatch(
			GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.LoadMatchResult.class);		
	}
	public PendingResultWrapper LoadMatchesByStatus(int[] MatchTurnStatuses) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.LoadMatchesByStatus: "+MatchTurnStatuses);
		PendingResult<TurnBasedMultiplayer.LoadMatchesResult> PR = _TBMP.loadMatchesByStatus(
			GooglePlayConnection.getAPIclient(), 0, MatchTurnStatuses);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.LoadMatchesResult.class);		
	}
	public void RegisterMatchUpdateListener(BA ba) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.RegisterMatchUpdateListener");
		// Reusing the cached listener means a second Register call keeps the BA from the first
		// call rather than the new one.
		if (_onTurnBasedMatchUpdateReceivedListener == null) {
			_onTurnBasedMatchUpdateReceivedListener = new MatchUpdateListener(ba);
		}
		_TBMP.registerMatchUpdateListener(
			GooglePlayConnection.getAPIclient(), _onTurnBasedMatchUpdateReceivedListener);
	}
	public PendingResultWrapper Rematch(String MatchId) {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.Rematch");
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> PR = _TBMP.rematch(
			GooglePlayConnection.getAPIclient(), MatchId);
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.InitiateMatchResult.class);
	}
	/**
	 * Same empty-string-to-null mapping as LeaveMatchDuringTurn: "" sends null as the pending
	 * participant, and a null argument throws on length().
	 */
	public PendingResultWrapper TakeTurn(String MatchId, byte[] MatchData, String PendingParticipantId) {
		if (GooglePlayConnection.DEBUG) 
			BA.Log("TBMulti.TakeTurn: matchId="+MatchId+" pending participant="+PendingParticipantId+" data="+MatchData);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR;
		if (PendingParticipantId.length() == 0) {
			PR = _TBMP.takeTurn(GooglePlayConnection.getAPIclient(), MatchId, MatchData, null);
		} else {
			PR = _TBMP.takeTurn(GooglePlayConnection.getAPIclient(), MatchId, MatchData, PendingParticipantId);
		}
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	/**
	 * Combines TakeTurn's pending-participant handling with FinishMatch2's conversion of Results
	 * into ParticipantResult objects.
	 */
	public PendingResultWrapper TakeTurn2(String MatchId, byte[] MatchData, String PendingParticipantId, 
			List Results) {
		if (GooglePlayConnection.DEBUG) 
			BA.Log("TBMulti.TakeTurn2: matchId="+MatchId+" pending participant="+PendingParticipantId+" results="+Results+" data="+MatchData);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> PR;
		if (PendingParticipantId.length() == 0) {
			PR = _TBMP.takeTurn(GooglePlayConnection.getAPIclient(), MatchId, MatchData, null, 
				Utils.FromB4AListToArrayList_ParticipantResult(Results));
		} else {
			PR = _TBMP.takeTurn(GooglePlayConnection.getAPIclient(), MatchId, MatchData, PendingParticipantId, 
				Utils.FromB4AListToArrayList_ParticipantResult(Results));
		}
		return new PendingResultWrapper(PR, TurnBasedMultiplayer.UpdateMatchResult.class);
	}
	public void UnregisterMatchUpdateListener() {
		if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.UnregisterMatchUpdateListener");
		// The API listener is removed before the cached reference is dropped, so a later Register
		// creates a new listener object.
		_TBMP.unregisterMatchUpdateListener(GooglePlayConnection.getAPIclient());
		_onTurnBasedMatchUpdateReceivedListener = null;
	}
//===================================================================================================
	private class MatchUpdateListener implements OnTurnBasedMatchUpdateReceivedListener {
		private BA _ba;
		
		private String _evtPrefix;
		public MatchUpdateListener(BA ba) {
			_ba = ba;
			// The prefix is copied once here, so a later change to GooglePlayConnection._evtPrefix
			// only takes effect after unregistering and registering again.
			_evtPrefix = GooglePlayConnection._evtPrefix;
		}		
	
		@Override
		public void onTurnBasedMatchReceived(TurnBasedMatch match) {
			if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.onTurnBasedMatchReceived: "+match);
			// Event names are built in lower case from the prefix, e.g. prefix "gpc" gives
			// "gpc_onturnbasedmatchreceived"; the false argument means no error is raised if the
			// B4A code has no such event sub.
			_ba.raiseEvent2(this, true, _evtPrefix+"_onturnbasedmatchreceived", false,
				Utils.MatchWrapperOrNull(match));
		}
		@Override
		public void onTurnBasedMatchRemoved(String matchId) {
			if (GooglePlayConnection.DEBUG) BA.Log("TBMulti.onTurnBasedMatchRemoved: "+matchId);
			// The match ID passes through Utils.StringOrEmpty before being raised, so the B4A
			// event sub receives its value only through that helper.
			_ba.raiseEvent2(this, true, _evtPrefix+"_onturnbasedmatchremoved", false,
				Utils.StringOrEmpty(matchId));
		}
	}
}
