// Stand-in for the Play games client's Achievement: the host defines one by filling in its fields
// (Achievements.define); the server keeps a copy for each player.
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.Player;

import java.text.NumberFormat;

public class Achievement implements Cloneable {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;
	public static final int STATE_HIDDEN = 2;

	public String achievementId, name, description;
	public int type, state, totalSteps, currentSteps;
	public long xpValue, lastUpdatedTimestamp = -1;
	public Uri revealedImageUri, unlockedImageUri;
	Player player;

	public String getAchievementId() { return achievementId; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public int getType() { return type; }
	public int getState() { return state; }
	public int getTotalSteps() { return totalSteps; }
	public int getCurrentSteps() { return currentSteps; }
	public String getFormattedTotalSteps() { return NumberFormat.getInstance().format(totalSteps); }
	public String getFormattedCurrentSteps() { return NumberFormat.getInstance().format(currentSteps); }
	public long getXpValue() { return xpValue; }
	public long getLastUpdatedTimestamp() { return lastUpdatedTimestamp; }
	public Uri getRevealedImageUri() { return revealedImageUri; }
	public Uri getUnlockedImageUri() { return unlockedImageUri; }
	public Player getPlayer() { return player; }

	Achievement copyFor(Player p) {
		try {
			Achievement a = (Achievement) clone();
			a.player = p;
			return a;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
