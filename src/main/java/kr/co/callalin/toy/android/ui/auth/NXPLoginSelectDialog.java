/*
 * A dialog that shows one login button for each membership type in the list it is built with, and
 * starts a login when a button is pressed. `newInstance` stores that list and a theme in the
 * fragment arguments. `onCreateDialog` reads the list into `membershipInfo` before `onCreateView`
 * builds the view from it. `onLogin` turns a button tag into a login type. For a supported type it
 * shows progress, hides the view and asks `NPAccount` to log in, passing `resolveListener`. Back
 * and close both report `LOGIN_USER_CANCELED` to `resultListener` and dismiss, except while
 * progress is showing.
 */
package kr.co.callalin.toy.android.ui.auth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.callalin.core.log.ToyLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.auth.util.NPLoginUIUtil;
import kr.co.callalin.toy.android.ui.auth.view.NXPLoginSelectView;
import kr.co.callalin.toy.android.ui.common.NXPAlertDialog;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONObject;

import unnamed.IntegerListTypeToken;
import unnamed.RecoverUserListener;
import unnamed.ResolveAlreadyLoginedListener;
import unnamed.ChannelingCancelListener;
import unnamed.ChannelingAgreeListener;

public class NXPLoginSelectDialog extends NPDialogBase implements NXPLoginSelectView.NXPLoginButtonClickListener{

    /**
     * May stay null, in which case a cancel is not reported to anyone; set through
     * `setResultListener` before the dialog is shown.
     */
    private NPListener resultListener;
    private NXPLoginSelectView loginSelectView;
    private NXToyLocaleManager localeManager;

    private ArrayList<Integer> membershipInfo;

    public static final String TAG = "NXPLoginSelectDialog";
    public static final String KEY_MEMBERSHIP_INFO = "useMembershipInfo";

    /**
     * Both listeners are built with this dialog when the fragment is constructed, so each login or
     * recovery call reuses the same instance.
     */
    private NPListener resolveListener = new ResolveAlreadyLoginedListener(this);
    private NPListener recoverListener = new RecoverUserListener(this);

    public static NXPLoginSelectDialog newInstance(Activity activity, List<Integer> useMembershipInfo){
        // `putIntegerArrayList` needs an `ArrayList`, so any `List` is serialized to JSON and
        // parsed back with the Integer-list type. The cast relies on the parser yielding an
        // `ArrayList`.
        ArrayList<Integer> membershipArray = (ArrayList<Integer>) NXJsonUtil
                .fromObject(NXJsonUtil.toJsonString(useMembershipInfo), new IntegerListTypeToken().getType());

        NXPLoginSelectDialog dialog = new NXPLoginSelectDialog();

        Bundle bundle = new Bundle();
        // The theme and the membership list go into the arguments `Bundle`, which the framework
        // keeps across fragment recreation.
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putIntegerArrayList(KEY_MEMBERSHIP_INFO,membershipArray);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ToyLog.d("NXPLoginSelectDialog onCreateView");
        return createView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ToyLog.d("NXPLoginSelectDialog onCreateDialog");

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // If the base class returns no dialog, the fragment dismisses itself and returns null
        // instead of showing an empty window.
        if (dialog == null) {
            dismiss();
            return null;
        }

        Bundle bundle = getArguments();
        // `DialogFragment` calls `onCreateDialog` before `onCreateView`, so `createView` sees this
        // list already populated.
        membershipInfo = bundle.getIntegerArrayList(KEY_MEMBERSHIP_INFO);

        return dialog;
    }

    protected NXPLoginSelectView createView(){
        loginSelectView = (NXPLoginSelectView)View.inflate(getActivity(), R.layout.nxp_login_select_view, null);
        // The priority sort is applied to the list before it is handed to the view, so the buttons
        // follow the order it leaves.
        NPLoginUIUtil.sortDisplayPriority(NXToyLoginType.LoginTypeDefault.getValue(), membershipInfo);

        loginSelectView.setMembershipList(membershipInfo);
        loginSelectView.setLoginViewStateChangeListener(this);

        return loginSelectView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //set strings
        localeManager = NXToyLocaleManager.getInstance(getActivity());
        // `localeManager` is first assigned here, and `onBackPressed` and `showChannelingAlert`
        // read it afterwards.
        loginSelectView.setTitleText(localeManager.getString(R.string.nplogin_login));
        loginSelectView.setDescriptionText(localeManager.getString(R.string.np_login_guide_msg));
    }

    @Override
    public void onBackPressed() {

        // While a progress dialog is up, back is ignored so a pending login keeps its UI and
        // cannot also be reported as cancelled.
        if(isShowingProgressDialog()){
            //Do nothing
        } else {
            if (null != resultListener) {
                String message = localeManager.getString(R.string.npres_logincancel);
                // The localized cancel message fills both text fields, and the result is tagged as
                // a Login request.
                NXToyResult result = new NXToyResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), message, message, NXToyRequestTag.Login.getValue());
                resultListener.onResult(result);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden while paused and shown again in `onResume`; `onLogin` hides it too while a login
        // is pending.
        getView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLogin(String tag) {
        // Repeated taps land here once the first tap has shown progress, so only one login runs at
        // a time.
        if(isShowingProgressDialog()){
            ToyLog.d("Another Login operation is in progress..");
            return;
        }
        // A tag that is not a number keeps this value, which matches no case below. For example,
        // tag "abc" only logs and does nothing else.
        int loginType = NXToyLoginType.LoginTypeNotLogined.getValue();
        try {
            loginType = Integer.parseInt(tag);
        }catch (Exception e){
            ToyLog.d("tag is not number type. exception:"+e.toString());
        }

        switch (NXToyLoginType.convertIntLoginTypeToEnumLoginType(loginType)){
            case LoginTypeEmail:
            case LoginTypeFaceBook:
            case LoginTypeGuest:
            case LoginTypeTwitter:
            case LoginTypeGoogle:
            case LoginTypeNXNet:
            case LoginTypeNXCom:
            case LoginTypeNaver:
            case LoginTypeNaverChannel:
            case LoginTypeDaumChannel:
            case LoginTypeGameCenter:
            case LoginTypeVKontakte:
                showProgressDialog();

                // The selector is hidden during login so only the progress dialog is visible.
                getView().setVisibility(View.INVISIBLE);

                // The login outcome goes to `resolveListener`, not straight to `resultListener`.
                NPAccount.getInstance(getActivity()).login(getActivity(), loginType, resolveListener);
                break;
            default:
                ToyLog.d("login type is invalid!! loginType:" + loginType);
                break;
        }
    }

    @Override
    public void onClose() {
        // The close button behaves exactly like a back press, including the cancel result and the
        // progress guard.
        onBackPressed();
    }

    public void setResultListener(NPListener listener){
        resultListener = listener;
    }

    private void requestRecover(@NonNull Activity activity) {
        showProgressDialog();
        // The recovery result is delivered to `recoverListener`.
        NPAccount.getInstance(activity).recoverUser(activity, recoverListener);
    }

    private void resolveAlreadyLogined(@NonNull Activity activity){
        showProgressDialog();

        // Uses the same `resolveListener` as a normal login, so both paths finish in one handler.
        NPAccount.getInstance(activity).resolveAlreadyLoginedUser(activity, resolveListener);
    }

    private void showChannelingAlert(final Activity activity, final NXToyResult result){
        try {
            // `errorDetail` must be JSON holding both keys. A missing key or bad JSON throws, and
            // the catch below falls back to a toast of `errorText`.
            JSONObject jsonObject = new JSONObject(result.errorDetail);
            final String message = jsonObject.getString("channelingErrorMessage");
            final String channelingURL = jsonObject.getString("channelingUrl");
            boolean isMessageNull = NXStringUtil.isNotNull(message);
            boolean isUrlNull = NXStringUtil.isNotNull(channelingURL);
            // The alert is shown only when `NXStringUtil.isNotNull` holds for both the message and
            // the URL. The agree button carries the URL and cancel gets its own listener;
            // otherwise a toast is shown.
            if (isMessageNull && isUrlNull) {
                NXPAlertDialog.Builder builder = new NXPAlertDialog.Builder(activity);
                builder.setMessage(message)
                        .setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn), new ChannelingAgreeListener(this, channelingURL))
                        .setNegativeButton(localeManager.getString(R.string.npres_cancel), new ChannelingCancelListener(this))
                        .create().show();
            } else {
                Toast.makeText(activity, result.errorText, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            ToyLog.d("showChannelingGuideAlert Exception :"+e);
            Toast.makeText(activity, result.errorText, Toast.LENGTH_SHORT).show();
        }

    }
}
