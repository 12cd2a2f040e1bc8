/*
 * Drives RealTimeMultiplayerWrapper against the in-memory stub server, playing several devices in
 * one process. Games.Players.signIn chooses who acts, so each device is a separate wrapper used
 * while its player is signed in. Each test starts with player_0 creating a room that invites p1.
 * All devices share ba, so every callback lands in one ordered `events` list, and the tests assert
 * that exact sequence. Invitations are read from the stub server's map and passed through an
 * Intent extra, as a result screen would hand them back.
 */
package flm.b4a.googleplay;

import static flm.b4a.googleplay.RealTimeMultiplayerWrapper.*;
import static org.junit.Assert.*;

import android.content.Intent;

import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RealTimeMultiplayerTest extends LibraryTest {
	final java.util.List<String> events = new ArrayList<>();
	final RealTimeMultiplayerWrapper rtm = new RealTimeMultiplayerWrapper();
	RoomWrapper room;

	/**
	 * Each creation event overwrites `room`, so after several creates it refers to the room from
	 * the last one.
	 */
	public void _gpc_onroomcreated(int s, RoomWrapper r) { room = r; events.add("created " + s); }
	public void _gpc_onjoinedroom(int s, RoomWrapper r) { events.add("joined " + s + " " + r.IsInitialized()); }
	public void _gpc_onroomconnected(int s, RoomWrapper r) { events.add("connected " + s + " " + r.getRoomId()); }
	public void _gpc_onleftroom(int s, String id) { events.add("left " + s + " " + id); }
	/**
	 * Logged as "sender: text reliable", e.g. "p1: hi true".
	 */
	public void _gpc_onrealtimemessagereceived(RealTimeMessageWrapper m) { events.add(m.getSenderParticipantId() + ": " + new String(m.getMessageData()) + " " + m.IsReliable()); }
	public void _gpc_onrealtimemessagesent(int s, int token, String to) { events.add("sent " + s + " " + token + " " + to); }

	@Before
	public void createRoomInvitingP1() {
		for (String id : new String[] {"p1", "p2", "p3"}) Games.Players.define(new Player(id, id), false, false, false);
		connect(false);
		rtm.Initialize();
		// This setup room makes "created 0" the first event of every test.
		create(rtm, 0, 0, "p1");
	}

	/**
	 * Uses ba, so the created room's events are raised on this test whichever device creates it.
	 */
	void create(RealTimeMultiplayerWrapper device, int minAutoMatch, int maxAutoMatch, String... invited) {
		List ids = new List();
		ids.Initialize();
		for (String id : invited) ids.Add(id);
		RoomConfigWrapper config = new RoomConfigWrapper();
		config.Initialize(ba, ids, minAutoMatch, maxAutoMatch);
		device.Create(config);
	}

	/** The player's invitation that the server sent, as the inbox screen hands it back. */
	InvitationWrapper invitation(String playerId) {
		// Returns null when the server holds no invitation for that player.
		for (Invitation sent : Games.RealTimeMultiplayer.invitations.values())
			if (sent.invitee.player.playerId.equals(playerId)) return GetInvitationFromIntentExtra(new Intent().putExtra(EXTRA_INVITATION, sent));
		return null;
	}

	/** The player, signed in on a second device, joins on the invitation. */
	RealTimeMultiplayerWrapper join(String playerId) {
		String invitationId = invitation(playerId).getInvitationId();
		// The player stays signed in after join returns; tests sign player_0 back in before acting
		// as the creator.
		Games.Players.signIn(playerId);
		RealTimeMultiplayerWrapper device = new RealTimeMultiplayerWrapper();
		device.Initialize();
		device.Join(joining(invitationId));
		return device;
	}

	RoomConfigWrapper joining(String invitationId) {
		RoomConfigWrapper config = new RoomConfigWrapper();
		config.Initialize2(ba, invitationId);
		return config;
	}

	@Test
	public void twoPlayersMeetInARoomAndExchangeMessages() {
		InvitationWrapper inv = invitation("p1");
		String roomId = room.getRoomId(), creator = room.getCreatorId();
		assertEquals(creator, inv.getInviter().getParticipantId());

		Games.Players.signIn("p1");
		RealTimeMultiplayerWrapper rtm1 = new RealTimeMultiplayerWrapper();
		rtm1.Initialize();
		rtm1.Join(joining(inv.getInvitationId()));
		String p1 = room.GetParticipantId("p1");
		// Sent by p1 while signed in; the creator must be signed in again before rtm sends.
		int t1 = rtm1.SendReliableMessage(ba, roomId, creator, "hi".getBytes());
		Games.Players.signIn("player_0");
		int t2 = rtm.SendReliableMessage(ba, roomId, p1, "yo".getBytes());
		rtm.SendUnreliableMessageToOthers(ba, roomId, "all".getBytes());
		rtm.Leave(roomId);

		// Send tokens are positive and grow with each send.
		assertTrue(0 < t1 && t1 < t2);
		// With its only invitee in, both creator and joiner get "connected". Each receiver's
		// message event precedes the sender's "sent" event. The unreliable send has reliable flag
		// false and raises no "sent" event.
		assertEquals(java.util.List.of("created 0", "joined 0 true", "connected 0 " + roomId, "connected 0 " + roomId,
			p1 + ": hi true", "sent 0 " + t1 + " " + creator, creator + ": yo true", "sent 0 " + t2 + " " + p1,
			creator + ": all false", "left 0 " + roomId), events);
		// Leaving the room removes the invitations the server still held for it.
		assertTrue(Games.RealTimeMultiplayer.invitations.isEmpty());
	}

	@Test
	public void joiningADeclinedInvitationFailsWithInvalidRoomId() {
		String id = invitation("p1").getInvitationId();
		rtm.DeclineInvitation(id);
		rtm.Join(joining(id));
		// Once p1 declines, no invitee is left to wait for, so the creator is connected at once; a
		// later Join fails with an uninitialized room.
		assertEquals(java.util.List.of("created 0", "connected 0 " + room.getRoomId(), "joined " + STATUS_INVALID_ROOM_ID + " false"), events);
	}

	@Test
	public void theCreatorIsConnectedOnlyAfterTheLastInviteeJoined() {
		// A second room inviting p2 and p3; `room` now refers to it.
		create(rtm, 0, 0, "p2", "p3");
		join("p2");
		// p2 has joined but p3 is still outstanding, so nobody is connected yet.
		assertFalse(room.GetParticipant(room.GetParticipantId("p2")).IsConnectedToRoom());
		join("p3");
		for (String id : new String[] {"player_0", "p2", "p3"}) assertTrue(room.GetParticipant(room.GetParticipantId(id)).IsConnectedToRoom());
		String connected = "connected 0 " + room.getRoomId();
		// The last join connects all three at once, raising three "connected" events together.
		assertEquals(java.util.List.of("created 0", "created 0", "joined 0 true", "joined 0 true", connected, connected, connected), events);
	}

	@Test
	public void twoAutoMatchPlayersMeetInOneRoom() {
		// Minimum and maximum auto-match are 1 with no invitees; p2 asks the same from another
		// device.
		create(rtm, 1, 1);
		Games.Players.signIn("p2");
		RealTimeMultiplayerWrapper rtm2 = new RealTimeMultiplayerWrapper();
		rtm2.Initialize();
		create(rtm2, 1, 1);
		String connected = "connected 0 " + room.getRoomId();
		assertEquals(java.util.List.of("created 0", "created 0", "created 0", connected, connected), events);
		// p2 was matched into player_0's room, so player_0 stays creator although the third
		// "created" event came from rtm2.
		assertEquals(room.GetParticipantId("player_0"), room.getCreatorId());
	}

	@Test
	public void afterALeaveMessagesToAndFromTheLeaverFail() {
		RealTimeMultiplayerWrapper rtm1 = join("p1");
		String roomId = room.getRoomId(), p1 = room.GetParticipantId("p1");
		rtm1.Leave(roomId);
		// A send by the player who left fails at once with SEND_STATUS_FAILED and raises no event.
		assertEquals(SEND_STATUS_FAILED, rtm1.SendReliableMessage(ba, roomId, room.getCreatorId(), "hi".getBytes()));
		Games.Players.signIn("player_0");
		int token = rtm.SendReliableMessage(ba, roomId, p1, "yo".getBytes());
		assertEquals(ParticipantWrapper.STATUS_LEFT, room.GetParticipant(p1).getStatus());
		assertFalse(room.GetParticipant(p1).IsConnectedToRoom());
		// A send to the leaver still returns a token; the failure arrives later as
		// STATUS_MESSAGE_SEND_FAILED in the "sent" event.
		assertEquals("sent " + STATUS_MESSAGE_SEND_FAILED + " " + token + " " + p1, events.get(events.size() - 1));
	}

	@Test
	public void sendingToAnUnknownRoomFails() {
		assertEquals(SEND_STATUS_FAILED, rtm.SendReliableMessage(ba, "nowhere", room.getCreatorId(), "hi".getBytes()));
		// The failed send raises no event, so only the setup "created 0" is logged.
		assertEquals(java.util.List.of("created 0"), events);
	}

	@Test
	public void takesTheInvitationAndPlayerIdsFromResultIntents() {
		// An Intent without the extra gives null from both getters rather than an empty result.
		assertNull(GetInvitationFromIntentExtra(new Intent()));
		assertNull(GetPlayerIDsFromIntentExtra(new Intent()));
		ArrayList<String> ids = new ArrayList<>(java.util.List.of("p1", "p2"));
		List l = (List) GetPlayerIDsFromIntentExtra(new Intent().putStringArrayListExtra(EXTRA_PLAYER_IDS, ids));
		assertEquals(2, l.getSize());
		assertEquals("p2", l.Get(1));
	}
}
