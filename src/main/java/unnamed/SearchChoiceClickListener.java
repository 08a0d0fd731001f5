/*
 * Handles the pick in a choice dialog that offers ID search or password search for an
 * NPGetNexonSNDialog. Either way it serializes the dialog's session object with Gson. It then
 * creates an NPNXComSearchIDPWDialog in mode 0 for ID or mode 1 for password and attaches a result
 * listener whose onResult does nothing. Finally it shows that dialog under the tag
 * "NPNXComSearchIDPWDialog".
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;
import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.android.ui.NPNXComSearchIDPWDialog;

public class SearchChoiceClickListener implements DialogInterface.OnClickListener {
    final NPGetNexonSNDialog dialog;

    public SearchChoiceClickListener(NPGetNexonSNDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Gson gson = new Gson();
        String sessionJson = gson.toJson(NPGetNexonSNDialog.sessionOf(this.dialog));
        // Any index other than 0 or 1 does nothing beyond the serialization above; each branch
        // takes its newInstance and showDialog arguments from separate static accessors.
        if (which == 0) {
            Log.i("Toy", "Search ID");
            NPNXComSearchIDPWDialog searchIdDialog = NPNXComSearchIDPWDialog.newInstance(NPGetNexonSNDialog.ownerActivityOf(this.dialog), sessionJson, 0);
            SearchIdResultListener searchIdResultListener = new SearchIdResultListener(this);
            searchIdDialog.setResultListener(searchIdResultListener);
            searchIdDialog.showDialog(NPGetNexonSNDialog.callerActivityOf(this.dialog), "NPNXComSearchIDPWDialog");
        } else if (which == 1) {
            Log.i("Toy", "Search PW");
            NPNXComSearchIDPWDialog searchPwDialog = NPNXComSearchIDPWDialog.newInstance(NPGetNexonSNDialog.parentActivityOf(this.dialog), sessionJson, 1);
            SearchPwResultListener searchPwResultListener = new SearchPwResultListener(this);
            searchPwDialog.setResultListener(searchPwResultListener);
            searchPwDialog.showDialog(NPGetNexonSNDialog.currentActivityOf(this.dialog), "NPNXComSearchIDPWDialog");
        }
    }
}
