// Stand-in for the Play games client's Players, with the stand-in sign-in service: the players that
// the host defines, and the one signed in (at first a default player; signOut leaves none).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.*;

import java.util.*;

public class Players {
	public static class LoadPlayersResult implements Result {
		private final List<Player> players;

		LoadPlayersResult(List<Player> Players) { players = Players; }
		/**
		 * Always status 0 (success) here, whatever was asked; the library's results can carry
		 * failure codes.
		 */
		public Status getStatus() { return new Status(0); }
		public List<Player> getPlayers() { return players; }
	}

	/** A list that is loaded a page at a time. */
	private static class Pages extends ArrayList<Player> {
		int given;

		List<Player> next(int size) {
			List<Player> l = new ArrayList<Player>(subList(Math.min(given, size()), Math.min(given + size, size())));
			given += l.size();
			return l;
		}
	}

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Pages connected = new Pages(), invitable = new Pages(), recent = new Pages();
	private String signedIn = "player_0";

	public Players() { define(new Player(signedIn, "Player"), false, false, false); }

	/** Host: adds a player to the server, and to the lists named. */
	public void define(Player player, boolean isConnected, boolean isInvitable, boolean isRecentlyPlayedWith) {
		players.put(player.playerId, player);
		if (isConnected) connected.add(player);
		if (isInvitable) invitable.add(player);
		if (isRecentlyPlayedWith) recent.add(player);
	}

	/** Host: signs a defined player in, or out. */
	public void signIn(String playerId) { signedIn = playerId; }
	public void signOut() { signedIn = null; }
	public Player signedInPlayer() { return getPlayer(signedIn); }
	/** The defined player of that id, or null. */
	public Player getPlayer(String playerId) { return players.get(playerId); }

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
		Player p = players.get(playerId);
		return give((p == null) ? Collections.<Player>emptyList() : Collections.singletonList(p));
	}

	/**
	 * forceReload is ignored here, since every load reads memory; in the library it clears cached
	 * data and fetches from the server.
	 */
	public PendingResult<LoadPlayersResult> loadConnectedPlayers(GoogleApiClient client, boolean forceReload) {
		client.checkConnected();
		return give(new ArrayList<Player>(connected));
	}

	/**
	 * forceReload is ignored here as well; only the page position restarts from the first
	 * invitable player.
	 */
	public PendingResult<LoadPlayersResult> loadInvitablePlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		invitable.given = 0;
		return loadMoreInvitablePlayers(client, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreInvitablePlayers(GoogleApiClient client, int pageSize) {
		client.checkConnected();
		return give(invitable.next(pageSize));
	}

	public PendingResult<LoadPlayersResult> loadRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize, boolean forceReload) {
		recent.given = 0;
		return loadMoreRecentlyPlayedWithPlayers(client, pageSize);
	}

	public PendingResult<LoadPlayersResult> loadMoreRecentlyPlayedWithPlayers(GoogleApiClient client, int pageSize) {
		client.checkConnected();
		return give(recent.next(pageSize));
	}

	private static PendingResult<LoadPlayersResult> give(List<Player> l) {
		return new PendingResult<LoadPlayersResult>(new LoadPlayersResult(l));
	}
}
