/*
 * Holds a bounded queue of requests and starts one background thread running WorkLoop over this
 * instance when a request arrives and no worker is marked as running. The running flag is shared
 * with that loop through the public fields; only `run` sets it to true here. The Context is kept
 * private and reached through the static `getContext` helper.
 */
package kr.co.callalin.npaccount.worker;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.request.NXToyRequest;

import unnamed.WorkLoop;

public class NPWork {

	public BlockingQueue<NXToyRequest> requestQueue;
	public AtomicBoolean running;

	NXToyRequest pendingRequest;
	private final Context context;
	
	public NPWork(Context context) {
		this.context = context;

		this.running = new AtomicBoolean(false);
		// Capacity is 10, and `add` on a full ArrayBlockingQueue throws IllegalStateException
		// rather than waiting.
		this.requestQueue = new ArrayBlockingQueue<NXToyRequest>(10);
	}
	
	private void startWorker() {
		Thread thread = new Thread(new WorkLoop(this)); 
		thread.start();
	}
	
	public void run(NXToyRequest request) {
		this.requestQueue.add(request);
		
		// The first request after the flag is false starts a thread; later requests only join the
		// queue for the running loop.
		if (!this.running.get()) {
			this.running.set(true);
			startWorker();
		} else {
			NXLog.debug("NPWork just add request");
		}
	}
	
	public static Context getContext(NPWork work) {
		return work.context;
	}
}
