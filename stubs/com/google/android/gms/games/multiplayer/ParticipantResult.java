// Stand-in for the Play games client's ParticipantResult: a participant's result and placing.
package com.google.android.gms.games.multiplayer;

public class ParticipantResult {
	public static final int PLACING_UNINITIALIZED = -1;
	public static final int MATCH_RESULT_UNINITIALIZED = -1;
	public static final int MATCH_RESULT_WIN = 0;
	public static final int MATCH_RESULT_LOSS = 1;
	public static final int MATCH_RESULT_TIE = 2;
	public static final int MATCH_RESULT_NONE = 3;
	public static final int MATCH_RESULT_DISCONNECT = 4;
	public static final int MATCH_RESULT_DISAGREED = 5;

	private final String participantId;
	private final int result, placing;

	public ParticipantResult(String ParticipantId, int Result, int Placing) {
		participantId = ParticipantId;
		result = Result;
		placing = Placing;
	}

	public String getParticipantId() { return participantId; }
	public int getResult() { return result; }
	public int getPlacing() { return placing; }
}
