/*
 * Runnable that fixes the buffer size of the surface holder of GameActivity.x's view, using
 * GameActivity.v as the width and GameActivity.w as the height.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;

public class SurfaceFixedSizeRetryRunnable implements Runnable{
	final GameActivity activity;
	
	public SurfaceFixedSizeRetryRunnable(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
        GameActivity.x(this.activity).getHolder().setFixedSize(GameActivity.v(this.activity), GameActivity.w(this.activity));
    }
}
