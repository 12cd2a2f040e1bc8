// SKELETON (issue 6): stand-in for the Play games client's RoomConfig.
package com.google.android.gms.games.multiplayer.realtime;

public class RoomConfig {
}
