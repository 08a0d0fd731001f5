/*
 * When the soft keyboard hides, posts the reset-password dialog's show runnable to its handler
 * after 100 ms; the shown-keyboard counterpart posts the hide runnable.
 */
package unnamed;

import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;

public class ResetPasswordKeyboardHiddenListener implements NXSoftKeyboardDectectorView.OnHiddenKeyboardListener {
    final NPEmailResetPasswordDialog dialog;

    public ResetPasswordKeyboardHiddenListener(NPEmailResetPasswordDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onHiddenSoftKeyboard() {
        NPEmailResetPasswordDialog.getHandler(dialog).postDelayed(NPEmailResetPasswordDialog.getShowRunnable(dialog), 100);
    }
}
