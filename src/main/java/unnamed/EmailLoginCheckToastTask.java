/*
 * Shows message as a long toast, using the Context that i(dialog) returns. Wrapping it in a
 * Runnable lets the toast be posted onto the UI thread.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;

public class EmailLoginCheckToastTask implements Runnable {

	final NPEmailLoginCheckDialog dialog;

	final String message;

	public EmailLoginCheckToastTask(NPEmailLoginCheckDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(NPEmailLoginCheckDialog.i(this.dialog), this.message, Toast.LENGTH_LONG)
				.show();
	}

}
