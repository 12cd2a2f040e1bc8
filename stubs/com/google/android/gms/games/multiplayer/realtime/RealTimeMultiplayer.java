// SKELETON (issue 6): stand-in for the Play games client's RealTimeMultiplayer.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class RealTimeMultiplayer {
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	public void create(GoogleApiClient client, RoomConfig config) { }
	public void join(GoogleApiClient client, RoomConfig config) { }
	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) { }
	public void declineInvitation(GoogleApiClient client, String invitationId) { }
	public void dismissInvitation(GoogleApiClient client, String invitationId) { }
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) { return null; }
	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) { return null; }
	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData, String roomId, String recipientParticipantId) { return -1; }
	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, String recipientParticipantId) { return -1; }
	public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId, List<String> recipientParticipantIds) { return -1; }
	public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) { return -1; }
}
