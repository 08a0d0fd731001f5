/*
 * When playback finishes, calls SetVideoEnd(true) on the owning VideoPlaybackRunnable's activity,
 * the same end signal the skip button sends.
 */
package unnamed;

import android.media.MediaPlayer;

//<editor-fold desc="class VideoCompletionListener">
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlaybackRunnable owner;

    VideoCompletionListener(final VideoPlaybackRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(final MediaPlayer vmp) {
        this.owner.activity.SetVideoEnd(true);
    }
}
//</editor-fold>
