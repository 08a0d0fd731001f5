/*
 * Runnable that hides the soft keyboard using the window token of the verify view's password
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPPasswordEditText;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;

/**
 * Puts the keyboard of the verify screen away.
 */
public class HideKeyboardTask implements Runnable {
    final NXPSecondPasswordVerifyView view;

    public HideKeyboardTask(NXPSecondPasswordVerifyView view) {
        this.view = view;
    }

    /**
     * The token comes from the field, and getWindowToken is null while the field is detached from
     * a window, so this has to run once the field is shown. Flag 0 adds no extra hide conditions.
     */
    @Override
    public void run() {
        NXPPasswordEditText field = NXPSecondPasswordVerifyView.getPasswordEditText(view);
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
}
