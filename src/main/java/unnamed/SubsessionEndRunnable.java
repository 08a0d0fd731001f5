/*
 * Task that calls ActivityHandler.g and then h on the stored handler, logs Subsession end at
 * verbose level, and finally calls i, in that fixed order.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class SubsessionEndRunnable implements Runnable {

		public SubsessionEndRunnable(ActivityHandler activityHandler) {
			this.handler = activityHandler;
		}

		@Override
		public void run() {
			ActivityHandler.g(handler);
			ActivityHandler.h(handler);
			ActivityHandler.e(handler).verbose("Subsession end");
			ActivityHandler.i(handler);
		}

		final ActivityHandler handler;
	}
