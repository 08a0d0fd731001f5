/*
 * An EditText set up in every constructor for masked, digits-only password entry with a Done
 * action on the keyboard. It catches the back key before the input method sees it and passes it to
 * a registered back-press listener. The enter-key listener is only stored here, and the static
 * getter hands it to code that holds the view. The editor action listener is an
 * EditorActionListener built around this view.
 */
package kr.co.callalin.toy.android.ui.secondpassword.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import unnamed.EditorActionListener;

public class NXPPasswordEditText extends EditText {

    private OnEnterKeyEventListener enterKeyEventListener;
    private OnBackPressListener backPressListener;

    public NXPPasswordEditText(Context mContext) {
        super(mContext);
        init();
    }

    public NXPPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NXPPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Done sets the keyboard's action button, NO_EXTRACT_UI keeps the keyboard from opening a
        // full-screen editor in landscape, and FORCE_ASCII asks the keyboard for ASCII input.
        super.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_FORCE_ASCII);
        // A number class with the password variation gives a numeric keypad and masks the typed
        // digits.
        super.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        super.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) { // 하나의 키입력에 대해 ACTION_DOWN, ACTION_UP 이벤트 모두 발생하므로, ACTION_UP에 대해서만 처리에 대한 로직 작성 필요.
            // Returning true consumes the back key so the input method does not act on it. With no
            // listener set, the event falls through to the default handling below.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && backPressListener != null) {
                backPressListener.onBackPress();
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * A static accessor that reads the instance's enter-key listener, which may still be null if
     * none was set.
     */
    public static OnEnterKeyEventListener getEnterKeyEventListener(NXPPasswordEditText nxpPasswordEditText) {
        return nxpPasswordEditText.enterKeyEventListener;
    }

    public void setOnBackPressListener(OnBackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void setOnEnterKeyEventListener(OnEnterKeyEventListener enterKeyEventListener) {
        this.enterKeyEventListener = enterKeyEventListener;
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    public interface OnEnterKeyEventListener {
        public void onEnterKeyEvent();
    }
}
