/*
 * Decides whether to open the Google Play Games screen-capture overlay after a capture-state
 * query. If the query succeeded and the overlay is hidden, it registers a
 * CaptureOverlayResultCallback under request code 9015 and then starts the overlay intent with
 * that same code. Otherwise it reports to the optional listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.video.Videos;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;

public class CaptureOverlayCallback implements ResultCallback {
	final NPGoogleGame game;
	final NPAuthListener listener;
	final Activity activity;

	public CaptureOverlayCallback(NPGoogleGame game, NPAuthListener listener, Activity activity) {
		this.game = game;
		this.listener = listener;
		this.activity = activity;
	}

    @Override
    public void onResult(Result result) {
        handleCaptureState((Videos.CaptureStateResult) result);
    }

	public void handleCaptureState(Videos.CaptureStateResult state) {
		if (state.getStatus().getStatusCode() == 0) {
			if (state.getStatus().isSuccess() && !state.getCaptureState().isOverlayVisible()) {
				Intent captureOverlayIntent = Games.Videos.getCaptureOverlayIntent(NPGoogleGame.getApiClient(game));
				// Registration happens before startActivityForResult so that request 9015 already
				// has a handler when the overlay activity returns.
				NPGoogleGame.getActivityResultManager(game).registerActivityResultCallback(9015, new CaptureOverlayResultCallback(this));
				activity.startActivityForResult(captureOverlayIntent, 9015);
			} else {
				if (listener != null) {
					listener.onResult(90615, "Google screen capture function is already running.", null);
				}
			}
		} else {
			if (listener != null) {
				// A failed query forwards its own status code, and the empty-string prefix turns a
				// null status message into the text "null".
				listener.onResult(state.getStatus().getStatusCode(), "" + state.getStatus().getStatusMessage(), null);
			}
		}
	}
}
