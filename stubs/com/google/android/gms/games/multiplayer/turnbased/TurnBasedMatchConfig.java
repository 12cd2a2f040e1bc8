// SKELETON (issue 7): stand-in for the Play games client's TurnBasedMatchConfig.
package com.google.android.gms.games.multiplayer.turnbased;

public class TurnBasedMatchConfig {
}
