/*
 * Posted to the UI thread by EmailLoginFieldClickListener; asks the login dialog to open password
 * reset for that listener's stored email.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

class EmailLoginFieldClickRunnable implements Runnable {
    final EmailLoginFieldClickListener parent;

    EmailLoginFieldClickRunnable(EmailLoginFieldClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NPEmailLoginDialog.invokeOpenResetPassword(parent.dialog, parent.email);
    }
}
