// SKELETON (issue 6)
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.realtime.Room;

@BA.ShortName("GPlayRoom")
public class RoomWrapper {
	protected Room _Room = null;
}
