/*
 * Opens the shared web dialog straight onto a form post. newInstance stores the theme, the session
 * JSON, the target URL and the post body as fragment arguments. onCreateDialog lets the base class
 * build the layout and restore the session, then passes the URL and body to initNXJoinAuth.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComSignUpUserAuthWebDialog extends NPNXComWebDialog {
    public static final String TAG = "NPNXComSignUpUserAuthWebDialog";

    public static final String KEY_URL = "url";
    public static final String KEY_POST_DATA = "postData";

    public static NPNXComSignUpUserAuthWebDialog newInstance(Activity activity, String session, String url, String postData) {
        NPNXComSignUpUserAuthWebDialog fragment = new NPNXComSignUpUserAuthWebDialog();
        Bundle bun = new Bundle();
        bun.putInt("android:theme", getToyDefaultTheme(activity));
        bun.putString(KEY_SESSION, session);
        bun.putString(KEY_URL, url);
        bun.putString(KEY_POST_DATA, postData);

        fragment.setArguments(bun);
        return fragment;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // This runs after super.onCreateDialog so the webview field is already bound. The
            // arguments exist only if the fragment came from newInstance.
            initNXJoinAuth(getArguments().getString(KEY_URL), getArguments().getString(KEY_POST_DATA));
        } else {
            dismiss();
        }
        return dialog;
    }
}
