package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games' Games entry point (leaderboards only). Submitted scores are kept
 * per leaderboard id (the best one, as a leaderboard shows it), and the boards are an Intent for the
 * activity to start. Calls are recorded in calls as "Games.name(args)".
 */
public final class Games {
	public static final List<String> calls = new ArrayList<String>();

	public static final class Leaderboards {
		/** Best submitted score per leaderboard id. */
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			calls.add("Games.Leaderboards.submitScore(" + leaderboardId + ", " + score + ")");
			Long best = scores.get(leaderboardId);
			if (best == null || score > best) {
				scores.put(leaderboardId, score);
			}
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			calls.add("Games.Leaderboards.getAllLeaderboardsIntent");
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
