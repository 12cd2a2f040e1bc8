// Stand-in for the Play games client's Players, with the stand-in sign-in service: an in-memory
// list of players that the host defines, and which of them is signed in (at first, a default
// player; Players.signOut leaves none).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Players {
	public static class LoadPlayersResult implements Result {
		private final List<Player> players;

		LoadPlayersResult(List<Player> Players) {
			players = Players;
		}

		public Status getStatus() { return new Status(0); }
		public List<Player> getPlayers() { return players; }
	}

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Player> connected = new ArrayList<Player>(), invitable = new ArrayList<Player>(), recent = new ArrayList<Player>();
	private int invitableGiven, recentGiven;
	private String signedIn = "player_0";

	public Players() {
		define(new Player(signedIn, "Player"), false, false, false);
	}

	/** Host: adds a player to the server, and to the lists named. */
	public void define(Player player, boolean isConnected, boolean isInvitable, boolean isRecentlyPlayedWith) {
		players.put(player.getPlayerId(), player);
		if (isConnected) connected.add(player);
		if (isInvitable) invitable.add(player);
		if (isRecentlyPlayedWith) recent.add(player);
	}

	/** Host: signs a defined player in. */
	public void signIn(String playerId) {
		signedIn = playerId;
	}

	/** Host: signs the player out. */
	public void signOut() {
		signedIn = null;
	}

	public Player signedInPlayer() {
		return getPlayer(signedIn);
	}

	/** The defined player of that id, or null. */
	public Player getPlayer(String playerId) {
		return players.get(playerId);
	}

	public Player getCurrentPlayer(GoogleApiClient client) {
		client.checkConnected();
		return signedInPlayer();
	}

	public String getCurrentPlayerId(GoogleApiClient client) {
		client.checkConnected();
		return signedIn;
	}

	public Intent getPlayerSearchIntent(GoogleApiClient client) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.PLAYER_SEARCH");
	}

	public Intent getCompareProfileIntent(GoogleApiClient client, Player player) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.COMPARE_PROFILE").putExtra("player", player);
	}

	public PendingResult<LoadPlayersResult> loadPlayer(GoogleApiClient client, String playerId) {
		client.checkConnected();
		List<Player> l = new ArrayList<Player>();
		if (players.containsKey(playerId)) l.add(players.get(playerId));
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(l));
	}

	public PendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client, boolean forceReload) {
		client.checkConnected();
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(new ArrayList<Player>(connected)));
	}

	public PendingResult<LoadPlayersResult> loadInvitablePlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		invitableGiven = 0;
		return loadMoreInvitablePlayers(client, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreInvitablePlayers(GoogleApiClient client, int pageSize) {
		client.checkConnected();
		List<Player> page = page(invitable, invitableGiven, pageSize);
		invitableGiven += page.size();
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(page));
	}

	public PendingResult<LoadPlayersResult> loadRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		recentGiven = 0;
		return loadMoreRecentlyPlayedWithPlayers(client, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize) {
		client.checkConnected();
		List<Player> page = page(recent, recentGiven, pageSize);
		recentGiven += page.size();
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(page));
	}

	private static List<Player> page(List<Player> all, int from, int size) {
		return new ArrayList<Player>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
	}
}
