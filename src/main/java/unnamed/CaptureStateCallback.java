/*
 * Decides whether Play Games video capture can be offered. It reads the capture-state result, logs
 * one of three outcomes, and launches the capture overlay only when recording is available.
 */
package unnamed;

import android.content.Intent;

import com.evrivel.ue4.GameActivity;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.video.Videos.CaptureStateResult;

public class CaptureStateCallback implements ResultCallback {

	final GameActivity activity;
	
	public CaptureStateCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResult(Result result) {
        // Every result is cast, so a Result of any other type throws ClassCastException here.
        handleCaptureState((CaptureStateResult) result);
    }
	

	public void handleCaptureState(CaptureStateResult result) {
        GameActivity.Log.debug("CaptureState onResult");
        // A nonzero status code counts as no support at all, and the overlay state is not checked
        // in that case.
        if (result.getStatus().getStatusCode() != 0) {
            GameActivity.Log.debug("GoogleVideoRecording is not supported");
        } else if (!result.getStatus().isSuccess() || result.getCaptureState().isOverlayVisible()) {
            GameActivity.Log.debug("GoogleVideoRecording is unavailable");
        } else {
            GameActivity.Log.debug("GoogleVideoRecording is available");
            Intent intent = Games.Videos.getCaptureOverlayIntent(GameActivity.d(this.activity));
            // Request code 777 marks this launch when its result reaches the activity's
            // onActivityResult.
            this.activity.startActivityForResult(intent, 777);
        }
    }
}
