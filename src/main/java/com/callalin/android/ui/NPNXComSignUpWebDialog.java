/*
 * Opens the shared web dialog on the sign-up flow. newInstance stores the theme, the session JSON,
 * the email ID and the nickname as fragment arguments. onCreateDialog lets the base class build
 * the layout, then hands both values to initNXJoin, which shows progress and sends a service-info
 * request first.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComSignUpWebDialog extends NPNXComWebDialog {
    public static final String TAG = "NPNXComSignUpWebDialog";

    public static final String KEY_EMAIL_ID = "emailId";
    public static final String KEY_NICK_NAME = "nickName";

    public static NPNXComSignUpWebDialog newInstance(Activity activity, String session, String emailId, String nickName) {
        NPNXComSignUpWebDialog fragment = new NPNXComSignUpWebDialog();
        Bundle bun = new Bundle();
        bun.putInt("android:theme", getToyDefaultTheme(activity));
        bun.putString(KEY_SESSION, session);
        bun.putString(KEY_EMAIL_ID, emailId);
        bun.putString(KEY_NICK_NAME, nickName);

        fragment.setArguments(bun);
        return fragment;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // This has to follow super.onCreateDialog, because initNXJoin uses the webview and the
            // progress dialog that the base class sets up.
            initNXJoin(getArguments().getString(KEY_EMAIL_ID), getArguments().getString(KEY_NICK_NAME));
        } else {
            dismiss();
        }
        return dialog;
    }
}
