/*
 * When run, sets the sign-up dialog's top container to View.VISIBLE.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;

public class ShowSignUpViewRunnable implements Runnable {
    final NPEmailSignUpDialog dialog;

    public ShowSignUpViewRunnable(NPEmailSignUpDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        NPEmailSignUpDialog.getTopContainer(dialog).setVisibility(View.VISIBLE);
    }
}
