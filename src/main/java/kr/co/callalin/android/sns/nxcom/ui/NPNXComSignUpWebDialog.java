/*
 * A web dialog for the sign-up form. newInstance stores the session JSON under the literal key
 * "session" along with the email ID and nickname. Once the base class has built a dialog,
 * onCreateDialog passes the email ID and nickname to initNXJoin; a null dialog from the base makes
 * the fragment dismiss itself instead.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComSignUpWebDialog extends NPNXComWebDialog {

    public static final String TAG = "NPNXComSignUpWebDialog";

    public static final String KEY_EMAIL_ID = "emailId";
    public static final String KEY_NICK_NAME = "nickName";


    public static NPNXComSignUpWebDialog newInstance(Activity activity, String session, String emailId, String nickName) {
        NPNXComSignUpWebDialog fragment = new NPNXComSignUpWebDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));
        args.putString("session", session);
        args.putString(KEY_EMAIL_ID, emailId);
        args.putString(KEY_NICK_NAME, nickName);

        fragment.setArguments(args);

        return fragment;
    }


    public NPNXComSignUpWebDialog() {
        super();
    }


    /*
     * Dialog Override
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if(ret == null)
        {
            dismiss();
        }else
        {
            // The values go to initNXJoin in email-then-nickname order, and either one is null if
            // it is missing from the arguments.
            initNXJoin(getArguments().getString(KEY_EMAIL_ID), getArguments().getString(KEY_NICK_NAME));
        }

        return ret;
    }
}
