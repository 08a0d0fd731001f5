/*
 * Click handler for the video skip button: calls AndroidThunkJava_StopMovie and then
 * SetVideoEnd(true), both on GameActivity.a.
 */
package unnamed;

import android.view.View;

import com.evrivel.ue4.GameActivity;

//<editor-fold desc="class StopMovieClickListener">
class StopMovieClickListener implements View.OnClickListener {
    final VideoPlaybackRunnable owner;

    StopMovieClickListener(final VideoPlaybackRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        GameActivity.a.AndroidThunkJava_StopMovie();
        GameActivity.a.SetVideoEnd(true);
    }
}
//</editor-fold>
