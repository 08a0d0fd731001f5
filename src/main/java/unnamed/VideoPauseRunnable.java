/*
 * Pauses w and r and saves their current positions for VideoResumeRunnable to seek back to. It
 * skips w once GetVideoEnd is true or w is null, and skips r when it is null.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class VideoPauseRunnable implements Runnable {
    final GameActivity activity;

    public VideoPauseRunnable(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.GetVideoEnd() && this.activity.w != null) {
            this.activity.w.pause();
            this.activity.SetVideoStopPosition(this.activity.w.getCurrentPosition());
        }
        if (this.activity.r != null) {
            this.activity.r.pause();
            this.activity.SetPatchVideoStopPosition(this.activity.r.getCurrentPosition());
        }
    }
}
