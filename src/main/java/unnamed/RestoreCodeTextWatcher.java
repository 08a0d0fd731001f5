/*
 * Watches the four restore code fields and moves focus forward once a field holds four characters,
 * ending on the submit button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class RestoreCodeTextWatcher implements TextWatcher {
    final NPDataRestoreDialog dialog;
    final List codeFields;
    final Button submitButton;

    public RestoreCodeTextWatcher(final NPDataRestoreDialog dialog, final List codeFields, final Button submitButton) {
        this.dialog = dialog;
        this.codeFields = codeFields;
        this.submitButton = submitButton;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        final int length = editable.toString().length();
        // The field that changed is judged from the dialog's focused view rather than from the
        // editable, so one watcher can serve all four fields; when there is no focused view,
        // nothing happens.
        final View currentFocus = this.dialog.getDialog().getCurrentFocus();
        if (currentFocus != null) {
            // Only a length of exactly 4 advances focus: typing the fourth character in field A
            // sends focus to list index 1, while a paste that makes the length 5 does not move
            // focus.
            if (currentFocus.getId() == R.id.dataRestoreInputCodeA && length == 4) {
                ((EditText) this.codeFields.get(1)).requestFocus();
            }
            else if (currentFocus.getId() == R.id.dataRestoreInputCodeB && length == 4) {
                ((EditText) this.codeFields.get(2)).requestFocus();
            }
            else if (currentFocus.getId() == R.id.dataRestoreInputCodeC && length == 4) {
                ((EditText) this.codeFields.get(3)).requestFocus();
            }
            else if (currentFocus.getId() == R.id.dataRestoreInputCodeD && length == 4) {
                // After the last field, focus goes to the submit button; list indices 1 to 3 must
                // hold the EditText views for fields B to D.
                this.submitButton.requestFocus();
            }
        }
    }
}
