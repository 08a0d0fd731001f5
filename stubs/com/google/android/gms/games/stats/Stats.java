// Stand-in for Play Games' Stats API (Games.Stats): the signed-in player's play statistics; the
// work is done by the games service (games/GamesService.java).
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Stats {

    interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }

    PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload);
}
