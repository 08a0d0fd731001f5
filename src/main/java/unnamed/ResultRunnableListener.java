/*
 * Splits a request result into two paths: success runs a runnable, and any other error code goes
 * to an optional failure listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;
import kr.co.callalin.toy.listener.NPListener;

public class ResultRunnableListener implements NPListener
{
	final NPDataRestoreConfirmDialog dialog;
	final Runnable successRunnable;
	final NPListener failureListener;
	
	/**
	 * The failure listener comes before the success runnable in the arguments, unlike the order of
	 * the fields.
	 */
	public ResultRunnableListener(final NPDataRestoreConfirmDialog dialog, final NPListener failureListener, final Runnable successRunnable) {
		this.dialog = dialog;
		this.successRunnable = successRunnable;
		this.failureListener = failureListener;
	}
	
	@Override
	public void onResult(final NXToyResult result) {
		if (result.errorCode != NXToyErrorCode.SUCCESS.getCode()) {
			if (this.failureListener != null) {
				this.failureListener.onResult(result);
			}
		}
		else {
			// The success runnable is run without a null check, so it must be supplied.
			this.successRunnable.run();
		}
	}
}
