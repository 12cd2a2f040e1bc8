// SKELETON (issue 7): stand-in for the Play games client's TurnBasedMultiplayer.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import java.util.List;

public class TurnBasedMultiplayer {
	public static class InitiateMatchResult implements Result {
		public Status getStatus() { return null; }
		public TurnBasedMatch getMatch() { return null; }
	}
	public static class UpdateMatchResult implements Result {
		public Status getStatus() { return null; }
		public TurnBasedMatch getMatch() { return null; }
	}
	public static class LeaveMatchResult implements Result {
		public Status getStatus() { return null; }
		public TurnBasedMatch getMatch() { return null; }
	}
	public static class LoadMatchResult implements Result {
		public Status getStatus() { return null; }
		public TurnBasedMatch getMatch() { return null; }
	}
	public static class CancelMatchResult implements Result {
		public Status getStatus() { return null; }
		public String getMatchId() { return null; }
	}
	public static class LoadMatchesResult implements Result {
		public Status getStatus() { return null; }
		public List<TurnBasedMatch> getMatches() { return null; }
	}

	public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String invitationId) { return null; }
	public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) { return null; }
	public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient client, String matchId) { return null; }
	public void declineInvitation(GoogleApiClient client, String invitationId) { }
	public void dismissInvitation(GoogleApiClient client, String invitationId) { }
	public void dismissMatch(GoogleApiClient client, String matchId) { }
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String matchId) { return null; }
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String matchId, byte[] matchData, List<ParticipantResult> results) { return null; }
	public Intent getInboxIntent(GoogleApiClient client) { return null; }
	public int getMaxMatchDataSize(GoogleApiClient client) { return 0; }
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) { return null; }
	public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient client, String matchId) { return null; }
	public PendingResult<LeaveMatchResult> leaveMatchDuringTurn(GoogleApiClient client, String matchId, String pendingParticipantId) { return null; }
	public PendingResult<LoadMatchResult> loadMatch(GoogleApiClient client, String matchId) { return null; }
	public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int invitationSortOrder, int[] matchTurnStatuses) { return null; }
	public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener listener) { }
	public PendingResult<InitiateMatchResult> rematch(GoogleApiClient client, String matchId) { return null; }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId) { return null; }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String matchId, byte[] matchData, String pendingParticipantId, List<ParticipantResult> results) { return null; }
	public void unregisterMatchUpdateListener(GoogleApiClient client) { }
}
