/*
 * Tests PlayersWrapper against the in-memory stub Players service. Each load returns a
 * PendingResultWrapper; `ids` sets its callback, which raises the result into `_r_onresult`, and
 * that stores the player list in `players`. The stub PendingResult delivers inside
 * setResultCallback, so `players` is filled by the time `ids` reads it. Other tests wrap stub
 * Player, PlayerLevelInfo and GameRequest objects built by hand and check the wrappers' getters
 * and Equals.
 */
package flm.b4a.googleplay;

import static org.junit.Assert.*;

import android.content.Intent;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.request.GameRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends LibraryTest {
	List players;
	PlayersWrapper pw = new PlayersWrapper();

	/**
	 * Every result here must carry status code 0, including loads that find no players.
	 */
	public void _r_onresult(Map Result) {
		assertEquals(0, Result.Get(PlayersWrapper.RESULTMAP_STATUS_CODE));
		players = (List) Result.Get(PlayersWrapper.RESULTMAP_PLAYERS);
	}

	@Before
	public void defineAndConnect() {
		// Runs before each test: three players p1 to p3, displayed as "Player 1" to "Player 3",
		// exist before connecting.
		for (int i = 1; i <= 3; i++)
			Games.Players.define(new Player("p" + i, "Player " + i), false, true, false);
		connect(false);
		pw.Initialize();
	}

	/**
	 * Returns the loaded ids joined by spaces; an empty list gives "" after trim.
	 */
	private String ids(PendingResultWrapper pr) {
		pr.SetResultCallback(ba, "R");
		String s = "";
		for (int i = 0; i < players.getSize(); i++)
			s += ((PlayerWrapper) players.Get(i)).getPlayerId() + " ";
		return s.trim();
	}

	@Test
	public void readsTheCurrentPlayerAndPagesThroughInvitablePlayers() {
		assertEquals("player_0", pw.getCurrentPlayerId());
		assertEquals("Player", pw.getCurrentPlayer().getDisplayName());
		// Paging by two: the first page is "p1 p2", the next holds the remaining "p3", a further
		// one is empty; reloading with true then starts again from p1, one per page.
		assertEquals("p1 p2", ids(pw.LoadInvitablePlayers(2, false)));
		assertEquals("p3", ids(pw.LoadMoreInvitablePlayers(2)));
		assertEquals("", ids(pw.LoadMoreInvitablePlayers(2)));
		assertEquals("p1", ids(pw.LoadInvitablePlayers(1, true)));
		// No recently-played players are defined, so the list is empty though the call succeeds.
		assertEquals("", ids(pw.LoadRecentlyPlayedWithPlayers(5, false)));
	}

	@Test
	public void loadPlayerGivesThatPlayerOrNone() {
		assertEquals("p2", ids(pw.LoadPlayer("p2")));
		// An unknown id gives an empty list with status 0, not an error code.
		assertEquals("", ids(pw.LoadPlayer("unknown")));
	}

	@Test
	public void takesThePlayerFromTheSearchResult() {
		ArrayList<Player> found = new ArrayList<Player>();
		found.add(Games.Players.getPlayer("p3"));
		Intent i = new Intent().putParcelableArrayListExtra(PlayersWrapper.EXTRA_PLAYER_SEARCH_RESULTS, found);
		// One player in the search-result extra gives that player; an empty list gives null.
		assertEquals("Player 3", PlayersWrapper.GetPlayerFromIntentExtra(i).getDisplayName());
		i.putParcelableArrayListExtra(PlayersWrapper.EXTRA_PLAYER_SEARCH_RESULTS, new ArrayList<Player>());
		assertNull(PlayersWrapper.GetPlayerFromIntentExtra(i));
	}

	@Test
	public void levelsEqualTheSameLevelOnly() {
		// Equals compares by value: a fresh PlayerLevel with the same three arguments equals the
		// current level, while level `one` does not.
		PlayerLevel one = new PlayerLevel(1, 0, 100), two = new PlayerLevel(2, 100, 300);
		Player p = Games.Players.getPlayer("p1");
		// The stub Player exposes levelInfo as a public field, so the test sets it directly.
		p.levelInfo = new PlayerLevelInfo(150, 0, two, new PlayerLevel(3, 300, 600));
		PlayerLevelInfoWrapper info = new PlayerWrapper(p).getLevelInfo();
		assertTrue(info.getCurrentLevel().Equals(new PlayerLevelWrapper(new PlayerLevel(2, 100, 300))));
		assertFalse(info.getCurrentLevel().Equals(new PlayerLevelWrapper(one)));
		assertTrue(info.Equals(new PlayerLevelInfoWrapper(new PlayerLevelInfo(150, 0, two, new PlayerLevel(3, 300, 600)))));
		// Changing the current and next levels makes the infos unequal although the first two
		// values match.
		assertFalse(info.Equals(new PlayerLevelInfoWrapper(new PlayerLevelInfo(150, 0, one, two))));
	}

	@Test
	public void readsAGameRequestWithItsGameSenderAndRecipients() {
		GameRequest r = new GameRequest();
		r.game = new Game();
		r.game.displayName = "The game";
		r.sender = Games.Players.getPlayer("p1");
		r.recipients.add(Games.Players.getPlayer("p2"));
		r.recipientStatus.put("p2", GameRequest.RECIPIENT_STATUS_ACCEPTED);
		GameRequestWrapper gr = new GameRequestWrapper(r);
		assertEquals("The game", gr.getGame().getDisplayName());
		assertEquals("p1", gr.getSender().getPlayerId());
		assertEquals("Player 2", ((PlayerWrapper) gr.getRecipients().Get(0)).getDisplayName());
		// p2's recipient status is ACCEPTED, which IsConsumed reports as true.
		assertTrue(gr.IsConsumed("p2"));
		// The request id was never set, and the wrapper reports it as an empty string.
		assertEquals("", gr.getRequestId());
	}
}
