/*
 * Key listener on the restore code fields that triggers the same validation as the submit button
 * when the Enter key is released.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;

public class RestoreCodeEnterKeyListener implements View.OnKeyListener {

    final NPDataRestoreDialog dialog;
    final List codeFields;


    public RestoreCodeEnterKeyListener(final NPDataRestoreDialog dialog, final List codeFields) {
        this.dialog = dialog;
        this.codeFields = codeFields;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // submit when the Enter key is released
        if (event.getAction() == 1 && keyCode == 66) {
            NPDataRestoreDialog.validateCode(this.dialog, this.codeFields);
        }
        // Returning false leaves the key event unconsumed, so the field's default handling still
        // runs, including on the Enter release.
        return false;
    }
}
