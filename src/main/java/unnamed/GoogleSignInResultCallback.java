/*
 * Handles the activity result for request code 9011 and ignores every other code. It first clears
 * the game's sign-in-clicked and resolving-connection-failure flags. On a result code of -1 it
 * calls connect on the game's API client and registers itself again for 9011. Otherwise it tells a
 * non-null listener that the user cancelled, with 90201.
 */
package unnamed;

import android.content.Intent;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback;

public class GoogleSignInResultCallback implements ActivityResultCallback {
    final NPGoogleGame game;
    final NPAuthListener listener;

    public GoogleSignInResultCallback(NPGoogleGame game, NPAuthListener listener) {
        this.game = game;
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCodeTemp, int resultCode, Intent data) {
        if (requestCodeTemp != 9011) {
            return;
        }
        // The flags are cleared before branching, so they reset on both success and cancel.
        NPGoogleGame.setSignInClicked(game, false);
        NPGoogleGame.setResolvingConnectionFailure(game, false);

        // -1 is Activity.RESULT_OK. Every other result code, including a plain cancel, is reported
        // as "user cancel".
        if (resultCode == -1) {
            NPGoogleGame.getApiClient(game).connect();
            NPGoogleGame.getActivityResultManager(game).registerActivityResultCallback(9011, this);
        }
        else if (null != listener) {
            listener.onResult(90201, "user cancel", null);
        }
    }
}
