/*
 * Handles the pick in a choice dialog that offers ID search or password search. Either way it
 * serializes the login dialog's session object from e with Gson. It then creates an
 * NPNXComSearchIDPWDialog in mode 0 for ID or mode 1 for password and attaches a result listener
 * whose onResult does nothing. Finally it shows that dialog under the tag
 * "NPNXComSearchIDPWDialog".
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.android.ui.NPNXComSearchIDPWDialog;

public class LoginSearchChoiceClickListener implements DialogInterface.OnClickListener {
    final NPNXComLoginDialog dialog;

    public LoginSearchChoiceClickListener(NPNXComLoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Gson gson = new Gson();
        String sessionJson = gson.toJson(NPNXComLoginDialog.e(this.dialog));
        // Any index other than 0 or 1 does nothing beyond the serialization above.
        if (which == 0) {
            Log.i("Toy", "Search ID");
            // B and D supply the first argument of newInstance, and C and E supply the target of
            // showDialog; the mode number is the only other difference between the branches.
            NPNXComSearchIDPWDialog searchIdDialog = NPNXComSearchIDPWDialog.newInstance(NPNXComLoginDialog.B(this.dialog), sessionJson, 0);
            LoginSearchIdResultListener searchIdResultListener = new LoginSearchIdResultListener(this);
            searchIdDialog.setResultListener(searchIdResultListener);
            searchIdDialog.showDialog(NPNXComLoginDialog.C(this.dialog), "NPNXComSearchIDPWDialog");
        } else if (which == 1) {
            Log.i("Toy", "Search PW");
            NPNXComSearchIDPWDialog searchPwDialog = NPNXComSearchIDPWDialog.newInstance(NPNXComLoginDialog.D(this.dialog), sessionJson, 1);
            LoginSearchPwResultListener searchPwResultListener = new LoginSearchPwResultListener(this);
            searchPwDialog.setResultListener(searchPwResultListener);
            searchPwDialog.showDialog(NPNXComLoginDialog.E(this.dialog), "NPNXComSearchIDPWDialog");
        }
    }
}
