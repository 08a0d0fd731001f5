/*
 * Focuses the verify view's password field and asks the input method manager to show the keyboard
 * for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPPasswordEditText;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;

/**
 * Brings up the keyboard for the verify screen's password.
 */
public class ShowKeyboardTask implements Runnable {
    final NXPSecondPasswordVerifyView view;

    public ShowKeyboardTask(NXPSecondPasswordVerifyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        NXPPasswordEditText field = NXPSecondPasswordVerifyView.getPasswordEditText(view);
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is set first because showSoftInput is meant for the view that has input focus;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        field.requestFocus();
        inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
