/*
 * When the soft keyboard appears, posts the login dialog's hide runnable to the dialog's handler
 * with a 100 ms delay; the hidden-keyboard listener does the same with the show runnable.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class EmailLoginKeyboardShownListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {
    final NPEmailLoginDialog dialog;

    public EmailLoginKeyboardShownListener(NPEmailLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void onShowSoftKeyboard() {
        NPEmailLoginDialog.getHandler(dialog).postDelayed(NPEmailLoginDialog.getHideRunnable(dialog), 100);
    }
}
