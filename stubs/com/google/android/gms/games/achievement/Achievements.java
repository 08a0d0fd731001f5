// Stand-in for Play Games' Achievements API (Games.Achievements): the signed-in player's progress
// on the game's achievements; the work is done by the games service (games/GamesService.java).
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Achievements {

    interface UpdateAchievementResult extends Result {
    }

    interface LoadAchievementsResult extends Result {
        AchievementBuffer getAchievements();
    }

    Intent getAchievementsIntent(GoogleApiClient client);

    void unlock(GoogleApiClient client, String id);

    PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id);

    void increment(GoogleApiClient client, String id, int numSteps);

    PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps);

    void setSteps(GoogleApiClient client, String id, int numSteps);

    PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps);

    PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload);
}
