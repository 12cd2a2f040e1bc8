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
	final Map<String, Room> rooms = new HashMap<>();
	int tokens;

	public void create(GoogleApiClient c, RoomConfig rc) {
		c.checkConnected();
		var r = new Room();
		rooms.put(r.roomId = "r" + rooms.size(), r);
		var me = seat(r, add(r, Games.Players.signedInPlayer()), rc);
		r.creatorId = me.participantId;
		for (var id : rc.invited) {
			var p = add(r, Games.Players.getPlayer(id));
			invitations.put(p.participantId, new Invitation(p.participantId, Invitation.INVITATION_TYPE_REAL_TIME, me, r.roomId, p));
		}
		rc.updates.onRoomCreated(0, r);
	}

	public void join(GoogleApiClient c, RoomConfig rc) {
		c.checkConnected();
		var inv = invitations.remove(rc.invitationId);
		if (inv == null) { rc.updates.onJoinedRoom(7002, null); return; } // STATUS_INVALID_ROOM_ID
		var r = rooms.get(inv.targetId);
		seat(r, inv.invitee, rc);
		rc.updates.onJoinedRoom(0, r);
		rc.updates.onRoomConnected(0, r);
	}

	public void leave(GoogleApiClient c, RoomUpdateListener l, String room) {
		c.checkConnected();
		var r = rooms.get(room);
		if (r != null) r.seats.values().removeIf(rc -> rc.updates == l);
		l.onLeftRoom(0, room);
	}
	public void declineInvitation(GoogleApiClient c, String id) { c.checkConnected(); invitations.remove(id); }
	public void dismissInvitation(GoogleApiClient c, String id) { declineInvitation(c, id); }

	public Intent getSelectOpponentsIntent(GoogleApiClient c, int min, int max, boolean allowAutomatch) {
		c.checkConnected();
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min_automatch_players", min)
			.putExtra("max_automatch_players", max).putExtra("allow_automatch", allowAutomatch);
	}

	public Intent getWaitingRoomIntent(GoogleApiClient c, Room room, int minParticipantsToStart) {
		c.checkConnected();
		return new Intent("com.google.android.gms.games.WAITING_ROOM").putExtra("min_participants_to_start", minParticipantsToStart);
	}

	public int sendReliableMessage(GoogleApiClient c, ReliableMessageSentCallback cb, byte[] data, String room, String to) { return send(c, cb, data, room, List.of(to)); }
	public int sendUnreliableMessage(GoogleApiClient c, byte[] data, String room, String to) { return send(c, null, data, room, List.of(to)); }
	public int sendUnreliableMessage(GoogleApiClient c, byte[] data, String room, List<String> to) { return send(c, null, data, room, to); }
	public int sendUnreliableMessageToOthers(GoogleApiClient c, byte[] data, String room) { return send(c, null, data, room, null); }

	// Reliable with cb; to all others with no list; -1 is SEND_STATUS_FAILED.
	int send(GoogleApiClient c, ReliableMessageSentCallback cb, byte[] data, String room, List<String> to) {
		c.checkConnected();
		var r = rooms.get(room);
		var me = r == null ? null : r.getParticipantId(Games.Players.signedInPlayer().playerId);
		if (me == null) return -1;
		r.seats.forEach((id, rc) -> { if (to == null ? !id.equals(me) : to.contains(id)) rc.messages.onRealTimeMessageReceived(new RealTimeMessage(me, data, cb != null)); });
		if (cb == null) return 0;
		cb.onRealTimeMessageSent(0, ++tokens, to.get(0));
		return tokens;
	}

	static Participant add(Room r, Player pl) {
		var p = new Participant(r.roomId + "/" + pl.playerId, pl, Participant.STATUS_INVITED);
		r.participants.put(p.participantId, p);
		return p;
	}

	static Participant seat(Room r, Participant p, RoomConfig rc) {
		p.status = Participant.STATUS_JOINED;
		r.seats.put(p.participantId, rc);
		return p;
	}
}
