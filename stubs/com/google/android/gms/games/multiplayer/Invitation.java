// Stand-in for the Play games client's Invitation: the stand-in server's invitation of one player
// to a room or a match. Parcelable so that intents carry it within the process.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Invitation implements Parcelable {
	public static final int INVITATION_TYPE_REAL_TIME = 0;
	public static final int INVITATION_TYPE_TURN_BASED = 1;

	public final String invitationId;
	public final int invitationType;
	public final Participant inviter;
	/** The room or match that it invites to, and the participant that it invites. */
	public final String targetId;
	public final Participant invitee;

	public Invitation(String InvitationId, int InvitationType, Participant Inviter, String TargetId, Participant Invitee) {
		invitationId = InvitationId;
		invitationType = InvitationType;
		inviter = Inviter;
		targetId = TargetId;
		invitee = Invitee;
	}

	public String getInvitationId() { return invitationId; }
	public int getInvitationType() { return invitationType; }
	public Participant getInviter() { return inviter; }

	public int describeContents() { return 0; }
	// Intents stay in this process, so they are never parcelled.
	public void writeToParcel(Parcel dest, int flags) { throw new UnsupportedOperationException(); }
}
