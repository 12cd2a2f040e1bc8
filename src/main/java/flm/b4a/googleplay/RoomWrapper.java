/*
 * Read-only view of a real-time Room: ids are returned as strings with null mapped to empty,
 * participant ids are copied into a new B4A List, and participants are wrapped.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.realtime.Room;

// Class for accessing the Room class from Google Play Services.

@BA.ShortName("GPlayRoom")
public class RoomWrapper {
	protected Room _Room = null;

	// Reserved for internal use: DON'T call the constructor
	public RoomWrapper() {
		_Room = null;
	}
	public RoomWrapper(Room Rm) {
		_Room = Rm;
	}

	public boolean IsInitialized() {
		return (_Room != null);
	}
	
	public String getRoomId() {
		return Utils.StringOrEmpty(_Room.getRoomId());
	}
	
	public String getCreatorId() {
		return Utils.StringOrEmpty(_Room.getCreatorId());
	}
	
	public List getParticipantIds() {
		return Utils.FromArrayListToB4AList_String(_Room.getParticipantIds());
	}
	
	public ParticipantWrapper GetParticipant(String ParticipantId) {
		if (GooglePlayConnection.DEBUG) BA.Log("Room.GetParticipant: "+ParticipantId);
		
		// The room's participant is wrapped as returned.
		return new ParticipantWrapper(_Room.getParticipant(ParticipantId));
	}
	
	public String GetParticipantId(String PlayerId) {
		if (GooglePlayConnection.DEBUG) BA.Log("Room.GetParticipantId: "+PlayerId);
		
		// Empty when the room gives null for this player.
		return Utils.StringOrEmpty(_Room.getParticipantId(PlayerId));
	}
}
