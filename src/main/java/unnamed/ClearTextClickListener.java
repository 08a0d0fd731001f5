/*
 * Click handler for the clear button: it empties the wrapped edit field and hides the button,
 * matching the empty-text state the text watcher sets.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.mdev.android.view.NXEditText;

public class ClearTextClickListener implements View.OnClickListener {
    final NXEditText editText;
    
    public ClearTextClickListener(NXEditText edit) {
        this.editText = edit;
    }
    
    @Override
    public void onClick(View view) {
        this.editText.editText.setText("");
        NXEditText.getClearButton(this.editText).setVisibility(View.GONE);
    }
}
