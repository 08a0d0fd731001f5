/*
 * Forwards the password field's back-key event to the verify view's onBackPressed, so a back press
 * caught by the field ends the same way as the screen's own back.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPPasswordEditText;
import kr.co.callalin.toy.android.ui.secondpassword.view.NXPSecondPasswordVerifyView;

/**
 * The back key while the keyboard is up leaves the verify screen, as back does.
 */
public class VerifyBackPressListener implements NXPPasswordEditText.OnBackPressListener {
    final NXPSecondPasswordVerifyView view;

    public VerifyBackPressListener(NXPSecondPasswordVerifyView view) {
        this.view = view;
    }

    @Override
    public void onBackPress() {
        view.onBackPressed();
    }
}
