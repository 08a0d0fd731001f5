/*
 * Opens the shared web dialog on the verification page. newInstance stores the theme, the appcrypt
 * value and the session JSON. onCreateDialog, once the base class has bound the webview, calls
 * initNXAuth, which reads KEY_APPCRYPT back out of the arguments to build the page URL.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class NPNXComUserAuthWebDialog extends NPNXComWebDialog {
    public static final String TAG = "NPNXComUserAuthWebDialog";

    public static NPNXComUserAuthWebDialog newInstance(Activity activity, String appcrypt, String session) {
        NPNXComUserAuthWebDialog fragment = new NPNXComUserAuthWebDialog();
        Bundle bun = new Bundle();
        bun.putInt("android:theme", getToyDefaultTheme(activity));
        bun.putString(KEY_APPCRYPT, appcrypt);
        bun.putString(KEY_SESSION, session);
        fragment.setArguments(bun);
        return fragment;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            initNXAuth();
        } else {
            dismiss();
        }
        return dialog;
    }
}
