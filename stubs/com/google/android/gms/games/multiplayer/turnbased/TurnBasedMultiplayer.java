// Stand-in for the Play games client's TurnBasedMultiplayer: the stand-in server's matches and invitations.
package com.google.android.gms.games.multiplayer.turnbased;

import static com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch.me;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.*;

import java.util.*;

public class TurnBasedMultiplayer {
	static class R implements Result {
		int code; TurnBasedMatch m; String id; List<TurnBasedMatch> l = new ArrayList<TurnBasedMatch>();
		public Status getStatus() { return new Status(code); }
		public TurnBasedMatch getMatch() { return m; }
		public String getMatchId() { return id; }
		public List<TurnBasedMatch> getMatches() { return l; }
	}
	public static class InitiateMatchResult extends R {}
	public static class UpdateMatchResult extends R {}
	public static class LeaveMatchResult extends R {}
	public static class LoadMatchResult extends R {}
	public static class CancelMatchResult extends R {}
	public static class LoadMatchesResult extends R {}

	// Status codes: 6501 inactive match, 6502 invalid match state, 6505 already rematched, 6506 not found.
	private final Map<String, TurnBasedMatch> matches = new LinkedHashMap<String, TurnBasedMatch>();
	private final List<Invitation> invitations = new ArrayList<Invitation>();
	private OnTurnBasedMatchUpdateReceivedListener listener;
	private int n;

	/** Host: the unanswered invitations. */
	public List<Invitation> invitations() { return invitations; }

	public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient c, TurnBasedMatchConfig f) {
		c.checkConnected();
		return give(new InitiateMatchResult(), 0, create(f.invited));
	}
	public PendingResult<InitiateMatchResult> acceptInvitation(GoogleApiClient c, String id) {
		Invitation i = drop(c, id, Participant.STATUS_JOINED);
		return give(new InitiateMatchResult(), (i == null) ? 6506 : 0, (i == null) ? null : matches.get(i.targetId));
	}
	public void declineInvitation(GoogleApiClient c, String id) { drop(c, id, Participant.STATUS_DECLINED); }
	public void dismissInvitation(GoogleApiClient c, String id) { drop(c, id, Participant.STATUS_INVITED); }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient c, String id, byte[] d, String next) { return takeTurn(c, id, d, next, null); }
	public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient c, String id, byte[] d, String next, List<ParticipantResult> res) {
		return update(c, id, new UpdateMatchResult(), next, 1, d, res);
	}
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient c, String id) { return finishMatch(c, id, null, null); }
	public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient c, String id, byte[] d, List<ParticipantResult> res) {
		return update(c, id, new UpdateMatchResult(), null, 2, d, res);
	}
	public PendingResult<LeaveMatchResult> leaveMatch(GoogleApiClient c, String id) { return update(c, id, new LeaveMatchResult(), null, -1, null, null); }
	public PendingResult<LeaveMatchResult> leaveMatchDuringTurn(GoogleApiClient c, String id, String next) {
		return update(c, id, new LeaveMatchResult(), next, -2, null, null);
	}
	public PendingResult<CancelMatchResult> cancelMatch(GoogleApiClient c, String id) { return update(c, id, new CancelMatchResult(), null, 4, null, null); }
	public PendingResult<InitiateMatchResult> rematch(GoogleApiClient c, String id) {
		TurnBasedMatch m = matches.get(id);
		int code = check(c, m, false);
		if (code == 0) code = m.rematched ? 6505 : (m.status != 2) ? 6502 : 0;
		if (code != 0) return give(new InitiateMatchResult(), code, null);
		m.rematched = true;
		List<String> others = new ArrayList<String>();
		for (Participant p : m.participants) if (!p.player.playerId.equals(me())) others.add(p.player.playerId);
		return give(new InitiateMatchResult(), 0, create(others));
	}
	public void dismissMatch(GoogleApiClient c, String id) {
		c.checkConnected();
		if (matches.remove(id) != null && listener != null) listener.onTurnBasedMatchRemoved(id);
	}
	public PendingResult<LoadMatchResult> loadMatch(GoogleApiClient c, String id) { return give(new LoadMatchResult(), check(c, matches.get(id), false), matches.get(id)); }
	public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient c, int sortOrder, int[] turnStatuses) {
		c.checkConnected();
		LoadMatchesResult r = new LoadMatchesResult();
		for (TurnBasedMatch m : matches.values())
			for (int t : turnStatuses) if (m.getParticipantId(me()) != null && m.getTurnStatus() == t) r.l.add(m);
		return give(r, 0, null);
	}
	public void registerMatchUpdateListener(GoogleApiClient c, OnTurnBasedMatchUpdateReceivedListener l) { c.checkConnected(); listener = l; }
	public void unregisterMatchUpdateListener(GoogleApiClient c) { c.checkConnected(); listener = null; }
	public Intent getInboxIntent(GoogleApiClient c) {
		c.checkConnected();
		return new Intent("com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX");
	}
	public Intent getSelectOpponentsIntent(GoogleApiClient c, int min, int max, boolean auto) {
		c.checkConnected();
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min_automatch_players", min)
			.putExtra("max_automatch_players", max).putExtra("allow_automatch", auto);
	}
	public int getMaxMatchDataSize(GoogleApiClient c) { c.checkConnected(); return 128 * 1024; }

	private TurnBasedMatch create(List<String> invited) {
		TurnBasedMatch m = new TurnBasedMatch("m" + ++n);
		Participant me = m.add(Games.Players.signedInPlayer(), Participant.STATUS_JOINED);
		for (String id : invited)
			invitations.add(new Invitation("i" + ++n, Invitation.INVITATION_TYPE_TURN_BASED, me, m.matchId, m.add(Games.Players.getPlayer(id), Participant.STATUS_INVITED)));
		matches.put(m.matchId, m);
		return m;
	}

	/** Removes an invitation, and gives its invitee that status. */
	private Invitation drop(GoogleApiClient c, String id, int status) {
		c.checkConnected();
		for (Invitation i : invitations) if (i.invitationId.equals(id)) { invitations.remove(i); i.invitee.status = status; return i; }
		return null;
	}

	private static int check(GoogleApiClient c, TurnBasedMatch m, boolean active) {
		c.checkConnected();
		return (m == null) ? 6506 : (active && m.status > 1) ? 6501 : 0;
	}

	/** op: the new status (1: active, or auto-matching with no next), -1: leave, -2: leave and pass the turn. */
	private <T extends R> PendingResult<T> update(GoogleApiClient c, String id, T r, String next, int op, byte[] d, List<ParticipantResult> res) {
		TurnBasedMatch m = matches.get(id);
		int code = check(c, m, true);
		r.id = id;
		if (code == 0) {
			if (op < 0) m.getParticipant(m.getParticipantId(me())).status = Participant.STATUS_LEFT;
			if (op != -1) { m.status = (op > 1) ? op : (next == null) ? 0 : 1; m.pending = next; }
			if (d != null) m.data = d;
			if (res != null) for (ParticipantResult p : res) m.getParticipant(p.getParticipantId()).result = p;
			m.version++;
			if (listener != null) listener.onTurnBasedMatchReceived(m);
		}
		return give(r, code, m);
	}

	private static <T extends R> PendingResult<T> give(T r, int code, TurnBasedMatch m) {
		r.code = code;
		r.m = m;
		return new PendingResult<T>(r);
	}
}
