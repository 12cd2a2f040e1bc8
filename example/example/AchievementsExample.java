/*
 * Runs the connect, update and load flow under Robolectric as a JUnit test, with this object as
 * the BA event target, so the public _gpc_ and _achievements_ methods act as the module's subs.
 * run defines two achievements, initializes the connection with prefix GPC and connects. The
 * connected handler issues the updates and a load whose callback is named Achievements. The result
 * handler sets loaded, which run checks as soon as Connect returns, so the test passes only if
 * both events are raised before Connect returns.
 */
package example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;

import flm.b4a.googleplay.AchievementWrapper;
import flm.b4a.googleplay.AchievementsWrapper;
import flm.b4a.googleplay.GooglePlayConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: a B4A app's part, with this class as the module whose subs get the events.
 * It connects, unlocks one achievement, increments another, and logs them as they were loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsExample {
	private BA ba;
	private final GooglePlayConnection gpc = new GooglePlayConnection();
	private final AchievementsWrapper achievements = new AchievementsWrapper();
	/**
	 * Set only by _achievements_onresult; run fails the test while it is still false after
	 * Connect.
	 */
	private boolean loaded;

	@Test
	public void run() {
		ba = new BA(RuntimeEnvironment.getApplication(), this);
		// The host's part: the achievements that the game defines on the server.
		define("first_win", "First win", Achievement.TYPE_STANDARD, 0);
		// An incremental achievement needs a step total; with 10 here, the increment of 3 below
		// should be logged as steps=3/10 while it stays revealed.
		define("ten_games", "Ten games", Achievement.TYPE_INCREMENTAL, 10);

		// Initialize lower-cases the prefix, so GPC gives the event names gpc_onconnected and
		// gpc_onconnectionfailed handled below.
		gpc.Initialize(ba, "GPC", false);
		gpc.Connect();
		if (!loaded)
			throw new IllegalStateException("The achievements were not loaded.");
	}

	private static void define(String id, String name, int type, int totalSteps) {
		Achievement a = new Achievement();
		a.achievementId = id;
		a.name = name;
		a.type = type;
		a.state = Achievement.STATE_REVEALED;
		a.totalSteps = totalSteps;
		Games.Achievements.define(a);
	}

	public void _gpc_onconnected() {
		achievements.Initialize();
		achievements.Unlock("first_win");
		achievements.Increment("ten_games", 3);
		// Load gives a pending result; naming the callback Achievements makes it raise
		// achievements_onresult, handled below.
		achievements.Load(false).SetResultCallback(ba, "Achievements");
	}

	public void _gpc_onconnectionfailed(int ErrorCode) {
		BA.Log("Connection failed: " + ErrorCode);
	}

	public void _achievements_onresult(Map Result) {
		List l = (List) Result.Get(AchievementsWrapper.RESULTMAP_ACHIEVEMENTS);
		for (int i = 0; i < l.getSize(); i++) {
			AchievementWrapper a = (AchievementWrapper) l.Get(i);
			// Only STATE_UNLOCKED is told apart; any other state, hidden included, is printed as
			// revealed.
			String state = (a.getState() == AchievementWrapper.STATE_UNLOCKED) ? "unlocked" : "revealed";
			BA.Log(a.getAchievementId() + " \"" + a.getName() + "\" " + state + " steps=" + a.getCurrentSteps() + "/" + a.getTotalSteps());
		}
		loaded = true;
	}
}
