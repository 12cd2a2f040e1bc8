// Stand-in for the Play games client's RoomUpdateListener: the app hears of its room through it.
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
	void onRoomCreated(int statusCode, Room room);
	void onJoinedRoom(int statusCode, Room room);
	void onLeftRoom(int statusCode, String roomId);
	void onRoomConnected(int statusCode, Room room);
}
