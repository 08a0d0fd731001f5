/*
 * Does the same work as SurfaceFixedSizeRetryRunnable: it fixes the surface buffer of
 * GameActivity.x's view to width v and height w, and the surface is then scaled to the view.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class SurfaceFixedSizeRunnable implements Runnable {
    final GameActivity activity;

    public SurfaceFixedSizeRunnable(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        GameActivity.x(this.activity).getHolder().setFixedSize(GameActivity.v(this.activity), GameActivity.w(this.activity));
    }
}
