/*
 * Shows the account-change screen, which lists the login types the user could switch to besides
 * the current one. createView caches the dialog, activity, result listener, account and locale
 * helpers in fields that the other methods and the click handlers built here rely on, so it must
 * run before any of them. The candidate types come from shared preferences and are filtered, then
 * sorted for display. Helper methods show a channeling consent alert built from an error's JSON
 * detail, show a non-cancelable success alert, and start resolving an already logged-in user. Back
 * returns to a fresh initial screen.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu.implement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.callalin.core.log.ToyLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NXPAccountMenuDialog;
import kr.co.callalin.toy.android.ui.auth.accountmenu.interfaces.NXPAccountMenuState;
import kr.co.callalin.toy.android.ui.auth.accountmenu.view.NXPAccountMenuChangeView;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountResolveListener;
import unnamed.ChangeViewClickListener;
import unnamed.ChannelingAgreeListener;
import unnamed.ChannelingCancelListener;
import unnamed.LinkListener;
import unnamed.LoginSuccessListener;

public class NXPAccountMenuChangeState implements NXPAccountMenuState {
    private NXPAccountMenuChangeView view;
    private NXPAccountMenuDialog dialog;
    private Activity activity;
    private NXToyLocaleManager localeManager;
    private NPAccount account;
    private NPListener resultListener;
    private int loginType;
    /**
     * Candidate login types for the screen; loadMembershipList rebuilds this list on every
     * createView.
     */
    List<Integer> membershipList = new ArrayList<>();
    private NPLoadingDialog loadingDialog;

    @Override
    public View createView(NXPAccountMenuDialog dialog) {
        this.dialog = dialog;
        activity = this.dialog.getActivity();
        resultListener = this.dialog.getToyResultListener();
        account = NPAccount.getInstance(activity);
        loginType = account.getLoginType();

        // Created once per createView and dismissed at the end of showChannelingAlert.
        loadingDialog = new NPLoadingDialog(activity);
        Context applicationContext = activity.getApplicationContext();
        localeManager = NXToyLocaleManager.getInstance(applicationContext);

        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = (NXPAccountMenuChangeView) inflater.inflate(R.layout.nxp_account_menu_change, null);

        // This local shadows the loginType field, and it is the value that drives the list
        // filtering, sorting and the view below.
        int loginType = account.getLoginType();

        loadMembershipList(loginType);

        // The filtered list goes to NPLoginUIUtil.sortDisplayPriority together with the current
        // type before the view receives it.
        NPLoginUIUtil.sortDisplayPriority(loginType, membershipList);

        view.setLoginType(loginType);
        view.setMembershipList(membershipList);

        view.setOnClickListener(new ChangeViewClickListener(this, dialog));

        return view;
    }

    @Override
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        view.setCloseButtonClickListener(listener);
    }

    @Override
    public void onBackPressed(NXPAccountMenuDialog dialog) {
        returnToInitialState(dialog);
    }

    private void returnToInitialState(NXPAccountMenuDialog dialog) {
        dialog.changeState(new NXPAccountMenuInitialState());
    }

    private NPListener accountResolveListener = new AccountResolveListener(this);
    private NPListener linkListener = new LinkListener(this);

    private void loadMembershipList(int defaultLoginType) {
        // Clearing first stops a second createView on the same instance from adding duplicate
        // entries.
        membershipList.clear();

        NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();

        List<Integer> typeList = null;

        // A missing preference controller and a null list both lead to an empty list, which leaves
        // the screen with no alternatives.
        if (commonPreferenceController != null) {
            typeList = commonPreferenceController.getDefaultLoginTypeList();
        }

        if (typeList == null) typeList = new ArrayList<>();

        for (int loginType : typeList) {
            // Drops the current type and Guest. For example, defaults [Google, GameCenter, Guest,
            // T] with current type Google give [T] when the Google-instead-of-GCID option is on,
            // and [GameCenter, T] when it is off.
            if (loginType != defaultLoginType && loginType != NPAccount.LoginTypeGuest) {
                if (account.getOptions().isGoogleSignInInsteadOfGcidLogin() &&
                        defaultLoginType == NPAccount.LoginTypeGoogle && loginType == NPAccount.LoginTypeGameCenter) {
                    continue;
                }

                membershipList.add(loginType);
            }
        }
    }

    private void showChannelingAlert(NXToyResult result) {
        try {
            ToyLog.d("showChannelingGuideAlert :" + result.toString());
            // errorDetail must be a JSON object that holds both keys. getString throws
            // JSONException when either key is absent, and the catch then toasts the plain error
            // text instead.
            JSONObject jsonObject = new JSONObject(result.errorDetail);
            String channelingErrorMessage = jsonObject.getString("channelingErrorMessage");
            String channelingUrl = jsonObject.getString("channelingUrl");
            // Both values must pass NXStringUtil.isNotNull to get the consent alert with agree and
            // cancel buttons; otherwise only the error text is toasted.
            if (NXStringUtil.isNotNull(channelingErrorMessage) && NXStringUtil.isNotNull(channelingUrl)) {
                ToyLog.d("channelingErrorMessage & channelingUrl not null");

                NXPAlertDialog.Builder alertDialog = new NXPAlertDialog.Builder(activity);
                alertDialog.setMessage(channelingErrorMessage)
                        .setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn), new ChannelingAgreeListener(this, channelingUrl))
                        .setNegativeButton(localeManager.getString(R.string.npres_cancel), new ChannelingCancelListener(this))
                        .create()
                        .show();
            } else {
                ToyLog.d("channelingErrorMessage or channelingUrl is null");
                Toast.makeText(activity, result.errorText, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ToyLog.d("exception e:" + e.toString());
            Toast.makeText(activity, result.errorText, Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch above, including the JSONException path, so the loading dialog
        // closes however the alert step ends.
        loadingDialog.dismiss();
    }

    private void showLoginSuccessAlert(NXToyResult result) {
        NXPAlertDialog.Builder alertDialog = new NXPAlertDialog.Builder(activity);
        // Not cancelable, so the alert can only be left through the confirm button, whose listener
        // receives the result.
        alertDialog.setCancelable(false);
        String positiveText = localeManager.getString(R.string.confirm);
        String desc = localeManager.getString(R.string.npres_account_menu_desc_login_success);
        alertDialog.setMessage(desc);
        alertDialog.setPositiveButton(positiveText, new LoginSuccessListener(this, result));
        alertDialog.create().show();
    }

    private void resolveAlreadyLoggedInUser() {
        // The flag is false for a guest and true for any other login type; the same
        // accountResolveListener handles both outcomes.
        if (account.getLoginType() == NPAccount.LoginTypeGuest) {
            account.resolveAlreadyLoginedUser(activity, false, accountResolveListener);
        } else {
            account.resolveAlreadyLoginedUser(activity, true, accountResolveListener);
        }
    }
}
