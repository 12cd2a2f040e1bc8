package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevel;

// Class for accessing the PlayerLevel class from Google Play Services.

@BA.ShortName("GPlayPlayerLevel")
public class PlayerLevelWrapper {
	/**
	 * Set only by the constructor; getters assume it is non-null.
	 */
	protected PlayerLevel _PL = null;

	// Reserved for internal use: DON'T call the constructor
	public PlayerLevelWrapper(PlayerLevel PL) {
		_PL = PL;	
	}

	public boolean IsInitialized() {
		return (_PL != null);
	}
	
	public boolean Equals(Object obj) {
		// Delegates to the wrapped level; a PlayerLevelWrapper argument is unwrapped first.
		return _PL.equals((obj instanceof PlayerLevelWrapper) ? ((PlayerLevelWrapper) obj)._PL : obj);
	}
	
	public int getLevelNumber() {
		return _PL.getLevelNumber();
	}
	
	public long getMaxXP() {
		return _PL.getMaxXp();
	}
	
	public long getMinXP() {
		return _PL.getMinXp();
	}
}
