/*
 * A web dialog for the user authentication step of sign-up. newInstance stores the session JSON
 * under the literal key "session" along with a URL and its post data. Once the base class has
 * built a dialog, onCreateDialog hands the URL and post data to initNXJoinAuth. A null dialog from
 * the base makes the fragment dismiss itself instead.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComSignUpUserAuthWebDialog extends NPNXComWebDialog {

    public static final String TAG = "NPNXComSignUpUserAuthWebDialog";

    public static final String KEY_URL = "url";
    public static final String KEY_POST_DATA = "postData";

    public static NPNXComSignUpUserAuthWebDialog newInstance(Activity activity, String session, String url, String postData) {
        NPNXComSignUpUserAuthWebDialog fragment = new NPNXComSignUpUserAuthWebDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString("session", session);
        args.putString(KEY_URL, url);
        args.putString(KEY_POST_DATA, postData);

        fragment.setArguments(args);

        return fragment;
    }


    public NPNXComSignUpUserAuthWebDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if(ret == null)
        {
            dismiss();
        }else
        {
            // Both values come from Bundle.getString without a default, so either one is null if
            // it was never put in the arguments.
            initNXJoinAuth( getArguments().getString(KEY_URL), getArguments().getString(KEY_POST_DATA));
        }
        return ret;
    }
}
