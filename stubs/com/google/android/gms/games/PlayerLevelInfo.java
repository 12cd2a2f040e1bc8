// Stand-in for the Play games client's PlayerLevelInfo: a player's XP and levels.
package com.google.android.gms.games;

public class PlayerLevelInfo {
	private final long xp, lastLevelUp;
	private final PlayerLevel current, next;

	public PlayerLevelInfo(long CurrentXpTotal, long LastLevelUpTimestamp, PlayerLevel CurrentLevel, PlayerLevel NextLevel) {
		xp = CurrentXpTotal;
		lastLevelUp = LastLevelUpTimestamp;
		current = CurrentLevel;
		next = NextLevel;
	}

	public long getCurrentXpTotal() { return xp; }
	public long getLastLevelUpTimestamp() { return lastLevelUp; }
	public PlayerLevel getCurrentLevel() { return current; }
	public PlayerLevel getNextLevel() { return next; }
	public boolean isMaxLevel() { return current.equals(next); }
	@Override public int hashCode() { return (int) xp; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PlayerLevelInfo)) return false;
		PlayerLevelInfo i = (PlayerLevelInfo) o;
		return i.xp == xp && i.lastLevelUp == lastLevelUp && current.equals(i.current) && next.equals(i.next);
	}
}
