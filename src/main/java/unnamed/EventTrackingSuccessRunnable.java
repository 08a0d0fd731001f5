/*
 * Passes the event response's success data to the onFinishedEventTrackingSucceeded callback,
 * reached through the given ActivityHandler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.EventResponseData;

/*
 * Runnable class for when tracking events succeeds
 */
public class EventTrackingSuccessRunnable implements Runnable {
	final ActivityHandler handler;
	final EventResponseData data;
	
	public EventTrackingSuccessRunnable(ActivityHandler h, EventResponseData data){
		handler = h;
		this.data = data;
	}

	@Override
	public void run() {
		ActivityHandler.o(this.handler).m.onFinishedEventTrackingSucceeded(data.getSuccessResponseData());
	}
}
