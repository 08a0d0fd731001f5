/*
 * Text watcher for NXEditText that first forwards each text change to the edit text's own
 * textChangedListener, if one is set. It then shows the clear button while the text is non-empty
 * and sets it to GONE once the text is empty. Only onTextChanged acts; the other two callbacks are
 * empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kr.co.callalin.mdev.android.view.NXEditText;

public class ClearButtonTextWatcher implements TextWatcher {
    final NXEditText editText;
    
    public ClearButtonTextWatcher(NXEditText edit) {
        super();
        this.editText = edit;
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(this.editText.textChangedListener != null) {
            this.editText.textChangedListener.onTextChanged(s, start, before, count);
        }
        
        if(s.length() > 0) {
            NXEditText.getClearButton(this.editText).setVisibility(View.VISIBLE);
        }
        else {
            NXEditText.getClearButton(this.editText).setVisibility(View.GONE);
        }
    }
}
