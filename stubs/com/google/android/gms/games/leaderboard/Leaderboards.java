// Stand-in for Play Games' Leaderboards API (Games.Leaderboards): the signed-in player's scores on
// the game's leaderboards; the work is done by the games service (games/GamesService.java).
// Time spans: 0 daily, 1 weekly, 2 all time; collections: 0 public, 1 social.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Leaderboards {

    interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    interface SubmitScoreResult extends Result {
    }

    Intent getAllLeaderboardsIntent(GoogleApiClient client);

    Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);

    PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection);

    void submitScore(GoogleApiClient client, String leaderboardId, long score);

    PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score);
}
