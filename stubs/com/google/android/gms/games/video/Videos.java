// Stand-in for Play Games' Videos API (Games.Videos): screen recording through the Play Games
// capture overlay; the work is done by the games service (games/GamesService.java).
package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Videos {

    interface CaptureStateResult extends Result {
        CaptureState getCaptureState();
    }

    Intent getCaptureOverlayIntent(GoogleApiClient client);

    PendingResult<CaptureStateResult> getCaptureState(GoogleApiClient client);
}
