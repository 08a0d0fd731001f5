/*
 * Editor action listener that turns the keyboard's done action on an NXPPasswordEditText into a
 * call to that field's enter key listener.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kr.co.callalin.toy.android.ui.secondpassword.view.NXPPasswordEditText;

/**
 * The keyboard's done key on a password field goes to the field's enter key listener, when it has
 * one.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    final NXPPasswordEditText editText;

    public EditorActionListener(NXPPasswordEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The listener is fetched on every action through the static accessor, so one set or
        // cleared later takes effect at once.
        NXPPasswordEditText.OnEnterKeyEventListener listener = NXPPasswordEditText.getEnterKeyEventListener(editText);
        if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
            listener.onEnterKeyEvent();
            // Returning true marks the action handled; other actions, or no listener, return false
            // and leave the keyboard's default handling in place.
            return true;
        }
        return false;
    }
}
