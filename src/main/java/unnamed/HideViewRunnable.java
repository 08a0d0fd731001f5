/*
 * Runnable that hides the sign-up dialog's top container by setting it to GONE, so the container
 * also takes no layout space.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class HideViewRunnable implements Runnable {
	final NPEmailSignUpDialog dialog;
	
	public HideViewRunnable(NPEmailSignUpDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void run(){
		NPEmailSignUpDialog.getTopContainer(dialog).setVisibility(View.GONE);
	}
}
