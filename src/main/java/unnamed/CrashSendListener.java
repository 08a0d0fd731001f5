/*
 * Button handler for the send choice of a crash dialog: it calls CrashManager.handleUserInput with
 * CrashManagerUserInputSend and null as the second argument. The listener, weak reference and
 * ignoreDefault flag given to the constructor are forwarded without change.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashManagerUserInput;

/**
 * Implementation for "SEND" dialog button
 */
public final class CrashSendListener implements DialogInterface.OnClickListener {
	public CrashSendListener(CrashManagerListener listener, WeakReference reference, boolean ignoreDefault) {
		this.listener = listener;
		this.reference = reference;
		this.ignoreDefault = ignoreDefault;
	}

	final CrashManagerListener listener;
	/**
	 * Kept as a WeakReference, so holding this listener does not stop its referent from being
	 * collected.
	 */
	final WeakReference reference;
	final boolean ignoreDefault;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrashManager.handleUserInput(
				CrashManagerUserInput.CrashManagerUserInputSend,
				null,
				listener,
				reference,
				ignoreDefault);
	}
}
