/*
 * A web dialog built on NPNXComWebDialog that runs either the ID search or the password search.
 * newInstance stores the search type and the session JSON in the arguments. Once the base class
 * has built a dialog, onCreateDialog calls initSearchID or initSearchPW according to that type.
 */
package kr.co.callalin.android.sns.nxcom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;

/**
 * Web dialog for searching a Nexon ID or its password.
 */
public class NPNXComSearchIDPWDialog extends NPNXComWebDialog {

    /**
     * Search types stored under KEY_SEARCH_TYPE; a missing value defaults to ID search, and any
     * other value sets up neither search.
     */
    public static final int CODE_SEARCH_TYPE_ID = 0;
    public static final int CODE_SEARCH_TYPE_PW = 1;

    public static final String KEY_SEARCH_TYPE = "searchType";

    public static final String TAG = "NPNXComSearchIDPWDialog";

    private NPAuthListener resultListener;

    public static NPNXComSearchIDPWDialog newInstance(Activity activity, String session, int searchType) {
        NPNXComSearchIDPWDialog fragment = new NPNXComSearchIDPWDialog();

        Bundle args = new Bundle();

        args.putInt("android:theme", getToyDefaultTheme(activity));

        args.putInt(KEY_SEARCH_TYPE, searchType);
        // The session goes under the literal key "session", the same key the other web dialogs
        // here use.
        args.putString("session", session);

        fragment.setArguments(args);

        return fragment;
    }

    public NPNXComSearchIDPWDialog() {
        super();
    }


    /*
     * -------------------------------------------------------
     * Fragment Override
     * -------------------------------------------------------
     */

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog ret = super.onCreateDialog(savedInstanceState);
        // If the base class returns no dialog, the fragment dismisses itself and no search is set
        // up.
        if(ret == null)
        {
            dismiss();
        }else
        {
            int searchType = getArguments().getInt(KEY_SEARCH_TYPE, CODE_SEARCH_TYPE_ID);
            if(searchType == CODE_SEARCH_TYPE_ID)
                initSearchID();
            else if(searchType == CODE_SEARCH_TYPE_PW)
                initSearchPW();
        }
        return ret;
    }

    /*
     * -------------------------------------------------------
     * NPNXComWebDialog Override
     * -------------------------------------------------------
     */
    @Override
    public String loadingMessage()
    {
        // Uses getString, so the message follows the app's resource locale and not the locale
        // preference used by the other dialogs.
        return getString(R.string.progress_loading);
    }

    /**
     * This stores the listener in this class's own field and passes it to the web dialog base.
     */
    @Override
    public void setResultListener(NPAuthListener l)
    {
        resultListener = l;
        super.setResultListener(l);
    }


}
