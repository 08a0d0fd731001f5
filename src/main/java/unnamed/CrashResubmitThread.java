/*
 * Background thread that calls CrashManager.submitStackTraces with the stored weak reference,
 * listener and crash metadata, then calls CrashManager.a with false. Both calls run in that order
 * on this thread rather than on the thread that starts it.
 */
package unnamed;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashMetaData;

/**
 * Worker thread to send the stack traces to the server.
 */
public final class CrashResubmitThread extends Thread {

	public CrashResubmitThread(WeakReference reference, CrashManagerListener listener, CrashMetaData crashMetaData) {
		this.reference = reference;
		this.listener = listener;
		this.data = crashMetaData;
	}

	final WeakReference reference;
	final CrashManagerListener listener;
	final CrashMetaData data;

	@Override
	public void run() {
		CrashManager.submitStackTraces(reference, listener, data);
		CrashManager.a(false);
	}
}
