/*
 * Counterpart of VideoPauseRunnable: seeks w and r back to their saved stop positions and starts
 * them again. It skips w once its video has ended or w is null, and skips r when it is null.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class VideoResumeRunnable implements Runnable {
    final GameActivity activity;

    public VideoResumeRunnable(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.GetVideoEnd() && this.activity.w != null) {
            this.activity.w.seekTo(this.activity.GetVideoStopPosition());
            this.activity.w.start();
        }
        if (this.activity.r != null) {
            this.activity.r.seekTo(this.activity.GetPatchVideoStopPosition());
            this.activity.r.start();
        }
    }
}
