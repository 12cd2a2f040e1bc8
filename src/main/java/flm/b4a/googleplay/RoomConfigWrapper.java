/*
 * Builds a RoomConfig for creating or joining a real-time room and attaches listeners that turn
 * room and message callbacks into B4A events. Both Initialize methods start from NewBuilder, which
 * makes fresh listeners bound to the given BA. The listeners raise through Raise, which names the
 * event with GooglePlayConnection's static prefix, so GooglePlayConnection.Initialize must have
 * run first for the names to be right. Room callbacks carry the status code and a RoomWrapper, or
 * the room id for onleftroom; a message carries a RealTimeMessageWrapper.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

// Class for accessing the RoomConfig class from Google Play Services.

@BA.ShortName("GPlayRoomConfig")
public class RoomConfigWrapper {
	protected RoomConfig _RC = null;
	/**
	 * Package-visible; holds the update listener of the config built last, replaced by each
	 * NewBuilder call.
	 */
	RoomUpdateListener _roomUpdateListener = null;

	// Configures a room to create, with the players invited and/or auto-matched (none when MaxAutoMatchPlayers is 0).
	public void Initialize(BA ba, List PlayerIdsToInvite, int MinAutoMatchPlayers, int MaxAutoMatchPlayers) {
		if (GooglePlayConnection.DEBUG) BA.Log("RoomConfig.Initialize: min="+MinAutoMatchPlayers+" max="+MaxAutoMatchPlayers);
		
		RoomConfig.Builder RCBuilder = NewBuilder(ba);
		// A null or empty list invites no one.
		if (PlayerIdsToInvite != null && PlayerIdsToInvite.getSize() > 0)
			RCBuilder.addPlayersToInvite(Utils.FromB4AListToArrayList_String(PlayerIdsToInvite));
		// Exclusive bit mask 0; e.g. min 1 and max 3 ask for one to three auto-matched players.
		if (MaxAutoMatchPlayers > 0)
			RCBuilder.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(MinAutoMatchPlayers, MaxAutoMatchPlayers, 0));
		_RC = RCBuilder.build();
	}
	
	// Configures the room to join from an invitation.
	public void Initialize2(BA ba, String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("RoomConfig.Initialize2: "+InvitationId);
		
		// Only the invitation to accept is set; no invited players or auto-match criteria.
		_RC = NewBuilder(ba).setInvitationIdToAccept(InvitationId).build();
	}

	public boolean IsInitialized() {
		return (_RC != null);
	}
	
	// A builder with the listeners, which raise the room and message events.
	private RoomConfig.Builder NewBuilder(final BA ba) {
		// A new listener per builder, capturing this call's BA, so the events go to the module
		// that built the config.
		_roomUpdateListener = new RoomUpdateListener() {
			public void onRoomCreated(int statusCode, Room room) { Raise(ba, "onroomcreated", statusCode, new RoomWrapper(room)); }
			public void onJoinedRoom(int statusCode, Room room) { Raise(ba, "onjoinedroom", statusCode, new RoomWrapper(room)); }
			public void onRoomConnected(int statusCode, Room room) { Raise(ba, "onroomconnected", statusCode, new RoomWrapper(room)); }
			public void onLeftRoom(int statusCode, String roomId) { Raise(ba, "onleftroom", statusCode, roomId); }
		};
		return RoomConfig.builder(_roomUpdateListener).setMessageReceivedListener(new RealTimeMessageReceivedListener() {
			public void onRealTimeMessageReceived(RealTimeMessage message) { Raise(ba, "onrealtimemessagereceived", new RealTimeMessageWrapper(message)); }
		});
	}
	
	/**
	 * The varargs become the event's arguments, with this wrapper as sender; e.g. onleftroom with
	 * prefix gpc raises gpc_onleftroom(statusCode, roomId).
	 */
	private void Raise(BA ba, String Event, Object... Params) {
		if (GooglePlayConnection.DEBUG) BA.Log("RoomConfig."+Event);
		
		ba.raiseEvent(this, GooglePlayConnection._evtPrefix+"_"+Event, Params);
	}
}
