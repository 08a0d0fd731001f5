/*
 * When the detector view reports that the soft keyboard is hidden, this posts the runnable from
 * getShowKeyboardRunnable on the dialog's handler, to run after 100 ms.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class SoftKeyboardHiddenListener implements
		NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {
	final NPEmailSignUpDialog dialog;
	
	public SoftKeyboardHiddenListener(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onHiddenSoftKeyboard() {
		NPEmailSignUpDialog.getHandler(dialog).postDelayed(NPEmailSignUpDialog.getShowKeyboardRunnable(dialog), 100);
		
	}

}
