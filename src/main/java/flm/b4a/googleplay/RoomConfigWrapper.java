// SKELETON (issue 6)
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

@BA.ShortName("GPlayRoomConfig")
public class RoomConfigWrapper {
	protected RoomConfig _RC = null;
	RoomUpdateListener _roomUpdateListener = null;

	public boolean IsInitialized() {
		return (_RC != null);
	}
}
