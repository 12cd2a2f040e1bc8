/*
 * Pairs a Google Play PendingResult with the result class it will produce; the class is recorded
 * by the constructor because the generic type is not available at run time. SetResultCallback
 * registers a callback that, on delivery, turns the Result into a B4A Map through ToMap and raises
 * <event>_onresult with it on the given BA. ToMap puts the status code for every result and then
 * compares the recorded class with a fixed set of Achievements, Players and TurnBasedMultiplayer
 * result classes to add the one payload key that class carries.
 */
package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

/**
 * A result that comes later: SetResultCallback raises <EventName>_onresult (Result As Map) when it
 * comes. The Map holds StatusCode, and the keys (the RESULTMAP_* constants of the wrappers) that
 * the result class given to the constructor carries.
 */
@BA.ShortName("GPlayPendingResult")
public class PendingResultWrapper {
	/**
	 * Typed with Result so one callback type serves every wrapped result; null after the
	 * no-argument constructor, as IsInitialized reports.
	 */
	protected PendingResult<Result> _PR = null;
	/**
	 * Compared by identity in ToMap; a class matching no branch gives a Map holding only the
	 * status code.
	 */
	private Class<?> _ResultClass;

	public PendingResultWrapper() {
	}

	@SuppressWarnings("unchecked")
	public PendingResultWrapper(PendingResult<? extends Result> PR, Class<?> ResultClass) {
		// The unchecked cast lets the callback be a ResultCallback<Result>; ToMap casts each
		// result back using the class recorded next.
		_PR = (PendingResult<Result>) PR;
		_ResultClass = ResultClass;
	}

	public boolean IsInitialized() {
		return _PR != null;
	}

	public void SetResultCallback(final BA ba, String EventName) {
		if (GooglePlayConnection.DEBUG) BA.Log("PendingResult.SetResultCallback: " + EventName);
		// e.g. Achievements gives achievements_onresult.
		final String evtName = EventName.toLowerCase(BA.cul) + "_onresult";
		_PR.setResultCallback(new ResultCallback<Result>() {
			@Override
			public void onResult(Result result) {
				if (GooglePlayConnection.DEBUG) BA.Log("PendingResult.onResult: " + result.getStatus().getStatusCode());
				// The sender is this wrapper, not the anonymous callback, and the only argument is
				// the converted Map.
				ba.raiseEvent(PendingResultWrapper.this, evtName, ToMap(result));
			}
		});
	}

	private Map ToMap(Result result) {
		Map m = new Map();
		m.Initialize();
		// Put before any class-specific key, so every result Map has a status code.
		m.Put(AchievementsWrapper.RESULTMAP_STATUS_CODE, result.getStatus().getStatusCode());
		if (_ResultClass == Achievements.UpdateAchievementResult.class) {
			// A null achievement id becomes the empty string.
			m.Put(AchievementsWrapper.RESULTMAP_ACHIEVEMENT_ID, Utils.StringOrEmpty(((Achievements.UpdateAchievementResult) result).getAchievementId()));
		} else if (_ResultClass == Achievements.LoadAchievementsResult.class) {
			List l = new List();
			l.Initialize();
			// Each Achievement is wrapped in the order getAchievements returns, so list indices
			// follow that order.
			for (Achievement a : ((Achievements.LoadAchievementsResult) result).getAchievements())
				l.Add(new AchievementWrapper(a));
			m.Put(AchievementsWrapper.RESULTMAP_ACHIEVEMENTS, l);
		} else if (_ResultClass == Players.LoadPlayersResult.class) {
			// The helper turns a null players list into an empty B4A List.
			m.Put(PlayersWrapper.RESULTMAP_PLAYERS, Utils.FromListToB4AList_Player(((Players.LoadPlayersResult) result).getPlayers()));
		} else if (_ResultClass == TurnBasedMultiplayer.InitiateMatchResult.class) {
			// A null match is stored as null rather than as an uninitialized wrapper; the next
			// three branches do the same.
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.InitiateMatchResult) result).getMatch()));
		} else if (_ResultClass == TurnBasedMultiplayer.UpdateMatchResult.class) {
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.UpdateMatchResult) result).getMatch()));
		} else if (_ResultClass == TurnBasedMultiplayer.LeaveMatchResult.class) {
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.LeaveMatchResult) result).getMatch()));
		} else if (_ResultClass == TurnBasedMultiplayer.LoadMatchResult.class) {
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.LoadMatchResult) result).getMatch()));
		} else if (_ResultClass == TurnBasedMultiplayer.CancelMatchResult.class) {
			// A cancel result carries only the match id, empty when null.
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCH_ID, Utils.StringOrEmpty(((TurnBasedMultiplayer.CancelMatchResult) result).getMatchId()));
		} else if (_ResultClass == TurnBasedMultiplayer.LoadMatchesResult.class) {
			List l = new List();
			l.Initialize();
			// Each match is wrapped in order into a new B4A List.
			for (TurnBasedMatch match : ((TurnBasedMultiplayer.LoadMatchesResult) result).getMatches())
				l.Add(new TurnBasedMatchWrapper(match));
			m.Put(TurnBasedMultiplayerWrapper.RESULTMAP_MATCHES, l);
		}
		return m;
	}
}
