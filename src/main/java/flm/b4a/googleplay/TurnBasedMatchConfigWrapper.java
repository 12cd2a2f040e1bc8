// SKELETON (issue 7)
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;

@BA.ShortName("GPlayTurnBasedMatchConfig")
public class TurnBasedMatchConfigWrapper {
	protected TurnBasedMatchConfig _TBMC = null;
}
