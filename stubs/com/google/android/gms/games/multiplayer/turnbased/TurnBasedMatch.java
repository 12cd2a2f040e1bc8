// SKELETON (issue 7): stand-in for the Play games client's TurnBasedMatch.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

public class TurnBasedMatch implements Parcelable {
	public int describeContents() { return 0; }
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
