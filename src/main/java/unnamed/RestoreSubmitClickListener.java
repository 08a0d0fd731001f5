/*
 * Runs restore code validation over the code fields when the submit button is clicked;
 * RestoreCodeEnterKeyListener makes the same call on Enter.
 */
package unnamed;

import android.view.View;

import java.util.List;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class RestoreSubmitClickListener implements View.OnClickListener {
    final NPDataRestoreDialog dialog;
    final List codeFields;

    public RestoreSubmitClickListener(final NPDataRestoreDialog dialog, final List codeFields) {
        this.dialog = dialog;
        this.codeFields = codeFields;
    }

    @Override
    public void onClick(final View view) {
        NPDataRestoreDialog.validateCode(this.dialog, this.codeFields);
    }
}
