/*
 * Once a MediaPlayer finishes preparing, sets it to loop, so the patch movie restarts each time it
 * reaches the end.
 */
package unnamed;

import android.media.MediaPlayer;

//<editor-fold desc="class LoopingPreparedListener">
class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    final PatchMovieRunnable owner;

    LoopingPreparedListener(final PatchMovieRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(final MediaPlayer vmp) {
        vmp.setLooping(true);
    }
}
//</editor-fold>
