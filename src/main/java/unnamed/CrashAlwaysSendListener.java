/*
 * Button handler for the always-send choice of a crash dialog: it calls
 * CrashManager.handleUserInput with CrashManagerUserInputAlwaysSend and null as the second
 * argument, plus the listener, weak reference and ignoreDefault flag. Those three values are
 * stored at construction and passed on unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashManagerUserInput;

/**
 * Implementation for "ALWAYS SEND" dialog button
 */
public final class CrashAlwaysSendListener implements DialogInterface.OnClickListener {

	public CrashAlwaysSendListener(CrashManagerListener listener, WeakReference reference, boolean ignoreDefault) {
		this.listener = listener;
		this.reference = reference;
		this.ignoreDefault = ignoreDefault;
	}

	final CrashManagerListener listener;
	/**
	 * Holding a WeakReference means this listener does not keep its referent from being collected.
	 */
	final WeakReference reference;
	final boolean ignoreDefault;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrashManager.handleUserInput(
				CrashManagerUserInput.CrashManagerUserInputAlwaysSend,
				null,
				listener,
				reference,
				ignoreDefault);
	}
}
