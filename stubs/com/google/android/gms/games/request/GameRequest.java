// Stand-in for the Play games client's GameRequest: the host fills in the fields that the getters
// read.
package com.google.android.gms.games.request;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In the Play games client GameRequest is an interface, not a class with public fields.
 */
public class GameRequest {
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_ACCEPTED = 1;
	public static final int RECIPIENT_STATUS_PENDING = 0;
	public static final int RECIPIENT_STATUS_ACCEPTED = 1;
	public static final int TYPE_GIFT = 1;
	public static final int TYPE_WISH = 2;
	public static final int TYPE_ALL = 3;

	public String requestId;
	public Game game;
	public Player sender;
	public List<Player> recipients = new ArrayList<Player>();
	/** Recipient statuses by player id. */
	public Map<String, Integer> recipientStatus = new HashMap<String, Integer>();
	public byte[] data;
	public int type, status;
	public long creationTimestamp, expirationTimestamp;

	public String getRequestId() { return requestId; }
	public Game getGame() { return game; }
	public Player getSender() { return sender; }
	public List<Player> getRecipients() { return recipients; }
	public int getRecipientStatus(String playerId) { return recipientStatus.get(playerId); }
	public boolean isConsumed(String playerId) { return getRecipientStatus(playerId) == RECIPIENT_STATUS_ACCEPTED; }
	public byte[] getData() { return data; }
	public int getType() { return type; }
	public int getStatus() { return status; }
	public long getCreationTimestamp() { return creationTimestamp; }
	public long getExpirationTimestamp() { return expirationTimestamp; }
}
