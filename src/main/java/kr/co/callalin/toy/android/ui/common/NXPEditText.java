/*
 * Makes an EditText that registers itself as its own TextWatcher and passes each text event to an
 * optional watcher, together with itself. Registration happens in onFinishInflate, which Android
 * calls after inflating the view from XML. An instance built directly with a constructor therefore
 * never forwards events.
 */
package kr.co.callalin.toy.android.ui.common;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class NXPEditText extends EditText implements TextWatcher {

    public NXPEditText(Context context) {
        super(context);
    }

    public NXPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NXPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NXPEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds itself only once per inflation. Without this call the three callbacks below never
        // fire.
        addTextChangedListener(this);
    }


    /**
     * Holds one watcher at a time, and a new call replaces the previous one. Null turns forwarding
     * off.
     */
    private NXPEditText$NXPTextWatcher textWatcher;

    public void setTextWatcher(NXPEditText$NXPTextWatcher watcher) {
        this.textWatcher = watcher;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(textWatcher != null) {
            // Each callback checks for a missing watcher, so events before setTextWatcher are
            // simply dropped.
            textWatcher.onTextChanged(this, s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(textWatcher != null) {
            textWatcher.beforeTextChanged(this, s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(textWatcher != null) {
            textWatcher.afterTextChanged(this, s);
        }
    }
}
