/*
 * On click, reads the id and password fields as they are at that moment and passes them, with the
 * dialog, to NPGetNexonSNDialog.requestLoginFor. Nothing is trimmed or checked here, so blank
 * fields arrive as empty strings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.callalin.android.ui.NPGetNexonSNDialog;

public class NexonSNSubmitClickListener implements View.OnClickListener {
    final NPGetNexonSNDialog dialog;
    final EditText idField;
    final EditText pwField;

    public NexonSNSubmitClickListener(NPGetNexonSNDialog dialog, EditText idField, EditText pwField) {
        this.dialog = dialog;
        this.idField = idField;
        this.pwField = pwField;
    }

    public void onClick(View view) {
        NPGetNexonSNDialog.requestLoginFor(this.dialog, this.idField.getText().toString(), this.pwField.getText().toString());
    }
}
