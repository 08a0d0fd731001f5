/*
 * A web dialog for account authentication. newInstance stores the given appCrypt and session
 * strings under the literal keys "appcrypt" and "session". onCreateDialog reads neither key
 * itself; it only calls initNXAuth once the base class has built a dialog, and it dismisses the
 * fragment when no dialog comes back.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComUserAuthWebDialog extends NPNXComWebDialog {

    public static final String TAG = "NPNXComUserAuthWebDialog";


    public static NPNXComUserAuthWebDialog newInstance(Activity activity, String appCrypt, String session) {
        NPNXComUserAuthWebDialog fragment = new NPNXComUserAuthWebDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString("appcrypt", appCrypt);
        args.putString("session", session);

        fragment.setArguments(args);

        return fragment;
    }

    public NPNXComUserAuthWebDialog() {
        super();
    }
    /*
    * -------------------------------------------------------
    * Dialog Override
    * -------------------------------------------------------
    */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if(ret == null)
        {
            dismiss();
        }else
        {
            initNXAuth();
        }
        return ret;
    }
}
