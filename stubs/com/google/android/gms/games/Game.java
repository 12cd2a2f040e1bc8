// Stand-in for the Play games client's Game: the host fills in the fields that the getters read.
package com.google.android.gms.games;

import android.net.Uri;

/**
 * Play games services declare Game as an interface, so there, unlike here, code cannot build one
 * or set these fields.
 */
public class Game {
	public String applicationId, displayName, description, developerName, primaryCategory, secondaryCategory, themeColor;
	public Uri featuredImageUri, hiResImageUri, iconImageUri;
	public int achievementTotalCount, leaderboardCount;
	public boolean snapshotsEnabled, gamepadSupport, realTimeMultiplayerEnabled, turnBasedMultiplayerEnabled;

	public String getApplicationId() { return applicationId; }
	public String getDisplayName() { return displayName; }
	public String getDescription() { return description; }
	public String getDeveloperName() { return developerName; }
	public String getPrimaryCategory() { return primaryCategory; }
	public String getSecondaryCategory() { return secondaryCategory; }
	public String getThemeColor() { return themeColor; }
	public Uri getFeaturedImageUri() { return featuredImageUri; }
	public Uri getHiResImageUri() { return hiResImageUri; }
	public Uri getIconImageUri() { return iconImageUri; }
	public int getAchievementTotalCount() { return achievementTotalCount; }
	public int getLeaderboardCount() { return leaderboardCount; }
	public boolean areSnapshotsEnabled() { return snapshotsEnabled; }
	public boolean hasGamepadSupport() { return gamepadSupport; }
	public boolean isRealTimeMultiplayerEnabled() { return realTimeMultiplayerEnabled; }
	public boolean isTurnBasedMultiplayerEnabled() { return turnBasedMultiplayerEnabled; }
}
