/*
 * When the keyboard detector reports the soft keyboard hidden, this posts the runnable from
 * e(dialog) on d(dialog) with a 100 ms delay. That runnable then runs later through that view's
 * queue, not inside the detector callback.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView.OnHiddenKeyboardListener;

public class EmailLoginCheckKeyboardHiddenListener implements OnHiddenKeyboardListener {

	final NPEmailLoginCheckDialog dialog;

	public EmailLoginCheckKeyboardHiddenListener(NPEmailLoginCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onHiddenSoftKeyboard() {
		NPEmailLoginCheckDialog.d(this.dialog).postDelayed(
				NPEmailLoginCheckDialog.e(this.dialog), 100);
	}

}
