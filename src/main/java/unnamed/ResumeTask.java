/*
 * Wraps one static call on NxSDKGeneratedValues in a Runnable, so the resume work for the given
 * values can be handed to an executor.
 */
package unnamed;

import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;

/**
 * Runs the generated values' resume work (device ids, then the signature request) on their queue.
 */
public class ResumeTask implements Runnable {
	final NxSDKGeneratedValues values;

	public ResumeTask(NxSDKGeneratedValues values) {
		this.values = values;
	}

	@Override
	public void run() {
		NxSDKGeneratedValues.callAsynchronousOnResume(values);
	}
}
