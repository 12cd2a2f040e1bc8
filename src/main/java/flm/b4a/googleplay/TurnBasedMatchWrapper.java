// SKELETON (issue 7)
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

@BA.ShortName("GPlayTurnBasedMatch")
public class TurnBasedMatchWrapper {
	protected TurnBasedMatch _Match = null;

	public TurnBasedMatchWrapper(TurnBasedMatch Match) {
		_Match = Match;
	}
}
