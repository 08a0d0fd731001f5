/*
 * When the soft keyboard hides, posts the login dialog's show runnable to the dialog's handler
 * with a 100 ms delay, so it runs later on the handler rather than inside this callback.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class EmailLoginKeyboardHiddenListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {
    final NPEmailLoginDialog dialog;

    public EmailLoginKeyboardHiddenListener(NPEmailLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        NPEmailLoginDialog.getHandler(dialog).postDelayed(NPEmailLoginDialog.getShowRunnable(dialog), 100);
    }
}
