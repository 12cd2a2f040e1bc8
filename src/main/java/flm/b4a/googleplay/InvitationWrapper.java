package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.Invitation;

// Class for accessing the Invitation class from Google Play Services.

@BA.ShortName("GPlayInvitation")
public class InvitationWrapper {
	protected Invitation _Inv = null;

	// Reserved for internal use: DON'T call the constructor
	public InvitationWrapper() {
		_Inv = null;
	}
	public InvitationWrapper(Invitation Inv) {
		_Inv = Inv;
	}

	public boolean IsInitialized() {
		return (_Inv != null);
	}
	
	public String getInvitationId() {
		// A null id comes back as "".
		return Utils.StringOrEmpty(_Inv.getInvitationId());
	}
	
	public int getInvitationType() {
		return _Inv.getInvitationType();
	}
	
	public ParticipantWrapper getInviter() {
		// Wraps the inviter with no null check.
		return new ParticipantWrapper(_Inv.getInviter());
	}
}
