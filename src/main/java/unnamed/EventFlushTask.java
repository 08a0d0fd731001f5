/*
 * Runnable that sends one batch of analytics events: it drains up to maxEventsPerBatch events from
 * a shared PriorityBlockingQueue, records them in a shared in-flight list, wraps them with the API
 * key into a JSON body and posts it through NxHttpService. Both constructors fill the same fields:
 * the public one reads them from an NxAdapterSignal, and the package-private one takes them
 * directly. The queue and the list belong to the owner, and the HTTP handler receives the same
 * batch list along with the answer.
 */
package unnamed;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.adapters.NxAdapterSignal;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One batch send of the analytics adapter: takes up to the batch size of queued events (highest
 * priority first), marks them in flight and posts them with the API key to the analytics server's
 * "api/events" path of the current environment; the handler gets the answer with the batch as the
 * task's companion data. Then it waits the send cooldown (seconds) before the queue's next task.
 */
public class EventFlushTask implements Runnable {
	/**
	 * Appended to the configured server URL with no separator, so that URL must end in a slash: a
	 * base ending in /v1/ gives /v1/api/events.
	 */
	private static final String EVENTS_PATH = "api/events";

	private final String tag;
	private final PriorityBlockingQueue<NxEvent> priorityQueue;
	private final List<NxEvent> inFlightEvents;
	private final NxAnalyticsConfiguration analyticsConfiguration;
	private final int maxEventsPerBatch;
	private final int sendCooldown;
	private final NxHttpTaskHandler handler;

	/**
	 * The flush threshold is the adapter's to check before it queues this task.
	 */
	public EventFlushTask(NxAdapterSignal signal, int flushMaxQueue, int maxEventsPerBatch, int sendCooldown, NxHttpTaskHandler handler) {
		this(NxAdapterSignal.getLogTag(), NxAdapterSignal.getPriorityQueue(signal), NxAdapterSignal.getInFlightEvents(signal),
				NxAdapterSignal.getAnalyticsConfiguration(signal), maxEventsPerBatch, sendCooldown, handler);
	}

	/**
	 * Shared by both public paths; it stores references, so the queue and list stay the owner's
	 * own objects.
	 */
	EventFlushTask(String tag, PriorityBlockingQueue<NxEvent> priorityQueue, List<NxEvent> inFlightEvents,
			NxAnalyticsConfiguration analyticsConfiguration, int maxEventsPerBatch, int sendCooldown, NxHttpTaskHandler handler) {
		this.tag = tag;
		this.priorityQueue = priorityQueue;
		this.inFlightEvents = inFlightEvents;
		this.analyticsConfiguration = analyticsConfiguration;
		this.maxEventsPerBatch = maxEventsPerBatch;
		this.sendCooldown = sendCooldown;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<NxEvent> batch = new ArrayList<>();
		NxEvent event;
		// poll never blocks: with 3 events queued and a batch size of 50, the loop takes the 3 and
		// stops; with 120 queued it takes 50 in priority order and leaves 70; a batch size of 0 or
		// less takes none.
		while (batch.size() < maxEventsPerBatch && (event = priorityQueue.poll()) != null) {
			batch.add(event);
		}
		if (batch.isEmpty()) {
			// An empty batch ends the run at once, with no cooldown.
			return;
		}
		// The events are marked in flight before the body is built, so they are still counted
		// while out of the queue.
		inFlightEvents.addAll(batch);

		try {
			JSONArray events = new JSONArray();
			for (NxEvent inFlight : batch) {
				events.put(inFlight.toEventJSON());
			}
			JSONObject payload = new JSONObject();
			payload.put("api_key", NxActivityManager.getInstance().getApiKey());
			payload.put("events", events);

			// The environment is read on every run, so a change takes effect with the next batch.
			String url = analyticsConfiguration.getApiServerUrl(NxActivityManager.getInstance().getEnvironment()) + EVENTS_PATH;
			NxLogger.verbose(tag, "[EventFlushTask] Sending %d events to %s", batch.size(), url);
			NxHttpService.getInstance().sendPostJson(url, payload.toString(), handler, batch);
		} catch (JSONException e) {
			NxLogger.error(tag, "[EventFlushTask] Could not build the batch: %s", e.getMessage());
			// If the JSON cannot be built, the batch goes back to the queue and leaves the
			// in-flight list, so no event is lost; the cooldown is skipped.
			priorityQueue.addAll(batch);
			inFlightEvents.removeAll(batch);
			return;
		}

		try {
			// The sleep holds the thread that ran the task, so a cooldown of 5 blocks it for 5000
			// ms; multiplying by 1000L keeps large values from overflowing an int.
			Thread.sleep(sendCooldown * 1000L);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so that the thread's owner can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
