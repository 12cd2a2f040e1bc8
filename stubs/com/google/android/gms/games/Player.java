// Stand-in for the Play games client's Player: a player that the host defines (Players.define).
package com.google.android.gms.games;

import android.net.Uri;
import android.os.*;

public class Player implements Parcelable {
	public final String playerId, displayName;
	public String title;
	public Uri iconImageUri, hiResImageUri, bannerImageLandscapeUri, bannerImagePortraitUri;
	public PlayerLevelInfo levelInfo;
	public long lastPlayedWithTimestamp = -1;
	private final long retrieved = System.currentTimeMillis();

	public Player(String PlayerId, String DisplayName) {
		playerId = PlayerId;
		displayName = DisplayName;
	}

	public String getPlayerId() { return playerId; }
	public String getDisplayName() { return displayName; }
	public String getTitle() { return title; }
	public Uri getIconImageUri() { return iconImageUri; }
	public Uri getHiResImageUri() { return hiResImageUri; }
	public Uri getBannerImageLandscapeUri() { return bannerImageLandscapeUri; }
	public Uri getBannerImagePortraitUri() { return bannerImagePortraitUri; }
	public boolean hasIconImage() { return iconImageUri != null; }
	public boolean hasHiResImage() { return hiResImageUri != null; }
	public PlayerLevelInfo getLevelInfo() { return levelInfo; }
	public long getLastPlayedWithTimestamp() { return lastPlayedWithTimestamp; }
	public long getRetrievedTimestamp() { return retrieved; }

	// Intents carry it within this process alone, where they are never parcelled.
	public int describeContents() { return 0; }
	/**
	 * Throws here, unlike the library's Player, which can be written to a Parcel and so travel
	 * between processes.
	 */
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
