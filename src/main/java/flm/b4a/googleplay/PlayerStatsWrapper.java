package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.stats.PlayerStats;

// Class for accessing the PlayerStats class from Google Play Services.

@BA.ShortName("GPlayPlayerStats")
public class PlayerStatsWrapper {
	/**
	 * Value reported by the float statistics when they have no data.
	 */
	public static final float UNSET_VALUE = -1.0f;
	
	protected PlayerStats _PS = null;

	// Reserved for internal use: DON'T call the constructor
	public PlayerStatsWrapper(PlayerStats PS) {
		_PS = PS;	
	}

	// Returns True if the data is initialized and valid
	public boolean HasValidData() {
		// Both checks are needed: a wrapper around null and stats marked invalid each give False,
		// and getters here do no checking.
		return ((_PS != null) && _PS.isDataValid());
	}
	
	public float getAverageSessionLength() {
		return _PS.getAverageSessionLength();
	}
	
	public float getChurnProbability() {
		return _PS.getChurnProbability();
	}
	
	public int getDaysSinceLastPlayed() {
		return _PS.getDaysSinceLastPlayed();
	}
	
	public int getNumberOfPurchases() {
		return _PS.getNumberOfPurchases();
	}
	
	public int getNumberOfSessions() {
		return _PS.getNumberOfSessions();
	}
	
	public float getSessionPercentile() {
		return _PS.getSessionPercentile();
	}
		
	public float getSpendPercentile() {
		return _PS.getSpendPercentile();
	}
	
	public float getSpendProbability() {
		return _PS.getSpendProbability();
	}
}
