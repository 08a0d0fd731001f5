/*
 * Builds an EventFlushTask over an NxEventHandler's priority queue and in-flight list, with
 * NxEventHandler's tag and the analytics configuration.
 */
package unnamed;

import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.handler.NxEventHandler;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;

/**
 * The batch send of the event handler: the same send as EventFlushTask, over the handler's queues.
 */
public class EventBatchTask extends EventFlushTask {

	public EventBatchTask(NxEventHandler eventHandler, int flushMaxQueue, int maxEventsPerBatch, int sendCooldown, NxHttpTaskHandler handler) {
		// The configuration comes from NxConfigurationManager's singleton at construction, not
		// from the handler; batch size, cooldown and HTTP handler go to the parent unchanged.
		super(NxEventHandler.getTag(), NxEventHandler.getPriorityQueue(eventHandler), NxEventHandler.getInFlightEvents(eventHandler),
				NxConfigurationManager.getInstance().getAnalyticsConfiguration(), maxEventsPerBatch, sendCooldown, handler);
	}
}
