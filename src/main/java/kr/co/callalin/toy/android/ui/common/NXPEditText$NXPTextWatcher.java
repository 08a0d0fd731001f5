/*
 * Mirrors the TextWatcher callbacks but adds the view that fired them, so one watcher can serve
 * several fields.
 */
package kr.co.callalin.toy.android.ui.common;

import android.text.Editable;
import android.view.View;

public interface NXPEditText$NXPTextWatcher {
    void onTextChanged(View view, CharSequence s, int start, int before, int count);
    void beforeTextChanged(View view, CharSequence s, int start, int count, int after);
    void afterTextChanged(View view, Editable s);
}
