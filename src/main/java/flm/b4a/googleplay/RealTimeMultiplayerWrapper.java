package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.util.ArrayList;

// Class for accessing the RealTimeMultiplayer class from Google Play Services.

@BA.ShortName("GPlayRealTimeMultiplayer")
public class RealTimeMultiplayerWrapper {
	// Constants
	/**
	 * Payload size limits in bytes for the two send modes.
	 */
	public static final int MAX_RELIABLE_MESSAGE_LEN = 1400;
	public static final int MAX_UNRELIABLE_MESSAGE_LEN = 1168;

	
	/**
	 * Status codes kept at the values the multiplayer service reports, so they can be compared
	 * with results directly.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_INTERNAL_ERROR = 1;
	public static final int STATUS_CONNECTION_FAILED = 7000;
	public static final int STATUS_MESSAGE_SEND_FAILED = 7001;
	public static final int STATUS_INVALID_ROOM_ID = 7002;
	public static final int STATUS_ROOM_NOT_JOINED = 7004;
	public static final int STATUS_INACTIVE_ROOM = 7005;

	
	public static final int SEND_STATUS_OK = 0;
	/**
	 * Sends that fail return -1 instead of a token.
	 */
	public static final int SEND_STATUS_FAILED = -1;


	// Constants (intent extra)
	public static final String EXTRA_ROOM = "room";
	public static final String EXTRA_INVITATION = "invitation";
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	
	
	protected RealTimeMultiplayer _RTMp = null;
	/**
	 * Remembered from Create or Join so Leave can reuse the same room listener.
	 */
	private RoomConfigWrapper _Config;
	/**
	 * Built once on the first reliable send and reused for all later ones.
	 */
	private RealTimeMultiplayer.ReliableMessageSentCallback _RMSC;

	public void Initialize() {
		_RTMp = Games.RealTimeMultiplayer;
	}
	
	public boolean IsInitialized() {
		return (_RTMp != null);
	}
	
	public void Create(RoomConfigWrapper Config) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.Create: "+Config);
		
		// Stored before creating so Leave can later find the listener.
		_Config = Config;
		_RTMp.create(GooglePlayConnection.getAPIclient(), Config._RC);
	}
	
	public void DeclineInvitation(String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.DeclineInvitation: "+InvitationId);
		
		_RTMp.declineInvitation(GooglePlayConnection.getAPIclient(), InvitationId);
	}
	
	public void DismissInvitation(String InvitationId) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.DismissInvitation: "+InvitationId);
		
		_RTMp.dismissInvitation(GooglePlayConnection.getAPIclient(), InvitationId);
	}

	public void Join(RoomConfigWrapper Config) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.Join: "+Config);
		
		_Config = Config;
		_RTMp.join(GooglePlayConnection.getAPIclient(), Config._RC);
	}
	
	public void Leave(String RoomId) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.Leave: "+RoomId);
		
		// Without a prior Create or Join there is no listener, so Leave silently does nothing.
		if (_Config != null && _Config.IsInitialized()) {
			_RTMp.leave(GooglePlayConnection.getAPIclient(), _Config._roomUpdateListener, RoomId);
		}
	}
	
	public static InvitationWrapper GetInvitationFromIntentExtra(Intent Intent1) {
		// Returns null through Utils when the intent has no invitation.
		Invitation inv = Intent1.getParcelableExtra(EXTRA_INVITATION);
		return Utils.InvitationWrapperOrNull(inv);
	}
	
	// Create an intent that will open an activity with the user's current list of invitations.
	public static Intent GetInvitationInboxIntent() {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.GetInvitationInboxIntent");
		
		return Games.Invitations.getInvitationInboxIntent(GooglePlayConnection.getAPIclient());
	}
	
	// GetSelectOpponentsIntent.
	// Create an intent that will open an activity allowing the player to select opponents from among the players they've played with.
	public Intent GetSelectOpponentsIntent(int MinPlayers,int MaxPlayers,boolean AllowAutomatch) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.GetSelectOpponentsIntent: min="+MinPlayers+" max="+MaxPlayers);
		
		return _RTMp.getSelectOpponentsIntent(GooglePlayConnection.getAPIclient(), MinPlayers, MaxPlayers, AllowAutomatch);
	}
	
	// GetPlayerIDsFromIntentExtra.
	// Extract the list of players from the intent data.
	// Returns a list of player IDs that should be invited to the next game (or null if no player IDs could be found)
	public static Object GetPlayerIDsFromIntentExtra(Intent Intent1) {
		ArrayList<String> PlayerIDs = Intent1.getStringArrayListExtra(EXTRA_PLAYER_IDS);
		// An empty ID list is treated like a missing one and gives null.
		return ((PlayerIDs == null) || PlayerIDs.isEmpty())? null: Utils.FromArrayListToB4AList_String(PlayerIDs);
	}

	// Create an intent that will open an activity with a waiting room for the given room.
	public Intent GetWaitingRoomIntent(RoomWrapper Room,int MinParticipantsToStart) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.GetWaitingRoomIntent: MinParticipantsToStart="+MinParticipantsToStart);
		
		return _RTMp.getWaitingRoomIntent(GooglePlayConnection.getAPIclient(), Room._Room, MinParticipantsToStart);
	}
	
	public int SendReliableMessage(final BA ba,final String RoomId,String RecipientParticipantId,byte[] Message) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.SendReliableMessage: To="+RecipientParticipantId);
		
		// Send a reliable message to the given remote player.
		if (_RMSC == null) {
			_RMSC = new RealTimeMultiplayer.ReliableMessageSentCallback() {
				@Override
				public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
					// Raised through the connection's event prefix; tokenId matches the value
					// returned by SendReliableMessage.
					ba.raiseEvent2(this, true, GooglePlayConnection._evtPrefix+"_onrealtimemessagesent", false, statusCode, tokenId, recipientParticipantId);
				}
			};
		}
		
		// Returns a token for this send, or SEND_STATUS_FAILED; the outcome arrives later through
		// the callback.
		return _RTMp.sendReliableMessage(GooglePlayConnection.getAPIclient(), _RMSC, Message, RoomId, RecipientParticipantId);
	}
	
	// Send an unreliable message to the given remote player.
	public int SendUnreliableMessage(BA ba,String RoomId,String RecipientParticipantId,byte[] Message) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.SendUnreliableMessage: To="+RecipientParticipantId);
		
		// Unreliable sends have no callback; the return value is the only status.
		return _RTMp.sendUnreliableMessage(GooglePlayConnection.getAPIclient(), Message, RoomId, RecipientParticipantId);
	}

	// Send an unreliable message to the given set of remote players.
	public int SendUnreliableMessage2(BA ba,String RoomId,List RecipientParticipantIds,byte[] Message) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.SendUnreliableMessage2");
		
		// The B4A list is converted because the service takes a Java string list.
		ArrayList<String> ParticipantIdList = Utils.FromB4AListToArrayList_String(RecipientParticipantIds); 		
		return _RTMp.sendUnreliableMessage(GooglePlayConnection.getAPIclient(), Message, RoomId, ParticipantIdList);
	}

	// Send an unreliable message to everyone but the local player.
	public int SendUnreliableMessageToOthers(BA ba,String RoomId,byte[] Message) {
		if (GooglePlayConnection.DEBUG) BA.Log("RealTimeMp.SendUnreliableMessageToOthers");
		
		return _RTMp.sendUnreliableMessageToOthers(GooglePlayConnection.getAPIclient(), Message, RoomId);
	}
}
