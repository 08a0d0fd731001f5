/*
 * Delivers a failed event-tracking response when run. It reads the failure data from the stored
 * response and passes it to onFinishedEventTrackingFailed on the object reached through
 * ActivityHandler.o(handler).n.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.EventResponseData;

public class EventTrackingFailedRunnable implements Runnable
{
	final ActivityHandler handler;
	final EventResponseData data;
	
	public EventTrackingFailedRunnable(final ActivityHandler handler, final EventResponseData data) {
		this.handler = handler;
		this.data = data;
	}
	
	@Override
	public void run() {
		ActivityHandler.o(this.handler).n.onFinishedEventTrackingFailed(this.data.getFailureResponseData());
	}
}
