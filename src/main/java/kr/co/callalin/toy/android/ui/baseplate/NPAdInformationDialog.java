/*
 * Dialog listing advertising-consent switches, where items with view orders 1, 3 and 4 are handled
 * as push, phone number and email, each toggled through the policy and terms managers. newInstance
 * packs the theme and push menu options into the arguments. onCreateDialog reads them, fills in
 * default labels and seeds the item list with the push entry. onCreateView builds the list view,
 * whose adapter reads that same list, and onActivityCreated starts loading policies under a
 * progress dialog. A switch tap flips the item, dispatches on its view order and disables the
 * switch until a delayed runnable is posted.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.callalin.core.log.ToyLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXDateUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.baseplate.view.adapter.NXPAdInformationListAdapter;
import kr.co.callalin.toy.android.ui.baseplate.view.adapter.NXPAdInformationListAdapter$ItemClickListener;
import kr.co.callalin.toy.android.ui.baseplate.view.adapter.model.NXPAdInformationItem;
import kr.co.callalin.toy.android.ui.common.view.NXPSimpleListView;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CloseButtonListener3;
import unnamed.EmailTermsCallback;
import unnamed.ShowDialogRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.ReenableSwitchRunnable;
import unnamed.PolicyListCallback2;
import unnamed.ItemOrderComparator;
import unnamed.PushAgreeCallback;
import unnamed.PhonePolicyCallback;
import unnamed.PhonePermissionResultCallback;
import unnamed.PermissionCallback;
import unnamed.PhoneTermsCallback;
import unnamed.EmailPolicyCallback;

public class NPAdInformationDialog extends NPDialogBase implements NXPAdInformationListAdapter$ItemClickListener {
    public static final String TAG = "NPAdInformationDialog";
    /**
     * Argument key holding the NXPPushMenuOption parcel that onCreateDialog reads back.
     */
    public static final String KEY_OPTIONS = "nxp_push_option";

    private String title;
    private String pushLabelName;
    private String smsLabelName;
    private String emailLabelName;

    private NXToyLocaleManager localeManager;
    private NXToyCommonPreferenceController preferenceController;
    private NXPPolicyManager policyManager;
    private NXPTermsManager termsManager;

    /**
     * Shared with the adapter by reference; it is created in onCreateDialog, which the dialog
     * fragment calls before onCreateView, so createListView already sees it.
     */
    private List<NXPAdInformationItem> adInformationItems;
    private NXPAdInformationListAdapter listAdapter;

    private NPListener resultListener;
    /**
     * Read by updateEmailPolicy and updatePhonePolicy without a null check, so the policy load
     * must have filled them before a switch for those items is tapped.
     */
    private NXPPolicy emailPolicy;
    private NXPPolicy phonePolicy;

    public static NPAdInformationDialog newInstance(final Activity activity, NXPPushMenuOption options) {

        NPAdInformationDialog newInstance = new NPAdInformationDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putParcelable(KEY_OPTIONS, options);

        newInstance.setArguments(bundle);

        return newInstance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);

        // When the base class yields no dialog, the fragment dismisses itself and returns null,
        // skipping all the setup below.
        if (result == null) {
            this.dismiss();

            return null;
        }

        localeManager = NXToyLocaleManager.getInstance(getActivity());
        preferenceController = NXToyCommonPreferenceController.getInstance();

        adInformationItems = new ArrayList<>();

        NXPPushMenuOption pushMenuOptions = getArguments().getParcelable(KEY_OPTIONS);

        title = pushMenuOptions.getTitle();
        pushLabelName = pushMenuOptions.getPushLabelName();
        smsLabelName = pushMenuOptions.getSmsLabelName();
        emailLabelName = pushMenuOptions.getEmailLabelName();

        // Each empty option label falls back to a localized default string.
        if (NXStringUtil.isNull(pushLabelName)) {
            pushLabelName = localeManager.getString(R.string.npres_push_receive_on_off_setting_title);
        }

        if (NXStringUtil.isNull(smsLabelName)) {
            smsLabelName = localeManager.getString(R.string.npres_phone_collect_on_off_setting_title);
        }

        if (NXStringUtil.isNull(emailLabelName)) {
            emailLabelName = localeManager.getString(R.string.npres_email_receive_on_off_setting_title);
        }

        boolean pushAgreeStatus = false;
        // Only the stored value 1 shows the push switch as on; any other value, such as 2, shows
        // it as off.
        if (preferenceController.getPushAgree() == 1) {
            pushAgreeStatus = true;
        }

        // order 1: push item
        adInformationItems.add(new NXPAdInformationItem(1, pushLabelName, pushAgreeStatus));

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // Without a dialog no policies are loaded, and the list keeps only the push item.
        if (dialog == null) {
            ToyLog.d("In onActivityCreated, dialog is null. , dialog:" + dialog + ", activity:" + getActivity());
            return;
        }

        loadPolicies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NXPSimpleListView listView = createListView();

        return listView;
    }

    private NXPSimpleListView createListView() {
        NXPSimpleListView listView = (NXPSimpleListView) View.inflate(getActivity(), R.layout.nxp_simple_list_view, null);

        listView.setTitle(title);

        listView.setOnCloseButtonClickListener(new CloseButtonListener3(this));

        listAdapter = new NXPAdInformationListAdapter(getActivity(), adInformationItems);
        listAdapter.setOnItemClickListener(this);

        listView.setListAdapter(listAdapter);

        return listView;
    }

    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, back does nothing; otherwise the listener gets a
        // result with code 0 and the ShowPushMenu tag, and then the dialog closes.
        if (!isShowingProgressDialog()) {
            if (resultListener != null) {
                resultListener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.ShowPushMenu.getValue()));
            }

            super.onBackPressed();
        }
    }

    public void setResultListener(NPListener listener) {
        resultListener = listener;
    }

    private void loadPolicies() {
        policyManager = NXPPolicyManager.getInstance();
        termsManager = NXPTermsManager.getInstance();

        // The progress dialog goes up before the request, so onBackPressed ignores back until it
        // is hidden.
        showProgressDialog();

        policyManager.getPolicyListV2(getActivity(), new PolicyListCallback2(this));
    }

    /**
     * Status 1 is the only value that counts as on; 0 and 2 both count as off.
     */
    private boolean isOn(int status) {
        return (status == 1);
    }

    private void sortItems() {
        // Re-sorts the list that the adapter reads, then refreshes the adapter so it redraws in
        // the new order.
        Collections.sort(adInformationItems, new ItemOrderComparator(this));

        listAdapter.notifyDataSetChanged();
    }

    private void updatePushAgree(NXPAdInformationItem item) {
        PushAgreeCallback callback = new PushAgreeCallback(this, item);
        // The stored status decides the request, not the item that onClickItem has already
        // flipped.
        int status = preferenceController.getPushAgree();
        ToyLog.d("agree status(push) : " + status);

        showProgressDialog();

        // 1: turn on, 2: turn off
        if (!isOn(status)) {
            policyManager.setPushPolicy(getActivity(), 1, callback);
        } else {
            policyManager.setPushPolicy(getActivity(), 2, callback);
        }
    }

    private void updatePhonePolicy(NXPAdInformationItem item) {
        PhonePolicyCallback policyCallback = new PhonePolicyCallback(this, item);

        List<NXToyTerm> savedTermsList = termsManager.getLoginTermsList();

        // Status compares the saved login terms with the phone policy; 0 and 2 are handled below,
        // and any other value goes on to the permission check.
        int status = policyManager.getPolicyStatus(savedTermsList, phonePolicy);

        NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();

        boolean granted = permissionManager.checkGrantedPermission(getActivity(), "android.permission.READ_PHONE_STATE");

        // The permission callback is built around the result callback, which holds the policy
        // callback; the same permission callback goes to both the terms dialog and the permission
        // dialog.
        PhonePermissionResultCallback permissionResultCallback = new PhonePermissionResultCallback(this, item, policyCallback);
        PermissionCallback permissionCallback = new PermissionCallback(this, permissionResultCallback);

        // 0: policy terms unavailable
        if (status == 0) {
            showToastMessage(localeManager.getString(R.string.npres_policy_terms_not_using_msg));

            // The item was already flipped in onClickItem; toggleSwitch is called for it because
            // no request is sent.
            listAdapter.toggleSwitch(item);

            return;
        }

        // 2: terms agreement required
        if (status == 2) {
            // Returns without a progress dialog; the terms callback gets the item and the
            // permission callback.
            termsManager.showTermsAgreementFromPolicyDialog(getActivity(), phonePolicy.getTermsList(), savedTermsList,
                    new PhoneTermsCallback(this, item, permissionCallback));

            return;
        }

        // Without READ_PHONE_STATE the user is asked through a confirmation dialog, and no request
        // is sent yet.
        if (!granted) {
            policyManager.showPhonePermissionConfirmationDialog(getActivity(), permissionCallback);

            return;
        }

        String phoneNumber = NXTelephonyUtil.getPhoneNumber(getActivity());
        if (NXStringUtil.isNull(phoneNumber)) {
            showToastMessage(localeManager.getString(R.string.npres_phone_number_not_using_msg));

            listAdapter.toggleSwitch(item);

            return;
        }

        showProgressDialog();

        // Example: with status 1, permission granted and a number present, a phone policy status
        // of 1 deletes the number, and any other status sends it.
        if (phonePolicy.getStatus() == 1) {
            policyManager.deletePhoneNumberPolicy(NXTelephonyUtil.getPhoneNumber(getActivity()), policyCallback);
        } else {
            policyManager.putPhoneNumberPolicy(NXTelephonyUtil.getPhoneNumber(getActivity()), policyCallback);
        }
    }

    private void updateEmailPolicy(NXPAdInformationItem item) {
        EmailPolicyCallback emailPolicyCallback = new EmailPolicyCallback(this, item);

        NXToySession session = NXToySessionManager.getInstance().getSession();
        // Without a session the email id stays empty.
        String emailId = "";
        if (session != null) {
            emailId = session.getEmailId();
        }

        // Turning the policy off skips the terms and email checks and deletes right away.
        if (emailPolicy.getStatus() == 1) {
            // TERM 체크 반영안됨
            showProgressDialog();
            policyManager.deleteEmailPolicy(emailId, emailPolicyCallback);
        } else {
            List<NXToyTerm> savedTermsList = termsManager.getLoginTermsList();

            int status = policyManager.getPolicyStatus(savedTermsList, emailPolicy);

            // 0: policy terms unavailable
            if (status == 0) {
                showToastMessage(localeManager.getString(R.string.npres_policy_terms_not_using_msg));

                listAdapter.toggleSwitch(item);

                return;
            }

            // Checked after the unavailable-terms case but before the terms-required case, so a
            // missing email never opens the terms dialog.
            if (NXStringUtil.isNull(emailId)) {
                ToyLog.d("No email to collect.");

                showToastMessage(localeManager.getString(R.string.npres_email_can_not_activated_reception));

                listAdapter.toggleSwitch(item);

                return;
            }

            // 2: terms agreement required
            if (status == 2) {
                // If a progress dialog is already showing, no terms dialog opens and toggleSwitch
                // is called for the item; otherwise the progress dialog goes up before the terms
                // dialog opens.
                if (isShowingProgressDialog()) {
                    listAdapter.toggleSwitch(item);
                } else {
                    showProgressDialog();

                    termsManager.showTermsAgreementFromPolicyDialog(getActivity(), emailPolicy.getTermsList(), savedTermsList,
                            new EmailTermsCallback(this, item, emailId, emailPolicyCallback));
                }

                return;
            }

            showProgressDialog();

            policyManager.putEmailPolicy(emailId, emailPolicyCallback);
        }
    }

    private String formatDate(int localeTextId) {
        // Today's date, formatted year-month-day, replaces every {%DATE} in the localized text.
        String currentTime = NXDateUtil.getCurrentTimeFormat("yyyy-MM-dd");

        return localeManager.getStringEx(localeTextId, "").replace("{%DATE}", currentTime);
    }

    private void showConfirmDialog(String message, View.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener) {
        final Activity activity = getActivity();
        // Nothing is shown once the fragment has no activity.
        if (activity != null) {
            runOnUiThread(new ShowDialogRunnable(this, activity, message, clickListener, cancelListener));
        }
    }

    private void showToastMessage(String message) {
        // Null or empty messages are skipped; the toast itself is posted to the UI thread.
        if (NXStringUtil.isNotNull(message)) {
            runOnUiThread(new ShowMessageRunnable(this, message));
        }
    }

    @Override
    public void onClickItem(CompoundButton view, NXPAdInformationItem item) {
        // Runs only when the switch and the item disagree, so a switch that already matches its
        // item triggers nothing.
        if (view.isChecked() != item.isChecked()) {
            view.setEnabled(false);

            item.setChecked(!item.isChecked());

            // 1: push, 3: phone number, 4: email address
            switch (item.getAdInformationViewOrder()) {
                case 1:
                    updatePushAgree(item);
                    break;
                case 3:
                    updatePhonePolicy(item);
                    break;
                case 4:
                    updateEmailPolicy(item);
                    break;
                default:
                    break;
            }

            // The switch was disabled above; a runnable built with it is posted to the main looper
            // to run 600 ms later.
            getMainLooperHandler().postDelayed(new ReenableSwitchRunnable(this, view), 600);
        }
    }
}
