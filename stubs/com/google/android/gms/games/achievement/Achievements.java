// Stand-in for the Play games client's Achievements: the achievements that the host defines, and each
// player's progress on them, in memory.
package com.google.android.gms.games.achievement;

import static com.google.android.gms.games.achievement.Achievement.*;

import android.content.Intent;

import com.google.android.gms.common.api.*;
import com.google.android.gms.games.*;

import java.util.*;

public class Achievements {
	public static class UpdateAchievementResult implements Result {
		private final int status;
		private final String id;

		UpdateAchievementResult(int Status, String Id) { status = Status; id = Id; }
		public Status getStatus() { return new Status(status); }
		public String getAchievementId() { return id; }
	}

	public static class LoadAchievementsResult implements Result {
		private final List<Achievement> achievements;

		LoadAchievementsResult(List<Achievement> Achievements) { achievements = Achievements; }
		/**
		 * Always status 0 (success) here; the library's load can report failure codes.
		 */
		public Status getStatus() { return new Status(0); }
		public List<Achievement> getAchievements() { return achievements; }
	}

	private static final int OK = 0, UNLOCK_FAILURE = 3000, UNKNOWN = 3001, NOT_INCREMENTAL = 3002, UNLOCKED = 3003;
	private static final int REVEAL = 0, UNLOCK = 1, INCREMENT = 2, SET_STEPS = 3;
	private final Map<String, Achievement> defined = new LinkedHashMap<String, Achievement>(), progress = new HashMap<String, Achievement>();

	/** Host: defines an achievement, in the state that each player starts from. */
	public void define(Achievement achievement) { defined.put(achievement.achievementId, achievement); }

	public Intent getAchievementsIntent(GoogleApiClient client) {
		client.checkConnected();
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	/**
	 * forceReload is ignored: each load reads the in-memory copies, where the library can clear
	 * its cache and fetch from the server.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		client.checkConnected();
		List<Achievement> l = new ArrayList<Achievement>();
		for (String id : defined.keySet()) l.add(mine(id));
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(l));
	}

	/**
	 * Each of these forms changes the in-memory copy before it returns; in the library the change
	 * goes to the server in the background.
	 */
	public void unlock(GoogleApiClient client, String id) { update(client, id, UNLOCK, 0); }
	public void reveal(GoogleApiClient client, String id) { update(client, id, REVEAL, 0); }
	public void increment(GoogleApiClient client, String id, int numSteps) { update(client, id, INCREMENT, numSteps); }
	public void setSteps(GoogleApiClient client, String id, int numSteps) { update(client, id, SET_STEPS, numSteps); }
	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) { return update(client, id, UNLOCK, 0); }
	public PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id) { return update(client, id, REVEAL, 0); }
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) { return update(client, id, INCREMENT, numSteps); }
	public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps) { return update(client, id, SET_STEPS, numSteps); }

	/** The signed-in player's copy of an achievement, or null for an unknown id. */
	private Achievement mine(String id) {
		Player p = Games.Players.signedInPlayer();
		String key = p.playerId + "/" + id;
		if (!progress.containsKey(key) && defined.containsKey(id)) progress.put(key, defined.get(id).copyFor(p));
		return progress.get(key);
	}

	private PendingResult<UpdateAchievementResult> update(GoogleApiClient client, String id, int op, int steps) {
		client.checkConnected();
		Achievement a = mine(id);
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult((a == null) ? UNKNOWN : apply(a, op, steps), id));
	}

	private static int apply(Achievement a, int op, int steps) {
		if (op == REVEAL) {
			if (a.state == STATE_HIDDEN) changeState(a, STATE_REVEALED);
			return OK;
		}
		if (op == UNLOCK) {
			if (a.type == TYPE_INCREMENTAL) return UNLOCK_FAILURE;
			changeState(a, STATE_UNLOCKED);
			return OK;
		}
		if (a.type != TYPE_INCREMENTAL) return NOT_INCREMENTAL;
		int target = Math.min(a.totalSteps, (op == INCREMENT) ? a.currentSteps + steps : Math.max(a.currentSteps, steps));
		if (target != a.currentSteps) {
			a.currentSteps = target;
			a.lastUpdatedTimestamp = System.currentTimeMillis();
		}
		if (a.currentSteps == a.totalSteps) changeState(a, STATE_UNLOCKED);
		return (a.state == STATE_UNLOCKED) ? UNLOCKED : OK;
	}

	private static void changeState(Achievement a, int state) {
		if (a.state != state) {
			a.state = state;
			a.lastUpdatedTimestamp = System.currentTimeMillis();
		}
	}
}
