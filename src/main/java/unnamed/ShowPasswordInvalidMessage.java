/*
 * Runnable that shows the localized check-password message in the login dialog's message area.
 * EmailLoginRequestListener2 posts it to the UI thread when the password is invalid.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

class ShowPasswordInvalidMessage implements Runnable {
    final EmailLoginRequestListener2 parent;

    ShowPasswordInvalidMessage(EmailLoginRequestListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NPEmailLoginDialog.getMessageArea(parent.dialog).setText(NPEmailLoginDialog.getLocalizedStrings(parent.dialog).getString(R.string.np_email_login_check_password_msg));
        // The area is set visible after the text is set, so it never shows stale text.
        NPEmailLoginDialog.getMessageArea(parent.dialog).setVisibility(View.VISIBLE);
    }
}
