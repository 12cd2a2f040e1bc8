// Stand-in for the Play games client's OnTurnBasedMatchUpdateReceivedListener.
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchUpdateReceivedListener {
	void onTurnBasedMatchReceived(TurnBasedMatch match);
	void onTurnBasedMatchRemoved(String matchId);
}
