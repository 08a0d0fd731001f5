/*
 * Runnable that shows the stored message as a long-duration toast, using the sign-up dialog's host
 * activity as its context.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class ShowToastRunnable2 implements Runnable {
	final NPEmailSignUpDialog dialog;
	final String message;
	
	public ShowToastRunnable2(final NPEmailSignUpDialog dialog, String message){
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(NPEmailSignUpDialog.getHostActivity(dialog), message, Toast.LENGTH_LONG).show();					
	}

}
