/*
 * Checks AchievementsWrapper against the server reset by LibraryTest. Before each test std is
 * defined as standard and hidden and inc as incremental with 5 steps. Passing the callback name R
 * makes results arrive in _r_onresult, and status and load read the stored Map right after
 * SetResultCallback, so they rely on the callback running inside that call. The tests check the
 * status code each update rule gives and what a following Load shows.
 */
package flm.b4a.googleplay;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest extends LibraryTest {
	/**
	 * The Map of the latest result; each status or load call overwrites it.
	 */
	Map result;
	AchievementsWrapper ach = new AchievementsWrapper();

	public void _r_onresult(Map Result) { result = Result; }

	@Before
	public void defineAndConnect() {
		define("std", Achievement.TYPE_STANDARD, Achievement.STATE_HIDDEN, 0);
		define("inc", Achievement.TYPE_INCREMENTAL, Achievement.STATE_REVEALED, 5);
		// Connects before the wrapper is initialized; false leaves out the Nearby API.
		connect(false);
		ach.Initialize();
	}

	private static void define(String id, int type, int state, int steps) {
		Achievement a = new Achievement();
		a.achievementId = id;
		a.name = "Name of " + id;
		a.type = type;
		a.state = state;
		a.totalSteps = steps;
		Games.Achievements.define(a);
	}

	private int status(PendingResultWrapper pr) {
		pr.SetResultCallback(ba, "R");
		// The status code is stored as an Integer, hence the cast.
		return (Integer) result.Get(AchievementsWrapper.RESULTMAP_STATUS_CODE);
	}

	private AchievementWrapper load(int index) {
		// Index 0 is std and 1 is inc, the order they were defined in, as the assertions below
		// show.
		status(ach.Load(true));
		return (AchievementWrapper) ((List) result.Get(AchievementsWrapper.RESULTMAP_ACHIEVEMENTS)).Get(index);
	}

	@Test
	public void updatesThenLoadShowsTheChanges() {
		assertEquals(AchievementsWrapper.STATUS_OK, status(ach.UnlockImmediate("std")));
		assertEquals("std", result.Get(AchievementsWrapper.RESULTMAP_ACHIEVEMENT_ID));
		// No pending result is checked here; the effect shows in the next load.
		ach.Increment("inc", 2);

		// Each load reloads every achievement and overwrites result, so std and inc come from
		// separate loads.
		AchievementWrapper std = load(0), inc = load(1);
		assertEquals(2, ((List) result.Get(AchievementsWrapper.RESULTMAP_ACHIEVEMENTS)).getSize());
		assertEquals("Name of std", std.getName());
		assertEquals(AchievementWrapper.STATE_UNLOCKED, std.getState());
		// The achievement's player is wrapped; its display name is the one the server sets.
		assertEquals("Player", std.getPlayer().getDisplayName());
		assertEquals(2, inc.getCurrentSteps());
		assertEquals(AchievementWrapper.STATE_REVEALED, inc.getState());
		assertNotNull(ach.GetAchievementsIntent().getAction());
	}

	@Test
	public void updateRulesGiveTheirStatusCodes() {
		assertEquals(AchievementsWrapper.STATUS_ACHIEVEMENT_UNKNOWN, status(ach.RevealImmediate("nope")));
		// Unlocking an incremental achievement, or incrementing or setting steps on a standard
		// one, is rejected with its own status code.
		assertEquals(AchievementsWrapper.STATUS_ACHIEVEMENT_UNLOCK_FAILURE, status(ach.UnlockImmediate("inc")));
		assertEquals(AchievementsWrapper.STATUS_ACHIEVEMENT_NOT_INCREMENTAL, status(ach.IncrementImmediate("std", 1)));
		assertEquals(AchievementsWrapper.STATUS_ACHIEVEMENT_NOT_INCREMENTAL, status(ach.SetStepsImmediate("std", 1)));

		assertEquals(AchievementsWrapper.STATUS_OK, status(ach.RevealImmediate("std")));
		assertEquals(AchievementWrapper.STATE_REVEALED, load(0).getState());

		assertEquals(AchievementsWrapper.STATUS_OK, status(ach.SetStepsImmediate("inc", 3)));
		// Setting fewer steps than the current 3 still reports OK but leaves the count at 3, as
		// the next assertion shows.
		assertEquals(AchievementsWrapper.STATUS_OK, status(ach.SetStepsImmediate("inc", 1)));
		assertEquals(3, load(1).getCurrentSteps());
		// 3 plus 4 steps passes the total of 5: the status is STATUS_ACHIEVEMENT_UNLOCKED, the
		// count stops at 5 and the state becomes unlocked.
		assertEquals(AchievementsWrapper.STATUS_ACHIEVEMENT_UNLOCKED, status(ach.IncrementImmediate("inc", 4)));
		assertEquals(5, load(1).getCurrentSteps());
		assertEquals(AchievementWrapper.STATE_UNLOCKED, load(1).getState());
	}
}
