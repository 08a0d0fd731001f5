/*
 * Button handler for the don't-send choice of a crash dialog: it calls
 * CrashManager.handleUserInput with CrashManagerUserInputDontSend and a null second argument. The
 * stored listener, weak reference and ignoreDefault flag are forwarded exactly as they were given
 * to the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.objects.CrashManagerUserInput;

/**
 * Implementation for "DON'T SEND" dialog button
 */
public final class CrashDontSendListener implements DialogInterface.OnClickListener {
	public CrashDontSendListener(CrashManagerListener listener, WeakReference reference, boolean ignoreDefault) {
		this.listener = listener;
		this.reference = reference;
		this.ignoreDefault = ignoreDefault;
	}

	final CrashManagerListener listener;
	/**
	 * The referent is reachable only weakly through this field, so this listener alone does not
	 * keep it alive.
	 */
	final WeakReference reference;
	final boolean ignoreDefault;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CrashManager.handleUserInput(
				CrashManagerUserInput.CrashManagerUserInputDontSend,
				null,
				listener,
				reference,
				ignoreDefault);
	}
}
