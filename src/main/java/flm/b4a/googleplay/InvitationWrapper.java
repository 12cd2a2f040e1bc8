// SKELETON (issue 6)
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.Invitation;

@BA.ShortName("GPlayInvitation")
public class InvitationWrapper {
	protected Invitation _Inv = null;

	public InvitationWrapper(Invitation Inv) {
		_Inv = Inv;
	}
}
