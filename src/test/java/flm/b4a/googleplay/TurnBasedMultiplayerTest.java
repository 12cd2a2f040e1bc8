/*
 * Tests TurnBasedMultiplayerWrapper against the in-memory stub server through full match
 * lifecycles: create, accept, turns, finish, rematch, cancel, leave, decline. Each call returns a
 * PendingResultWrapper; `m` sets its callback so the result is raised into `_tb_onresult`, stored
 * in `res` and read at once. The signed-in player decides who acts and how turn status reads.
 * `create` always has player_0 invite b, and the assertions show their participant ids are p1 and
 * p2.
 */
package flm.b4a.googleplay;

import static flm.b4a.googleplay.TurnBasedMultiplayerWrapper.*;
import static org.junit.Assert.*;

import android.content.Intent;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TurnBasedMultiplayerTest extends LibraryTest {
	final TurnBasedMultiplayerWrapper tb = new TurnBasedMultiplayerWrapper();
	final ArrayList<Object> events = new ArrayList<Object>();
	/**
	 * Holds only the latest result; each callback overwrites it.
	 */
	Map res;

	public void _tb_onresult(Map Result) { res = Result; }
	/**
	 * Match-update events log the whole match when one is received and only its id when one is
	 * removed.
	 */
	public void _gpc_onturnbasedmatchreceived(TurnBasedMatchWrapper Match) { events.add(Match); }
	public void _gpc_onturnbasedmatchremoved(String MatchId) { events.add(MatchId); }

	/**
	 * Works only because the stub PendingResult hands the result over inside SetResultCallback.
	 */
	TurnBasedMatchWrapper m(PendingResultWrapper p) {
		p.SetResultCallback(ba, "TB");
		return (TurnBasedMatchWrapper) res.Get(RESULTMAP_MATCH);
	}
	/**
	 * Status code of the result, for calls whose match is absent on failure.
	 */
	Object code(PendingResultWrapper p) {
		m(p);
		return res.Get(RESULTMAP_STATUS_CODE);
	}
	static List list(Object... items) {
		List l = new List();
		l.Initialize();
		for (Object o : items) l.Add(o);
		return l;
	}

	/** player_0 creates a match that invites b. */
	TurnBasedMatchWrapper create() {
		// Connects first, since stub services require a connected client.
		connect(false);
		Games.Players.define(new Player("b", "B"), false, false, false);
		tb.Initialize();
		TurnBasedMatchConfigWrapper c = new TurnBasedMatchConfigWrapper();
		c.Initialize(list("b"), 1, 1);
		return m(tb.CreateMatch(c));
	}

	@Test
	public void playsAMatchFromCreationToFinish() {
		TurnBasedMatchWrapper m = create();
		String id = m.getMatchId(), a = m.GetParticipantId("player_0"), b = m.GetParticipantId("b");
		assertEquals(MATCH_TURN_STATUS_MY_TURN, m.getTurnStatus());
		Games.Players.signIn("b");
		// The same wrapper reports INVITED once b is signed in: turn status is taken from the
		// signed-in player at call time.
		assertEquals(MATCH_TURN_STATUS_INVITED, m.getTurnStatus());
		m(tb.AcceptInvitation(Games.TurnBasedMultiplayer.invitations().get(0).invitationId));
		// b has accepted, but the turn is still player_0's, so b sees THEIR_TURN.
		assertEquals(MATCH_TURN_STATUS_THEIR_TURN, m.getTurnStatus());

		Games.Players.signIn("player_0");
		m = m(tb.TakeTurn(id, new byte[] {1}, b));
		assertEquals(b, m.getPendingParticipantId());
		// Each turn raises the version: 1 at creation, 2 after this turn.
		assertEquals(2, m.getVersion());
		Games.Players.signIn("b");
		assertEquals(MATCH_TURN_STATUS_MY_TURN, m.getTurnStatus());
		ParticipantResultWrapper win = new ParticipantResultWrapper(), loss = new ParticipantResultWrapper();
		win.Initialize(b, ParticipantResultWrapper.MATCH_RESULT_WIN, 1);
		loss.Initialize(a, ParticipantResultWrapper.MATCH_RESULT_LOSS, 2);
		m(tb.FinishMatch2(id, new byte[] {2}, list(win, loss)));

		tb.LoadMatchesByStatus(new int[] {MATCH_TURN_STATUS_MY_TURN, MATCH_TURN_STATUS_THEIR_TURN}).SetResultCallback(ba, "TB");
		// A finished match appears under neither MY_TURN nor THEIR_TURN.
		assertEquals(0, ((List) res.Get(RESULTMAP_MATCHES)).getSize());
		tb.LoadMatchesByStatus(new int[] {MATCH_TURN_STATUS_COMPLETE}).SetResultCallback(ba, "TB");
		m = (TurnBasedMatchWrapper) ((List) res.Get(RESULTMAP_MATCHES)).Get(0);
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_COMPLETE, m.getStatus());
		assertArrayEquals(new byte[] {2}, m.getData());
		// The completed match keeps the last data, {2}, and b's WIN result.
		assertEquals(ParticipantResultWrapper.MATCH_RESULT_WIN, m.GetParticipant(b).getResult().getResult());
	}

	@Test
	public void raisesTheMatchAfterATurnAndItsIdAfterDismiss() {
		String id = create().getMatchId();
		// Needed for the two events below: TakeTurn raises the match with data {7}, DismissMatch
		// raises its id.
		tb.RegisterMatchUpdateListener(ba);
		m(tb.TakeTurn(id, new byte[] {7}, "p2"));
		tb.DismissMatch(id);
		assertArrayEquals(new byte[] {7}, ((TurnBasedMatchWrapper) events.get(0)).getData());
		assertEquals(id, events.get(1));
		// A dismissed match can no longer be loaded.
		assertEquals(STATUS_MATCH_NOT_FOUND, code(tb.LoadMatch(id)));
	}

	@Test
	public void keepsTheMatchRules() {
		String id = create().getMatchId();
		Games.Players.signIn("b");
		m(tb.AcceptInvitation(Games.TurnBasedMultiplayer.invitations().get(0).invitationId));
		// Only the pending participant may take a turn; b tries while p1 (player_0) is pending.
		assertEquals(STATUS_MATCH_ERROR_INVALID_PARTICIPANT_STATE, code(tb.TakeTurn(id, new byte[] {1}, "p1")));
		TurnBasedMatchWrapper m = m(tb.LoadMatch(id));
		assertEquals(1, m.getVersion());
		// The rejected turn left version 1 and p1 still pending.
		assertEquals("p1", m.getPendingParticipantId());
		Games.Players.signIn("player_0");
		assertEquals(STATUS_MATCH_NOT_FOUND, code(tb.TakeTurn("x", null, "")));
		// A rematch is allowed only after the match is finished.
		assertEquals(STATUS_MATCH_ERROR_INVALID_MATCH_STATE, code(tb.Rematch(id)));
		m(tb.FinishMatch(id));
		assertEquals(STATUS_MATCH_ERROR_INACTIVE_MATCH, code(tb.TakeTurn(id, null, "")));
		String id2 = m(tb.Rematch(id)).getMatchId();
		// A match can be rematched once; the second try is refused.
		assertEquals(STATUS_MATCH_ERROR_ALREADY_REMATCHED, code(tb.Rematch(id)));
		// CancelMatch's result carries the match id instead of a match, so the callback is set
		// directly.
		tb.CancelMatch(id2).SetResultCallback(ba, "TB");
		assertEquals(id2, res.Get(RESULTMAP_MATCH_ID));
		assertEquals(STATUS_MATCH_ERROR_INACTIVE_MATCH, code(tb.TakeTurn(id2, null, "")));
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_CANCELED, m(tb.LoadMatch(id2)).getStatus());
	}

	@Test
	public void leavesTheTurnToAutoMatchWithAnEmptyPendingId() {
		TurnBasedMatchWrapper m = m(tb.TakeTurn(create().getMatchId(), null, ""));
		// An empty pending id hands the turn to auto-match: status AUTO_MATCHING, and player_0
		// waits with THEIR_TURN.
		assertEquals("", m.getPendingParticipantId());
		assertEquals(TurnBasedMatchWrapper.MATCH_STATUS_AUTO_MATCHING, m.getStatus());
		assertEquals(MATCH_TURN_STATUS_THEIR_TURN, m.getTurnStatus());
		Games.Players.define(new Player("c", "C"), false, false, false);
		Games.Players.signIn("c");
		TurnBasedMatchConfigWrapper c = new TurnBasedMatchConfigWrapper();
		c.Initialize(list(), 1, 1);
		// c's auto-match request fills the open seat of the existing match instead of creating a
		// new one.
		TurnBasedMatchWrapper joined = m(tb.CreateMatch(c));
		assertEquals(m.getMatchId(), joined.getMatchId());
		assertEquals(MATCH_TURN_STATUS_MY_TURN, joined.getTurnStatus());
	}

	@Test
	public void leavesAMatchAndDeclinesAnInvitation() {
		String id = create().getMatchId();
		TurnBasedMatchWrapper m = m(tb.LeaveMatchDuringTurn(id, "p2"));
		// player_0's participant p1 is now LEFT, and the turn went to p2.
		assertEquals(ParticipantWrapper.STATUS_LEFT, m.GetParticipant("p1").getStatus());
		assertEquals("p2", m.getPendingParticipantId());
		Games.Players.signIn("b");
		tb.DeclineInvitation(Games.TurnBasedMultiplayer.invitations().get(0).invitationId);
		// b's decline marks participant p2 DECLINED and removes the invitation.
		assertEquals(ParticipantWrapper.STATUS_DECLINED, m.GetParticipant("p2").getStatus());
		assertTrue(Games.TurnBasedMultiplayer.invitations().isEmpty());
	}

	@Test
	public void takesAMatchOrPlayerIdsFromAScreensResult() {
		TurnBasedMatchWrapper m = create();
		assertEquals(m.getMatchId(), GetMatchFromIntentExtra(new Intent().putExtra(EXTRA_TURN_BASED_MATCH, m._Match)).getMatchId());
		assertNull(GetMatchFromIntentExtra(new Intent()));
		ArrayList<String> ids = new ArrayList<String>();
		// An empty id list gives null just like a missing extra; a list with "b" gives "b".
		assertNull(GetPlayerIDsFromIntentExtra(new Intent().putStringArrayListExtra(EXTRA_PLAYER_IDS, ids)));
		ids.add("b");
		assertEquals("b", ((List) GetPlayerIDsFromIntentExtra(new Intent().putStringArrayListExtra(EXTRA_PLAYER_IDS, ids))).Get(0));
	}
}
