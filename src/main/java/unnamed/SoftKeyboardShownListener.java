/*
 * When the detector view reports that the soft keyboard is shown, this posts the runnable from
 * getHideKeyboardRunnable on the dialog's handler after 100 ms, mirroring
 * SoftKeyboardHiddenListener.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SoftKeyboardShownListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener{
	final NPEmailSignUpDialog dialog;
	
	public SoftKeyboardShownListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onShowSoftKeyboard() {
		NPEmailSignUpDialog.getHandler(dialog).postDelayed(NPEmailSignUpDialog.getHideKeyboardRunnable(dialog), 100);
	}
}
