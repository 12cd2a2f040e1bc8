// SKELETON (issue 6): stand-in for the Play games client's Room.
package com.google.android.gms.games.multiplayer.realtime;

public class Room {
}
