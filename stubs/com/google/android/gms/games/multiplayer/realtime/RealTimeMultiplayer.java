// Stand-in for the Play games client's RealTimeMultiplayer: rooms of the signed-in players.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.*;
import com.google.android.gms.games.multiplayer.*;

import java.util.*;

public class RealTimeMultiplayer {
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	/** Host: the pending invitations, by id. */
	public final Map<String, Invitation> invitations = new HashMap<>();
	final Map<String, Room> rooms = new LinkedHashMap<>();
	int tokens;

	// With auto-match criteria, the player takes an open seat in another player's room, if any; else
	// the new room opens the minimum number of auto-match seats.
	public void create(GoogleApiClient client, RoomConfig config) {
		client.checkConnected();
		var player = Games.Players.signedInPlayer();
		int autoMatchPlayers = config.autoMatchCriteria == null ? 0 : config.autoMatchCriteria.getInt("min_automatch_players");
		var room = rooms.values().stream().filter(open -> autoMatchPlayers > 0 && open.openAutoMatchSeats > 0
			&& open.getParticipantId(player.playerId) == null).findFirst().orElse(null);
		if (room != null) room.openAutoMatchSeats--;
		else {
			room = new Room();
			rooms.put(room.roomId = "r" + rooms.size(), room);
			room.openAutoMatchSeats = autoMatchPlayers;
		}
		var me = seat(room, add(room, player), config);
		if (room.creatorId == null) room.creatorId = me.participantId;
		for (var id : config.invited) {
			var invitee = add(room, Games.Players.getPlayer(id));
			invitations.put(invitee.participantId, new Invitation(invitee.participantId, Invitation.INVITATION_TYPE_REAL_TIME, me, room.roomId, invitee));
		}
		// onRoomCreated, and onRoomConnected once the room is ready, run inside create itself; the
		// library calls them later, after the server answers.
		config.updates.onRoomCreated(0, room);
		connectIfReady(room);
	}

	public void join(GoogleApiClient client, RoomConfig config) {
		client.checkConnected();
		var invitation = invitations.remove(config.invitationId);
		if (invitation == null) { config.updates.onJoinedRoom(7002, null); return; } // STATUS_INVALID_ROOM_ID
		var room = rooms.get(invitation.targetId);
		seat(room, invitation.invitee, config);
		config.updates.onJoinedRoom(0, room);
		connectIfReady(room);
	}

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		client.checkConnected();
		var room = rooms.get(roomId);
		var me = room == null ? null : room.getParticipantId(Games.Players.signedInPlayer().playerId);
		if (room != null && room.seats.remove(me) != null) {
			room.participants.get(me).status = Participant.STATUS_LEFT;
			room.participants.get(me).connectedToRoom = false;
		}
		// onLeftRoom runs at once and the other seats are told nothing; the library tells them
		// through a room status listener, which this RoomConfig cannot take.
		listener.onLeftRoom(0, roomId);
	}

	public void declineInvitation(GoogleApiClient client, String invitationId) {
		client.checkConnected();
		var invitation = invitations.remove(invitationId);
		if (invitation == null) return;
		invitation.invitee.status = Participant.STATUS_DECLINED;
		connectIfReady(rooms.get(invitation.targetId));
	}
	public void dismissInvitation(GoogleApiClient client, String invitationId) { client.checkConnected(); invitations.remove(invitationId); }

	public Intent getSelectOpponentsIntent(GoogleApiClient client, int min, int max, boolean allowAutomatch) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min_automatch_players", min)
			.putExtra("max_automatch_players", max).putExtra("allow_automatch", allowAutomatch);
	}

	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
		client.checkConnected();
		// The room argument is ignored, so the intent names no room, unlike the library's
		// waiting-room intent for that room.
		return new Intent("com.google.android.gms.games.WAITING_ROOM").putExtra("min_participants_to_start", minParticipantsToStart);
	}

	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] data, String roomId, String to) {
		return send(client, callback, data, roomId, List.of(to));
	}
	public int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String to) { return send(client, null, data, roomId, List.of(to)); }
	public int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, List<String> to) { return send(client, null, data, roomId, to); }
	public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] data, String roomId) { return send(client, null, data, roomId, null); }

	// Reliable with a callback; to all others with no list. Only a seated participant sends, and only
	// seated ones receive. -1 is SEND_STATUS_FAILED, 7001 STATUS_MESSAGE_SEND_FAILED; 1400 and 1168
	// bytes are the service's limits for reliable and unreliable messages.
	int send(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] data, String roomId, List<String> to) {
		client.checkConnected();
		var room = rooms.get(roomId);
		var me = room == null ? null : room.getParticipantId(Games.Players.signedInPlayer().playerId);
		if (me == null || !room.seats.containsKey(me) || data.length > (callback == null ? 1168 : 1400)) return -1;
		// Each receiving listener runs synchronously inside the send, and the reliable callback
		// follows before it returns; in the library delivery and the callback come later.
		room.seats.forEach((id, config) -> { if (to == null ? !id.equals(me) : to.contains(id)) config.messages.onRealTimeMessageReceived(new RealTimeMessage(me, data, callback != null)); });
		if (callback == null) return 0;
		callback.onRealTimeMessageSent(room.seats.containsKey(to.get(0)) ? 0 : 7001, ++tokens, to.get(0));
		return tokens;
	}

	static Participant add(Room room, Player player) {
		var participant = new Participant(room.roomId + "/" + player.playerId, player, Participant.STATUS_INVITED);
		room.participants.put(participant.participantId, participant);
		return participant;
	}

	static Participant seat(Room room, Participant participant, RoomConfig config) {
		participant.status = Participant.STATUS_JOINED;
		room.seats.put(participant.participantId, config);
		return participant;
	}

	// Connected once every invitation is answered and the auto-match seats are filled: each seated participant hears it once.
	static void connectIfReady(Room room) {
		if (room.connected || room.openAutoMatchSeats > 0
			|| room.participants.values().stream().anyMatch(participant -> participant.status == Participant.STATUS_INVITED)) return;
		room.connected = true;
		room.seats.keySet().forEach(participantId -> room.participants.get(participantId).connectedToRoom = true);
		room.seats.values().forEach(config -> config.updates.onRoomConnected(0, room));
	}
}
