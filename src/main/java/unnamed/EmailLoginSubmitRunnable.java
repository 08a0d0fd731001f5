/*
 * Posted to the UI thread by EmailLoginSubmitClickListener; starts the login request with that
 * listener's stored email.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

class EmailLoginSubmitRunnable implements Runnable {
    final EmailLoginSubmitClickListener parent;

    EmailLoginSubmitRunnable(EmailLoginSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NPEmailLoginDialog.invokeRequestLogin(parent.dialog, parent.email);
    }
}
