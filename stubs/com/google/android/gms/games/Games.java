// Stand-in for the Play games client's Games: the entry points of the in-memory stand-in game server;
// the host may put fresh ones in place to start from an empty server.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static Achievements Achievements = new Achievements();
	public static Players Players = new Players();
	public static Notifications Notifications = new Notifications();
	public static RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
	public static TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();
	public static Invitations Invitations = new Invitations();
}
