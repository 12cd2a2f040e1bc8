/*
 * Base of the tests: before each test it puts new service objects in the static fields of Games
 * and Nearby, so no state from an earlier test carries over, and makes a BA whose event target is
 * the test itself. connect builds a fresh GooglePlayConnection, so subclasses name their handlers
 * with the gpc prefix.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Notifications;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.Connections;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests: an empty stand-in server, and the test itself as the B4A module. */
public abstract class LibraryTest {
	protected BA ba;
	protected GooglePlayConnection gpc;

	@Before
	public void emptyServer() {
		Games.Achievements = new Achievements();
		Games.Players = new Players();
		Games.Notifications = new Notifications();
		Games.RealTimeMultiplayer = new RealTimeMultiplayer();
		Games.TurnBasedMultiplayer = new TurnBasedMultiplayer();
		Nearby.Connections = new Connections();
		// With the test as target, subclasses declare handler subs as public methods.
		ba = new BA(RuntimeEnvironment.getApplication(), this);
	}

	/** Initializes GooglePlayConnection with prefix "GPC" and connects. */
	protected void connect(boolean allowNearby) {
		// A new connection per call, though the client and prefix it sets are static.
		gpc = new GooglePlayConnection();
		gpc.Initialize(ba, "GPC", allowNearby);
		gpc.Connect();
	}
}
