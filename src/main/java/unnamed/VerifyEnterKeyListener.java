/*
 * Forwards the password field's enter-key event to the verify view; the handler only hides the
 * soft keyboard, sending nothing and calling no listener.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPPasswordEditText;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;

/**
 * The keyboard's done key on the verify screen puts the keyboard away (a full password is sent as
 * it is typed).
 */
public class VerifyEnterKeyListener implements NXPPasswordEditText.OnEnterKeyEventListener {
    final NXPSecondPasswordVerifyView view;

    public VerifyEnterKeyListener(NXPSecondPasswordVerifyView view) {
        this.view = view;
    }

    @Override
    public void onEnterKeyEvent() {
        view.hideSoftKeyboard();
    }
}
