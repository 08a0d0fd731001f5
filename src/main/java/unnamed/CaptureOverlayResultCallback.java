/*
 * Completes the capture-overlay flow begun by CaptureOverlayCallback. When the overlay activity
 * returns, it reports success (0 with an empty message) to the parent's listener and ignores the
 * request code, result code and returned Intent.
 */
package unnamed;

import android.content.Intent;

import kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback;

class CaptureOverlayResultCallback implements ActivityResultCallback {
    final  CaptureOverlayCallback parent;


    CaptureOverlayResultCallback(CaptureOverlayCallback parent) {
        this.parent = parent;
    }

    @Override // kr.co.callalin.mdev.android.activity.NPActivityResultManager.ActivityResultCallback
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (parent.listener != null) {
            parent.listener.onResult(0, "", null);
        }
    }
}
