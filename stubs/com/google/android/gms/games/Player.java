// Stand-in for the Play games client's Player: a player of the stand-in server, defined by the host
// (Players.define). Parcelable so that intents carry it within the process.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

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

	public int describeContents() { return 0; }
	// Intents stay in this process, so they are never parcelled.
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
