/*
 * Runnable that, when run, passes the stored ActivityHandler to the static ActivityHandler.k call.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class ActivityHandlerTask2 implements Runnable {

	final ActivityHandler handler;
	
	public ActivityHandlerTask2(ActivityHandler handler) {
		this.handler = handler;
	}

	@Override
    public void run() {
        ActivityHandler.k(handler);
    }

}
