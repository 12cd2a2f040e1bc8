// Stand-in for the Play games client's RealTimeMessage: a message that a participant sent.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
	private final String sender;
	private final byte[] data;
	private final boolean reliable;

	public RealTimeMessage(String SenderParticipantId, byte[] MessageData, boolean Reliable) {
		sender = SenderParticipantId;
		data = MessageData;
		reliable = Reliable;
	}

	public String getSenderParticipantId() { return sender; }
	public byte[] getMessageData() { return data; }
	public boolean isReliable() { return reliable; }
}
