// Stand-in for Google Play Games services (not served as a jar): video capture. Capture works for
// a connected client; the overlay is Play Games' own screen, started by its intent, and is not
// showing until then. A client that is not connected gets status 4, sign-in required.
package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public class Videos {

    public static final String ACTION_CAPTURE_OVERLAY = "com.google.android.gms.games.video.CAPTURE_OVERLAY";

    public interface CaptureStateResult extends Result {

        CaptureState getCaptureState();
    }

    public PendingResult<CaptureStateResult> getCaptureState(GoogleApiClient client) {
        Status status = client.hasConnectedApi(Games.API) ? new Status(0, null) : new Status(4, "Sign-in required");
        CaptureState state = new CaptureState(false);
        return new PendingResult<>(new CaptureStateResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public CaptureState getCaptureState() {
                return state;
            }
        });
    }

    public Intent getCaptureOverlayIntent(GoogleApiClient client) {
        return new Intent(ACTION_CAPTURE_OVERLAY);
    }
}
