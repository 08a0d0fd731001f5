/*
 * Presents a full-screen list of login types and starts an account login for the button the user
 * taps. newInstance copies the caller's list into an ArrayList<Integer> in the fragment arguments.
 * onCreateDialog reads that list into membershipList, and onCreateView then passes it to the
 * inflated NPLoginSelectView, so onCreateDialog must run first. A tap turns the button's tag into
 * a login type, shows the shared progressDialog, and calls NPAccount login with loginListener.
 * While that progress dialog is showing, the button and back handlers do nothing. Listener classes
 * reach the activity, progress dialog, listeners, recovery and channeling alert through the static
 * accessors.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.android.ui.auth.view.NPLoginSelectView;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginSelectResultListener;
import unnamed.LoginSelectFailListener;
import unnamed.IntegerListTypeToken3;
import unnamed.BackClickListener2;
import unnamed.EmptyClickListener;
import unnamed.ChannelingAgreeClickListener;

/**
 * Class for showing NPLoginSelectView
 */
public class NPLoginSelectDialog extends NPDialogBase implements View.OnClickListener {

    public static final String TAG = "NPLoginSelectDialog";
    /**
     * Argument key under which newInstance stores the login-type list and onCreateDialog reads it
     * back.
     */
    public static final String KEY_MEMBERSHIP_INFO = "useMembershipInfo";

    private NPLoginSelectView loginSelectView;
    /**
     * Stays null until onCreateDialog copies it from the arguments; onCreateView passes it to the
     * view as it is then.
     */
    private ArrayList<Integer> membershipList;
    /**
     * Optional; in this class only onBackPressed calls it, with a user-cancel result. Listener
     * classes can also reach it through getResultListener.
     */
    private NPListener resultListener;

    /**
     * Every login started from onClick reports to loginListener; recoverUser2 hands
     * recoverListener to NPAccount recoverUser.
     */
    private NPListener loginListener = new LoginSelectResultListener(this);
    private NPListener recoverListener = new LoginSelectFailListener(this);

    /***
     * get instance of NPLoginSelectDialog
     *
     * @param activity is caller's activity
     * @param membershipList is List<Integer> any loginType
     * @return instance of NPLoginSelectDialog
     */
    public static NPLoginSelectDialog newInstance(Activity activity, List<Integer> membershipList) {
        // Converts any List implementation through JSON into the ArrayList<Integer> that
        // Bundle.putIntegerArrayList requires; e.g. a two-element list [1, 2] becomes the JSON
        // text [1,2] and then an ArrayList holding 1 and 2.
        String json = NXJsonUtil.toJsonString(membershipList);
        Type type = new IntegerListTypeToken3().getType();
        ArrayList<Integer> membershipArrayList = (ArrayList<Integer>) NXJsonUtil.fromObject(json, type);

        NPLoginSelectDialog f = new NPLoginSelectDialog();
        Bundle b = new Bundle();
        b.putInt("android:theme", NPDialogBase.getToyDefaultTheme(activity));
        b.putIntegerArrayList(KEY_MEMBERSHIP_INFO, membershipArrayList);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; the cast
        // requires the layout's root to be an NPLoginSelectView.
        loginSelectView = (NPLoginSelectView) inflater.inflate(R.layout.np_login_select_view, container, false);
        loginSelectView.setMembershipList(membershipList);
        loginSelectView.setOnLoginButtonClickListener(this);
        loginSelectView.setOnCloseButtonClickListener(new BackClickListener2(this));
        return loginSelectView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NXLog.debug("NPLoginSelectDialog oncreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the base class yields no dialog, the fragment closes itself and returns null
        // instead of reading its arguments.
        if (dialog == null) {
            this.dismiss();
            return null;
        } else {
            // Assumes the fragment was built by newInstance; a fragment without arguments would
            // fail here. A missing key leaves membershipList null.
            membershipList = getArguments().getIntegerArrayList(KEY_MEMBERSHIP_INFO);
            return dialog;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied after super.onStart, when DialogFragment has shown the dialog, so the
            // full-screen size replaces the window's default size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public synchronized void onClick(View view) {
        if (progressDialog.isShowing()) {
            NXLog.debug("Another Login operation is in progress..");
            return;
        }

        // Fallback when the tag is not numeric: a tag "google" or a null tag (String.valueOf gives
        // "null") makes parseInt throw, loginType stays LoginTypeNotLogined, and the switch only
        // logs.
        int loginType = NXToyLoginType.LoginTypeNotLogined.getValue();
        try {
            loginType = Integer.parseInt(String.valueOf(view.getTag()));
        } catch (Exception e) {
            NXLog.debug("tag is not number type. exception:" + e.toString());
        }

        // Only the listed login types start a login; any other value is logged and ignored, with
        // no progress dialog shown.
        switch (NXToyLoginType.searchLoginTypeBigON(loginType)) {
            case LoginTypeNXCom:
            case LoginTypeGoogle:
            case LoginTypeTwitter:
            case LoginTypeFaceBook:
            case LoginTypeGuest:
            case LoginTypeNaver:
            case LoginTypeNaverChannel:
            case LoginTypeNXNet:
            case LoginTypeLegoId:
            case LoginTypeGameCenter:
            case LoginTypeDaumChannel:
            case LoginTypeEmail:
                // Shown before the login call so the busy check above blocks further taps; nothing
                // in this class dismisses it afterwards.
                progressDialog.show();

                // Passes the parsed int, not the enum, and routes the outcome to loginListener.
                NPAccount.getInstance(activity).login(activity, loginType, loginListener);
                break;

            default:
                NXLog.debug("login type is invalid!! loginType:" + loginType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a login is in progress. Otherwise the localized cancel text fills
        // both text and detail of a LOGIN_USER_CANCELED result tagged Login, and then the dialog
        // closes.
        if (!progressDialog.isShowing()) {
            if (resultListener != null) {
                NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
                String errorMsg = localeManager.getString(R.string.npres_logincancel);
                NXToyResult result = new NXToyResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(),
                        errorMsg,
                        errorMsg,
                        NXToyRequestTag.Login.getValue());
                resultListener.onResult(result);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view created in onCreateView is shown on resume and hidden again on pause.
        loginSelectView.setHidden(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        loginSelectView.setHidden(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation and other configuration changes so the login view can adjust its
        // layout.
        loginSelectView.onConfigurationChanged(newConfig);
    }

    /**
     * Must be set before the user backs out to receive the cancel result.
     */
    public void setResultListener(NPListener resultListener) {
        this.resultListener = resultListener;
    }

    // The accessors its listeners (LoginSelectResultRunnable, LoginSelectFailRunnable) reach it through.

    public static Activity getLoginActivity(NPLoginSelectDialog dialog) {
        // All six Activity accessors return the same activity field.
        return dialog.activity;
    }

    public static Activity getRecoverDialogActivity(NPLoginSelectDialog dialog) {
        return dialog.activity;
    }

    public static Activity getAccountActivity(NPLoginSelectDialog dialog) {
        return dialog.activity;
    }

    public static Activity getRecoverActivity(NPLoginSelectDialog dialog) {
        return dialog.activity;
    }

    public static Activity getChannelingActivity(NPLoginSelectDialog dialog) {
        return dialog.activity;
    }

    public static Activity getChannelingDialogActivity(NPLoginSelectDialog dialog) {
        return dialog.activity;
    }

    public static NPListener getResultListener(NPLoginSelectDialog dialog) {
        // The NPLoadingDialog accessors below all return the same progressDialog, the busy flag
        // that onClick and onBackPressed check.
        return dialog.resultListener;
    }

    public static NPListener getLoginListener(NPLoginSelectDialog dialog) {
        return dialog.loginListener;
    }

    public static NPLoadingDialog getProgressDialog(NPLoginSelectDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getLoginProgressDialog(NPLoginSelectDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getRecoverProgressDialog(NPLoginSelectDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getRecoverLoadingDialog(NPLoginSelectDialog dialog) {
        return dialog.progressDialog;
    }

    public static void recoverUserFor(NPLoginSelectDialog dialog) {
        // Delegates to recoverUser2, so recovery reports to recoverListener rather than
        // loginListener.
        dialog.recoverUser2();
    }

    public static void showChannelingAlert(NPLoginSelectDialog dialog, NXToyResult errorResult) {
        // Delegates to showChannelingDialog, which reads its URL and message from the result's
        // errorDetail.
        dialog.showChannelingDialog(errorResult);
    }

    /**
     * Recover user.
     */
    private void recoverUser2() {
        // Uses the fragment's activity both to get the NPAccount instance and as the context for
        // recovery.
        NPAccount.getInstance(activity).recoverUser(activity, recoverListener);
    }

    /**
     * prepare to show channeling dialog
     *
     * @param errorResult is error result
     */
    private void showChannelingDialog(NXToyResult errorResult) {
        String alertMessage = null;
        String channelingUrl = null;

        try {
            // errorDetail must be JSON with both keys; a missing key or non-JSON text throws
            // JSONException and falls to the toast below. For example, {"channelingUrl":"..."}
            // without a message shows only errorText.
            JSONObject errorDetailJObject = new JSONObject(errorResult.errorDetail);

            alertMessage = errorDetailJObject.getString("channelingErrorMessage");
            channelingUrl = errorDetailJObject.getString("channelingUrl");

            NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();

            // The alert is built only when NXStringUtil.isNotNull accepts both values; otherwise
            // the plain error text is shown as a short toast.
            if (NXStringUtil.isNotNull(alertMessage) && NXStringUtil.isNotNull(channelingUrl)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(localeManager.getString(R.string.alert))
                        .setMessage(alertMessage)
                        .setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn), new ChannelingAgreeClickListener(this, channelingUrl))
                        .setNegativeButton(localeManager.getString(R.string.npres_cancel), new EmptyClickListener(this))
                        .create()
                        .show();
            } else {
                Toast.makeText(activity, errorResult.errorText, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonException) {
            Toast.makeText(activity, errorResult.errorText, Toast.LENGTH_SHORT).show();
        }
    }

}
