/*
 * Asks the activity to reapply its fullscreen state on every system UI visibility change; the new
 * flags passed in are ignored.
 */
package unnamed;

import android.view.View;

import com.evrivel.ue4.GameActivity;

public class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final GameActivity activity;

    public FullscreenVisibilityListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int systemUiVisibility) {
        this.activity.updateFullscreen();
    }
}
