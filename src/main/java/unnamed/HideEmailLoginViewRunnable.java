/*
 * When run, sets the login dialog's top container to GONE, which hides it and removes it from
 * layout.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;

public class HideEmailLoginViewRunnable implements Runnable {
    final NPEmailLoginDialog dialog;

    public HideEmailLoginViewRunnable(NPEmailLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void run() {
        NPEmailLoginDialog.getTopContainer(dialog).setVisibility(View.GONE);
    }
}
