/*
 * On click, posts a task to the dialog activity's UI thread that asks the login dialog to send a
 * login request for the email captured at construction.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginSubmitClickListener implements View.OnClickListener {
    final NPEmailLoginDialog dialog;
    final String email;

    public EmailLoginSubmitClickListener(NPEmailLoginDialog parent, String id) {
        dialog = parent;
        email = id;
    }

    @Override
    public void onClick(View view) {
        NPEmailLoginDialog.getActivityForSession(dialog).runOnUiThread(new EmailLoginSubmitRunnable(this));
    }
}
