/*
 * When the soft keyboard appears, posts the reset-password dialog's hide runnable to its handler
 * after 100 ms; the hidden-keyboard counterpart posts the show runnable.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class ResetPasswordKeyboardShownListener implements NXSoftKeyboardDectectorView.OnShownKeyboardListener {
    final NPEmailResetPasswordDialog dialog;

    public ResetPasswordKeyboardShownListener(NPEmailResetPasswordDialog parent) {
        dialog = parent;
    }

    @Override
    public void onShowSoftKeyboard() {
        NPEmailResetPasswordDialog.getHandler(dialog).postDelayed(NPEmailResetPasswordDialog.getHideRunnable(dialog), 100);
    }
}
