// Stand-in for the Play games client's PlayerLevel: a level and its XP range.
package com.google.android.gms.games;

public class PlayerLevel {
	private final int number;
	private final long minXp, maxXp;

	public PlayerLevel(int LevelNumber, long MinXp, long MaxXp) {
		number = LevelNumber;
		minXp = MinXp;
		maxXp = MaxXp;
	}

	public int getLevelNumber() { return number; }
	public long getMinXp() { return minXp; }
	public long getMaxXp() { return maxXp; }
	@Override public int hashCode() { return number; }

	@Override
	public boolean equals(Object o) {
		return (o instanceof PlayerLevel) && ((PlayerLevel) o).number == number && ((PlayerLevel) o).minXp == minXp && ((PlayerLevel) o).maxXp == maxXp;
	}
}
