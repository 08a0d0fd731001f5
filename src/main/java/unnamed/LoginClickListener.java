/*
 * On click, reads the id and password fields as they are at that moment and passes both strings,
 * with the login dialog, to NPNXComLoginDialog.a. Empty fields arrive as empty strings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.callalin.android.ui.NPNXComLoginDialog;

public class LoginClickListener implements View.OnClickListener {
    final NPNXComLoginDialog dialog;
    final EditText idField;
    final EditText pwField;

    public LoginClickListener(NPNXComLoginDialog dialog, EditText idField, EditText pwField) {
        this.dialog = dialog;
        this.idField = idField;
        this.pwField = pwField;
    }

    public void onClick(View view) {
        NPNXComLoginDialog.a(this.dialog, this.idField.getText().toString(), this.pwField.getText().toString());
    }
}
