/*
 * Exposes the Google Play Games Players API to B4A: current-player lookup, compare-profile and
 * player-search intents, reading a search result back from an intent, and paged loads of
 * connected, invitable, recently-played or single players. Initialize binds the static
 * Games.Players entry point, and every instance method dereferences it, so Initialize must run
 * first. Each call fetches the client from GooglePlayConnection.getAPIclient() at the moment it
 * runs. Load methods return a PendingResultWrapper tagged with Players.LoadPlayersResult.class.
 */
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.Players;

import java.util.ArrayList;

// Class for accessing the Players class from Google Play Services.

@BA.ShortName("GPlayPlayers")
public class PlayersWrapper {
	// Constants (intent extra)
	public static final String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";
	
	// Result map keys
	public static final String RESULTMAP_STATUS_CODE = "StatusCode";
	public static final String RESULTMAP_PLAYERS = "Players";
		
	protected Players _Players = null;

	public void Initialize() {
		_Players = Games.Players;
	}
	
	public boolean IsInitialized() {
		return (_Players != null);
	}
	
	public Intent GetCompareProfileIntent(PlayerWrapper Player) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.GetCompareProfileIntent");
		
		// A null Player argument throws here, while an uninitialized PlayerWrapper passes a null
		// Player on to the library.
		return _Players.getCompareProfileIntent(GooglePlayConnection.getAPIclient(), Player._Player);
	}
	
	public PlayerWrapper getCurrentPlayer() {
		// With DEBUG set, getCurrentPlayer runs twice: once for the log line and once for the
		// returned value.
		if (GooglePlayConnection.DEBUG) BA.Log("Players.CurrentPlayer="+_Players.getCurrentPlayer(GooglePlayConnection.getAPIclient()));
		
		return Utils.PlayerWrapperOrNull(_Players.getCurrentPlayer(GooglePlayConnection.getAPIclient()));
	}
	
	public String getCurrentPlayerId() {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.CurrentPlayerId="+_Players.getCurrentPlayerId(GooglePlayConnection.getAPIclient()));
		
		return Utils.StringOrEmpty(_Players.getCurrentPlayerId(GooglePlayConnection.getAPIclient()));
	}
	
	public Intent GetPlayerSearchIntent() {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.GetPlayerSearchIntent");
		
		return _Players.getPlayerSearchIntent(GooglePlayConnection.getAPIclient());
	}
	
	/**
	 * Static, so it works without Initialize. Only the first Player in the search-results list is
	 * returned, and a missing or empty list gives null; for example, an extra holding three
	 * players returns a wrapper for the first of them.
	 */
	public static PlayerWrapper GetPlayerFromIntentExtra(Intent Intent1) {
		ArrayList<Player> PlayersList = Intent1.getParcelableArrayListExtra(EXTRA_PLAYER_SEARCH_RESULTS);
		if ((PlayersList != null) && (PlayersList.size() > 0)) {
			return Utils.PlayerWrapperOrNull(PlayersList.get(0));
		} else {
			return null;
		}
	}
	
	public PendingResultWrapper LoadConnectedPlayers(boolean ForceReload) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadConnectedPlayers: ForceReload="+ForceReload);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadConnectedPlayers(GooglePlayConnection.getAPIclient(), ForceReload);
		// Every load method wraps its PendingResult with this same class token; only the library
		// call differs between them.
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
	
	public PendingResultWrapper LoadInvitablePlayers(int PageSize,boolean ForceReload) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadInvitablePlayers: PageSize="+PageSize+" ForceReload="+ForceReload);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadInvitablePlayers(GooglePlayConnection.getAPIclient(), PageSize, ForceReload);
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
	
	public PendingResultWrapper LoadMoreInvitablePlayers(int PageSize) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadMoreInvitablePlayers: PageSize="+PageSize);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadMoreInvitablePlayers(GooglePlayConnection.getAPIclient(), PageSize);
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
	
	public PendingResultWrapper LoadRecentlyPlayedWithPlayers(int PageSize,boolean ForceReload) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadRecentlyPlayedWithPlayers: PageSize="+PageSize+" ForceReload="+ForceReload);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadRecentlyPlayedWithPlayers(GooglePlayConnection.getAPIclient(), PageSize, ForceReload);
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
	
	public PendingResultWrapper LoadMoreRecentlyPlayedWithPlayers(int PageSize) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadMoreRecentlyPlayedWithPlayers: PageSize="+PageSize);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadMoreRecentlyPlayedWithPlayers(GooglePlayConnection.getAPIclient(), PageSize);
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
	
	/**
	 * PlayerId goes to the library as given; this method does not check it for null or empty.
	 */
	public PendingResultWrapper LoadPlayer(String PlayerId) {
		if (GooglePlayConnection.DEBUG) BA.Log("Players.LoadPlayer: PlayerId="+PlayerId);
		
		PendingResult<Players.LoadPlayersResult> PR = _Players.loadPlayer(GooglePlayConnection.getAPIclient(), PlayerId);
		return new PendingResultWrapper(PR, Players.LoadPlayersResult.class);
	}
}
