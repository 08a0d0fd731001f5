/*
 * Web dialog that opens as either a find-ID or a find-password page, chosen by the searchType
 * argument set in newInstance and read in onCreateDialog, which then calls the matching inherited
 * init method.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;

public class NPNXComSearchIDPWDialog extends NPNXComWebDialog {

    public static final String TAG = "NPNXComSearchIDPWDialog";
    public static final int CODE_SEARCH_TYPE_ID = 0;
    public static final int CODE_SEARCH_TYPE_PW = 1;
    public static final String KEY_SEARCH_TYPE = "searchType";


    private NPAuthListener resultListener;

    public static NPNXComSearchIDPWDialog newInstance(Activity activity, String session, int searchType) {

        NPNXComSearchIDPWDialog instance = new NPNXComSearchIDPWDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        // The session JSON is stored under the literal key session.
        bundle.putInt(KEY_SEARCH_TYPE, searchType);
        bundle.putString("session", session);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog == null) {
            dismiss();
            return null;
        }

        // A missing type reads as 0, the ID search; any value other than 0 or 1 runs neither init
        // method.
        int type = getArguments().getInt(KEY_SEARCH_TYPE, 0);
        if (type == CODE_SEARCH_TYPE_ID) {
            initSearchID();
        } else if (type == CODE_SEARCH_TYPE_PW) {
            initSearchPW();
        }
        return dialog;
    }

    /**
     * The listener is passed to the parent and also kept in this class's own field, which shadows
     * any field of the same name in the parent.
     */
    @Override
    public void setResultListener(NPAuthListener resultListener) {

        super.setResultListener(resultListener);
        this.resultListener = resultListener;
    }

    @Override
    public String loadingMessage() {

        // Taken from the app resources through getString rather than through NXLocalizedString
        // with the preference locale.
        return getString(R.string.progress_loading);
    }



}
