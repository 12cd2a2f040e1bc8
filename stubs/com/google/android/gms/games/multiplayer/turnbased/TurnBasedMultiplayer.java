// Stand-in for the Play games client's TurnBasedMultiplayer: the stand-in server's matches and invitations.
package com.google.android.gms.games.multiplayer.turnbased;

import static com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch.me;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.*;

import java.util.*;

public class TurnBasedMultiplayer {
	static class MatchResult implements Result {
		/**
		 * getMatches here is a plain list; the library's LoadMatchesResult gives a
		 * LoadMatchesResponse instead.
		 */
		int statusCode; TurnBasedMatch match; String matchId; List<TurnBasedMatch> matches = new ArrayList<TurnBasedMatch>();
		public Status getStatus() { return new Status(statusCode); }
		public TurnBasedMatch getMatch() { return match; }
		public String getMatchId() { return matchId; }
		public List<TurnBasedMatch> getMatches() { return matches; }
	}
	public static class InitiateMatchResult extends MatchResult {}
	public static class UpdateMatchResult extends MatchResult {}
	public static class LeaveMatchResult extends MatchResult {}
	public static class LoadMatchResult extends MatchResult {}
	public static class CancelMatchResult extends MatchResult {}
	public static class LoadMatchesResult extends MatchResult {}

	// Status codes: 6500 invalid participant state, 6501 inactive match, 6502 invalid match state,
	// 6505 already rematched, 6506 not found.
	private final Map<String, TurnBasedMatch> matches = new LinkedHashMap<String, TurnBasedMatch>();
	private final List<Invitation> invitations = new ArrayList<Invitation>();
	private OnTurnBasedMatchUpdateReceivedListener listener;
	private int lastNumber;

	/** Host: the unanswered invitations. */
	public List<Invitation> invitations() { return invitations; }

	/** With auto-match criteria, first seats the player in another player's match with an open seat. */
	public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client, TurnBasedMatchConfig config) {
		client.checkConnected();
		if (config.autoMatchSeats > 0)
			for (TurnBasedMatch match : matches.values())
				if (match.getStatus() == 0 && match.getParticipantId(me()) == null) {
					Participant seated = match.add(Games.Players.signedInPlayer(), Participant.STATUS_JOINED);
					match.openSeats--;
					if (match.pending == null) match.pending = seated.participantId;
					changed(match);
					return give(new InitiateMatchResult(), 0, match);
				}
		return give(new InitiateMatchResult(), 0, create(config.invited, config.autoMatchSeats));
	}
	public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient client, String id) {
		Invitation invitation = drop(client, id, Participant.STATUS_JOINED);
		return give(new InitiateMatchResult(), (invitation == null) ? 6506 : 0, (invitation == null) ? null : matches.get(invitation.targetId));
	}
	public void declineInvitation(GoogleApiClient client, String id) { drop(client, id, Participant.STATUS_DECLINED); }
	public void dismissInvitation(GoogleApiClient client, String id) { drop(client, id, Participant.STATUS_INVITED); }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String id, byte[] data, String next) { return takeTurn(client, id, data, next, null); }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient client, String id, byte[] data, String next, List<ParticipantResult> results) {
		return update(client, id, new UpdateMatchResult(), next, 1, data, results);
	}
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String id) { return finishMatch(client, id, null, null); }
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient client, String id, byte[] data, List<ParticipantResult> results) {
		return update(client, id, new UpdateMatchResult(), null, 2, data, results);
	}
	public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient client, String id) { return update(client, id, new LeaveMatchResult(), null, -1, null, null); }
	public PendingResult<LeaveMatchResult> leaveMatchDuringTurn(GoogleApiClient client, String id, String next) {
		return update(client, id, new LeaveMatchResult(), next, -2, null, null);
	}
	public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient client, String id) { return update(client, id, new CancelMatchResult(), null, 4, null, null); }
	public PendingResult<InitiateMatchResult> rematch(GoogleApiClient client, String id) {
		TurnBasedMatch match = find(client, id);
		int statusCode = (match == null) ? 6506 : match.rematched ? 6505 : (match.status != 2) ? 6502 : 0;
		if (statusCode != 0) return give(new InitiateMatchResult(), statusCode, null);
		match.rematched = true;
		List<String> others = new ArrayList<String>();
		for (Participant participant : match.participants) if (!participant.player.playerId.equals(me())) others.add(participant.player.playerId);
		return give(new InitiateMatchResult(), 0, create(others, 0));
	}
	/** Takes the match out of the signed-in player's loads only. */
	public void dismissMatch(GoogleApiClient client, String id) {
		TurnBasedMatch match = find(client, id);
		if (match == null) return;
		match.dismissedBy.add(me());
		if (listener != null) listener.onTurnBasedMatchRemoved(id);
	}
	public PendingResult<LoadMatchResult> loadMatch(GoogleApiClient client, String id) {
		TurnBasedMatch match = find(client, id);
		return give(new LoadMatchResult(), (match == null) ? 6506 : 0, match);
	}
	/**
	 * sortOrder is ignored: matches come in creation order, each once per matching entry in
	 * turnStatuses, where the library sorts by the order asked.
	 */
	public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient client, int sortOrder, int[] turnStatuses) {
		client.checkConnected();
		LoadMatchesResult result = new LoadMatchesResult();
		for (TurnBasedMatch match : matches.values())
			for (int turnStatus : turnStatuses)
				if (match.getParticipantId(me()) != null && !match.dismissedBy.contains(me()) && match.getTurnStatus() == turnStatus) result.matches.add(match);
		return give(result, 0, null);
	}
	public void registerMatchUpdateListener(GoogleApiClient client, OnTurnBasedMatchUpdateReceivedListener matchListener) { client.checkConnected(); listener = matchListener; }
	public void unregisterMatchUpdateListener(GoogleApiClient client) { client.checkConnected(); listener = null; }
	public Intent getInboxIntent(GoogleApiClient client) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX");
	}
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int min, int max, boolean auto) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min_automatch_players", min)
			.putExtra("max_automatch_players", max).putExtra("allow_automatch", auto);
	}
	/**
	 * A fixed 128 KB here; the library reports the limit that the service gives.
	 */
	public int getMaxMatchDataSize(GoogleApiClient client) { client.checkConnected(); return 128 * 1024; }

	private TurnBasedMatch create(List<String> invited, int openSeats) {
		TurnBasedMatch match = new TurnBasedMatch("m" + ++lastNumber);
		match.openSeats = openSeats;
		Participant creator = match.add(Games.Players.signedInPlayer(), Participant.STATUS_JOINED);
		for (String id : invited)
			invitations.add(new Invitation("i" + ++lastNumber, Invitation.INVITATION_TYPE_TURN_BASED, creator, match.matchId, match.add(Games.Players.getPlayer(id), Participant.STATUS_INVITED)));
		matches.put(match.matchId, match);
		return match;
	}

	/** Removes an invitation, and gives its invitee that status. */
	private Invitation drop(GoogleApiClient client, String id, int status) {
		client.checkConnected();
		for (Invitation invitation : invitations)
			if (invitation.invitationId.equals(id)) { invitations.remove(invitation); invitation.invitee.status = status; return invitation; }
		return null;
	}

	/** The match, unless the signed-in player has dismissed it. */
	private TurnBasedMatch find(GoogleApiClient client, String id) {
		client.checkConnected();
		TurnBasedMatch match = matches.get(id);
		return (match == null || match.dismissedBy.contains(me())) ? null : match;
	}

	/** The service's answer to an update (op as in update): a turn is the pending participant's, to pass on within the match. */
	private static int rule(TurnBasedMatch match, String next, int op) {
		String mine = match.getParticipantId(me());
		boolean joined = mine != null && match.getParticipant(mine).status == Participant.STATUS_JOINED;
		// Finishing a completed match acknowledges it, once.
		if (match.status > 1) return (op == 2 && match.status == 2 && joined) ? 0 : 6501;
		boolean myTurn = mine != null && mine.equals(match.pending);
		return (op == 4 || joined && (op == -1 ? !myTurn : myTurn) && (next == null || match.hasParticipant(next))) ? 0 : 6500;
	}

	/** op: 1 take a turn, 2 finish, 4 cancel, -1 leave, -2 leave and pass the turn. */
	private <T extends MatchResult> PendingResult<T> update(GoogleApiClient client, String id, T result, String next, int op, byte[] data, List<ParticipantResult> results) {
		TurnBasedMatch match = find(client, id);
		int statusCode = (match == null) ? 6506 : rule(match, next, op);
		result.matchId = id;
		if (statusCode == 0) {
			if (op < 0 || op == 2) match.getParticipant(match.getParticipantId(me())).status = (op == 2) ? Participant.STATUS_FINISHED : Participant.STATUS_LEFT;
			if (op != -1 && match.status == 1) {
				match.pending = next;
				if (op > 1) match.status = op;
			}
			if (data != null) match.data = data;
			if (results != null) for (ParticipantResult participantResult : results) match.getParticipant(participantResult.getParticipantId()).result = participantResult;
			changed(match);
		}
		return give(result, statusCode, match);
	}

	private void changed(TurnBasedMatch match) {
		match.version++;
		// The listener runs inside the call that changed the match, where the library delivers
		// updates later.
		if (listener != null) listener.onTurnBasedMatchReceived(match);
	}

	/**
	 * The result is filled before the PendingResult is made, so the outcome is settled within the
	 * call; the library's results arrive once the server answers.
	 */
	private static <T extends MatchResult> PendingResult<T> give(T result, int statusCode, TurnBasedMatch match) {
		result.statusCode = statusCode;
		result.match = match;
		return new PendingResult<T>(result);
	}
}
