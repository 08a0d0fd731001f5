/*
 * When the keyboard detector reports the soft keyboard shown, this posts the runnable from
 * c(dialog) on d(dialog) with a 100 ms delay. That runnable then runs later through that view's
 * queue, not inside the detector callback.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView.OnShownKeyboardListener;

public class EmailLoginCheckKeyboardShownListener implements OnShownKeyboardListener {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckKeyboardShownListener(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShowSoftKeyboard() {
		NPEmailLoginCheckDialog.d(this.dialog).postDelayed(
				NPEmailLoginCheckDialog.c(this.dialog), 100);
	}

}
