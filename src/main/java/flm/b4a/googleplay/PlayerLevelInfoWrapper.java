package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevelInfo;

// Class for accessing the PlayerLevelInfo class from Google Play Services.

@BA.ShortName("GPlayPlayerLevelInfo")
public class PlayerLevelInfoWrapper {
	/**
	 * Set only by the constructor; getters assume it is non-null.
	 */
	protected PlayerLevelInfo _PLI = null;

	// Reserved for internal use: DON'T call the constructor
	public PlayerLevelInfoWrapper(PlayerLevelInfo PL) {
		_PLI = PL;	
	}

	public boolean IsInitialized() {
		return (_PLI != null);
	}
	
	/**
	 * Compares the wrapped objects when given another wrapper, else the raw argument.
	 */
	public boolean Equals(Object obj) {
		return _PLI.equals((obj instanceof PlayerLevelInfoWrapper) ? ((PlayerLevelInfoWrapper) obj)._PLI : obj);
	}
	
	public PlayerLevelWrapper getCurrentLevel() {
		// Levels may be absent; Utils maps that to null instead of an empty wrapper.
		return Utils.PlayerLevelWrapperOrNull(_PLI.getCurrentLevel());
	}
	
	public long getCurrentXpTotal() {
		return _PLI.getCurrentXpTotal();
	}
	
	public long getLastLevelUpTimestamp() {
		return _PLI.getLastLevelUpTimestamp();
	}
	
	public PlayerLevelWrapper getNextLevel() {
		return Utils.PlayerLevelWrapperOrNull(_PLI.getNextLevel());
	}
	
	public boolean IsMaxLevel() {
		return _PLI.isMaxLevel();
	}
}
