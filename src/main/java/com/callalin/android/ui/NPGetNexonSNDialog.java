/*
 * Full-screen login dialog that collects an ID and password and posts an
 * NXToyGetNexonSNByNXKLoginRequest built from them and the stored UUID. newInstance packs the
 * theme and a session JSON string into the arguments. onCreateDialog restores the session, reads
 * the locale, localises the labels and wires the buttons to listener classes, which call back into
 * the dialog through the static accessors. requestLogin validates the input, shows the inherited
 * progressDialog and hands the request to the postman together with NexonSNResultCallback.
 */
package com.callalin.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXNetworkUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.npaccount.auth.request.NXToyGetNexonSNByNXKLoginRequest;
import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;

import unnamed.NexonSNBackPressClickListener;
import unnamed.NexonSNDialogActionClickListener;
import unnamed.NexonSNRequestCallback;
import unnamed.NexonSNResultCallback;
import unnamed.NexonSNSubmitClickListener;
import unnamed.SNNoOpDialogClickListener;
import unnamed.SearchChoiceClickListener;

public class NPGetNexonSNDialog extends NPDialogBase {
    public static final String TAG = "NPGetNexonSNDialog";
    public static final String KEY_SESSION = "session";
    public static final String KEY_TOY_RESULT = "toyresult";


    /**
     * Set in onCreateDialog, either to the parsed argument or, when the argument is rejected, to a
     * new NXToySession.
     */
    private NXToySession session;
    /**
     * Set only through setResultListener; NPNexonCom.getNexonSN sets it right after newInstance.
     */
    private NPAuthListener resultListener;
    /**
     * Read on each onCreateDialog and used for every localised text, including the toasts and the
     * search chooser.
     */
    private String locale;

    // Accessors used by the listener classes outside this package
    public static void showSearchOptionsFor(NPGetNexonSNDialog dialog) {
        dialog.showSearchOptions();
    }

    public static void requestLoginFor(NPGetNexonSNDialog dialog, String id, String pwd) {
        dialog.requestLogin(id, pwd);
    }

    /**
     * progressDialog and activity are inherited from NPDialogBase; each accessor here returns that
     * field, or a private one, unchanged.
     */
    public static NPLoadingDialog progressDialogOf(NPGetNexonSNDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog progressDialogForRequest(NPGetNexonSNDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog progressDialogForResult(NPGetNexonSNDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPAuthListener resultListenerOf(NPGetNexonSNDialog dialog) {
        return dialog.resultListener;
    }

    public static Activity activityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static Activity hostActivityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static NXToySession sessionOf(NPGetNexonSNDialog dialog) {
        return dialog.session;
    }

    public static Activity ownerActivityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static Activity callerActivityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static Activity parentActivityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static Activity currentActivityOf(NPGetNexonSNDialog dialog) {
        return dialog.activity;
    }

    public static NPGetNexonSNDialog newInstance(Activity cntx, String session) {
        NPGetNexonSNDialog dialog = new NPGetNexonSNDialog();
        Bundle args = new Bundle();
        // The session string is stored unparsed; it only becomes an NXToySession in
        // onCreateDialog.
        args.putInt("android:theme", getToyDefaultTheme(cntx));
        args.putString(KEY_SESSION, session);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, this one dismisses itself and returns null instead
        // of setting a layout on nothing.
        if (dialog == null) {
            dismiss();
            return null;
        }

        dialog.setContentView(R.layout.npgetnexonsn);
        Window window = dialog.getWindow();
        // MATCH_PARENT on both axes makes the dialog window fill its parent.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Bundle argments = getArguments();
        // Runs on every creation, so the session is rebuilt from the arguments each time the
        // dialog is created.
        parseSession(argments.getString(KEY_SESSION));

        locale = NXToyCommonPreferenceController.getInstance().getLocale();

        TextView titleText = (TextView) dialog.findViewById(R.id.getnexonsn_title);
        EditText idEditText = (EditText) dialog.findViewById(R.id.nplogin_id);
        EditText pwEditText = (EditText) dialog.findViewById(R.id.nplogin_pw);
        Button loginButton = (Button) dialog.findViewById(R.id.nplogin_login_btn);
        Button searchIdPwButton = (Button) dialog.findViewById(R.id.nplogin_searchidpw_btn);
        Button closeButton = (Button) dialog.findViewById(R.id.getnexonsn_close_btn);

        titleText.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_login));
        idEditText.setHint(NXLocalizedString.getText(activity, locale, R.string.nplogin_id_hint));
        pwEditText.setTypeface(Typeface.DEFAULT);
        pwEditText.setTransformationMethod(new PasswordTransformationMethod());
        pwEditText.setHint(NXLocalizedString.getText(activity, locale, R.string.nplogin_pw_hint));
        loginButton.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_login));
        searchIdPwButton.setText(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_btn));
        // Each listener is given this dialog; the submit listener also gets both edit fields,
        // whose text it can read when clicked.
        loginButton.setOnClickListener(new NexonSNSubmitClickListener(this, idEditText, pwEditText));
        searchIdPwButton.setOnClickListener(new NexonSNDialogActionClickListener(this));
        closeButton.setOnClickListener(new NexonSNBackPressClickListener(this));
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, back is ignored, so a pending request cannot be
        // walked away from; otherwise the base handling runs.
        if (!progressDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    public void setResultListener(NPAuthListener resultListener) {
        this.resultListener = resultListener;
    }

    private void parseSession(String sessionStr) {
        // A string that NXStringUtil.isNotNull rejects gives a blank NXToySession instead of a
        // JSON parse.
        if (NXStringUtil.isNotNull(sessionStr)) {
            session = NXJsonUtil.fromObject(sessionStr, NXToySession.class);
        } else
            session = new NXToySession();
    }

    private void requestLogin(String id, String pwd) {
        // Checks stop at the first failure: an id flagged by isNull shows only the id toast, even
        // when the password is also empty, and only input that passes both checks shows the
        // progress dialog.
        if (NXStringUtil.isNull(id)) {
            Toast toast = Toast.makeText(activity, NXLocalizedString.getText(activity, locale, R.string.nplogin_need_id), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (NXStringUtil.isNull(pwd)) {
            Toast toast = Toast.makeText(activity, NXLocalizedString.getText(activity, locale, R.string.nplogin_need_pw), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Shown before posting, so onBackPressed ignores back while the request is
            // outstanding.
            progressDialog.show();

            NXToyRequestListener listener = new NexonSNRequestCallback(this);

            if (id != null && pwd != null) {
                NXToyGetNexonSNByNXKLoginRequest request = new NXToyGetNexonSNByNXKLoginRequest(id, pwd, NXToyCommonPreferenceController.getInstance().getUUID());

                // The postman gets NexonSNResultCallback, which holds the id, the password and the
                // NexonSNRequestCallback built above; that listener is called directly only on the
                // else branch.
                NXToyRequestPostman.getInstance().postRequest(request, new NexonSNResultCallback(this, id, pwd, listener));
            } else {
                listener.onComplete(NXNetworkUtil.makeErrorResult(NXToyErrorCode.INVALID_ARGS.getCode(), "ID or password error", "", NXToyNexonSNResult.class));
            }
        }
    }

    private void showSearchOptions() {
        CharSequence idKey = NXLocalizedString.getText(activity, locale, R.string.nplogin_searchid_btn);
        CharSequence pwKey = NXLocalizedString.getText(activity, locale, R.string.nplogin_searchpw_btn);

        // Item 0 is the find-ID label and item 1 the find-password label;
        // SearchChoiceClickListener receives the index that was tapped.
        CharSequence items[] = new CharSequence[]{idKey, pwKey};

        // A fresh chooser is built on each call; tapping an item or the negative button also
        // dismisses it, as AlertDialog does by default.
        new AlertDialog.Builder(activity)
                .setTitle(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_desc))
                .setItems(items, new SearchChoiceClickListener(this))
                .setNegativeButton(NXLocalizedString.getText(activity, locale, R.string.nplogin_searchidpw_close_btn), new SNNoOpDialogClickListener(this))
                .create().show();
    }
}
