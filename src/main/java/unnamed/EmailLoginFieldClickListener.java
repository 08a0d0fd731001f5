/*
 * On click, posts a task to the dialog activity's UI thread that opens password reset for the
 * email captured at construction.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class EmailLoginFieldClickListener implements View.OnClickListener {
    final NPEmailLoginDialog dialog;
    final String email;

    public EmailLoginFieldClickListener(NPEmailLoginDialog parent, String id) {
        dialog = parent;
        email = id;
    }

    @Override
    public void onClick(View view) {
        NPEmailLoginDialog.getActivityForFieldClick(dialog).runOnUiThread(new EmailLoginFieldClickRunnable(this));
    }
}
