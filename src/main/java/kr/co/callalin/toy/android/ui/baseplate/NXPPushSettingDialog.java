package kr.co.callalin.toy.android.ui.baseplate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.core.locale.NXLocale.COUNTRY;
import com.callalin.core.locale.NXLocale.LOCALE;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXDateUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.PermissionResultListener2;
import unnamed.PhoneCollectionDialogRunnable2;
import unnamed.SetSwitchImageRunnable;
import unnamed.ShowAlertDialogRunnable;
import unnamed.ShowToastRunnable3;

/**
 * A dialog-based UI for managing push notifications, SMS, and night push settings.
 *
 * <p>
 * This class implements a toggle UI for enabling or disabling:
 * <ul>
 *   <li>Regular push notifications</li>
 *   <li>SMS notifications (phone number collection)</li>
 *   <li>Night push (nighttime ads)</li>
 * </ul>
 * It displays a dialog and works with {@link NPAccount} to fetch and set
 * push policies, phone numbers, and terms agreements. Also handles runtime permissions
 * for reading phone state and validating phone policies.
 * </p>
 *
 * <p><b>Behavior:</b>
 * <ul>
 *   <li>Loads existing push policies and the terms state from {@link NPAccount}</li>
 *   <li>Toggles UI states via tap events</li>
 *   <li>Shows localized UI strings and error dialogs</li>
 *   <li>Requests the phone state permission when needed</li>
 *   <li>Returns resultListener callback when dialog is closed</li>
 * </ul>
 * </p>
 */
public class NXPPushSettingDialog extends NPDialogBase {

    /** Tag for logging and dialog identification. */
    public static final String TAG = "NXPPushSettingDialog";

    /** Argument key for passing {@link NXPPushMenuOption} via Bundle. */
    public static final String KEY_OPTIONS = "nxp_push_option";

    private static final String METHOD_GET = "get";
    private static final String METHOD_PUT = "put";
    private static final String METHOD_DELETE = "delete";

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyyMMddHHmmss";

    private static final int KOREA_TIME_OFFSET_HOURS = 9;
    private static final int HOURS_PER_DAY = 24;

    private static final int CHECKED_ICON = R.drawable.check_t;
    private static final int UNCHECKED_ICON = R.drawable.check_n;

    private static final int POLICY_RESULT_REQUEST = 2501;
    private static final int VALIDATE_POLICY_REQUEST = 2505;

    private ImageView phoneSetToggle;
    private ImageView emailSetToggle;
    private ImageView pushSetToggle;
    private ImageView nightPushToggle;

    private RelativeLayout closeButton;
    private LinearLayout phoneSetLayout;
    private LinearLayout emailSetLayout;
    private LinearLayout pushSetLayout;
    private LinearLayout nightPushSetLayout;

    // Dependencies
    private NPAccount account;
    private NXToyLocaleManager localeManager;
    private NXToyCommonPreferenceController preferenceController;
    private NPListener resultListener;

    // State variables
    private boolean phoneAuthorized = false;
    private String pendingMethod = "";
    private NXPPushPolicies pushPolicies;
    private int pendingRequestCount = 0;
    private int termsState = -1;
    private int phoneState = -1;

    private static final int TERMS_STATE_UNSET = 0;
    private static final int TERMS_STATE_AGREED = 1;
    private static final int TERMS_STATE_DECLINED = 2;

    private NPListener pushPolicyListener = new PushAgreeResultListener();
    private NPListener phonePolicyListener = new ValidatePolicyResultListener();
    private NPListener nightPolicyListener = new NightPushToggleResultListener();
    private View.OnClickListener clickListener = new PushSettingClickListener();

    /**
     * Creates a new instance of {@code NXPPushSettingDialog} with the specified menu option.
     *
     * @param activity The activity context.
     * @param option   The push menu configuration.
     * @return A new {@code NXPPushSettingDialog} instance.
     */
    public static NXPPushSettingDialog newInstance(Activity activity, NXPPushMenuOption option) {
        NXPPushSettingDialog pushDialog = new NXPPushSettingDialog();
        Bundle dialogParam = new Bundle();
        // The theme is passed through the arguments so the base dialog builds its window with the
        // toolkit default style.
        dialogParam.putInt("android:theme", getToyDefaultTheme(activity));
        dialogParam.putParcelable(KEY_OPTIONS, option);
        pushDialog.setArguments(dialogParam);

        return pushDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        account = NPAccount.getInstance(activity);
        localeManager = NXToyLocaleManager.getInstance();
        preferenceController = NXToyCommonPreferenceController.getInstance();

        progressDialog = new NPLoadingDialog(activity);

        dialog.setContentView(R.layout.push_sms_setting);
        // Full-screen layout, so the setting rows fill the window.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        progressDialog.show();

        pushSetToggle = (ImageView) dialog.findViewById(R.id.push_set_on_off);
        phoneSetToggle = (ImageView) dialog.findViewById(R.id.phone_set_on_off);
        nightPushToggle = (ImageView) dialog.findViewById(R.id.night_push_set_on_off);
        emailSetToggle = (ImageView) dialog.findViewById(R.id.email_set_on_off);

        pushSetLayout = (LinearLayout) dialog.findViewById(R.id.pushset_layout);
        phoneSetLayout = (LinearLayout) dialog.findViewById(R.id.phoneset_layout);
        nightPushSetLayout = (LinearLayout) dialog.findViewById(R.id.night_pushset_layout);
        emailSetLayout = (LinearLayout) dialog.findViewById(R.id.emailset_layout);

        TextView title = (TextView) dialog.findViewById(R.id.title);

        TextView pushText = (TextView) dialog.findViewById(R.id.push_set_text);
        TextView smsText = (TextView) dialog.findViewById(R.id.phone_set_text);
        TextView nightText = (TextView) dialog.findViewById(R.id.night_push_set_text);

        RelativeLayout backButton = (RelativeLayout) dialog.findViewById(R.id.backBtn);
        closeButton = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

        // Only the close button is offered; the back button is hidden.
        backButton.setVisibility(View.GONE);

        // The options must have been set by newInstance; a dialog created any other way would have
        // no options here.
        NXPPushMenuOption option = (NXPPushMenuOption) getArguments().getParcelable(KEY_OPTIONS);
        String titleStr = option.getTitle();
        String titlePush = option.getPushLabelName();
        String titleSms = option.getSmsLabelName();
        String titleNightPush = option.getNightPushName();

        // Each label from the options replaces the localized default only when it is non-empty.
        if (NXStringUtil.isNotNull(titleStr)) {
            title.setText(titleStr);
        } else {
            title.setText(localeManager.getString(R.string.npres_advertisement_receiption_setting_title));
        }

        if (NXStringUtil.isNotNull(titlePush)) {
            pushText.setText(titlePush);
        } else {
            pushText.setText(localeManager.getString(R.string.npres_push_receive_on_off_setting));
        }

        if (NXStringUtil.isNotNull(titleSms)) {
            smsText.setText(titleSms);
        } else {
            smsText.setText(localeManager.getString(R.string.npres_phone_collect_on_off_setting));
        }

        if (NXStringUtil.isNotNull(titleNightPush)) {
            nightText.setText(titleNightPush);
        } else {
            nightText.setText(localeManager.getString(R.string.npres_night_push_receive_on_off_setting_title));
        }

        pushSetToggle.setOnClickListener(clickListener);
        nightPushToggle.setOnClickListener(clickListener);
        phoneSetToggle.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // Loading starts here. The rows stay hidden until the policies arrive and
        // showPhoneErrorDialog runs.
        account.getPushPolicy(new GetPushPolicyResultListener());

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // 응답 대기중에는 창 닫기 막음
        if (0 == pendingRequestCount) {
            if (resultListener != null) {
                resultListener.onResult(new NXToyResult(0, "", "", NXToyRequestTag.ShowPushMenu.getValue()));
            }
            super.onBackPressed();
        }
    }

    /**
     * Sets the callback listener to receive the result when the dialog is closed.
     * The result is delivered via {@link NXToyResult} with request tag {@code NXToyRequestTag.ShowPushMenu}.
     *
     * @param listener The listener to handle the result.
     */
    public void setResultListener(NPListener listener) {
        this.resultListener = listener;
    }

    /**
     * Dispatches clicks on the toggles and the close button.
     */
    private class PushSettingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == pushSetToggle) {
                onPushToggleClick(view);
            } else if (view == phoneSetToggle) {
                onPhoneToggleClick(view);
            } else if (view == nightPushToggle) {
                onNightPushToggleClick(view);
            } else if (view == closeButton) {
                onBackPressed();
            }
        }
    }

    /**
     * Handles toggle events for the push notification switch.
     *
     * <p>
     * Temporarily disables the toggle button to prevent rapid repeated clicks,
     * inverts the push notification policy state, and sends an update request
     * to the server using {@link NXPPush#setPolicy}.
     * </p>
     *
     * @param view The view that was clicked, typically the push toggle button.
     */
    private void onPushToggleClick(View view) {
        // Disabled until PushAgreeResultListener runs, so one request is pending per toggle at a
        // time.
        pushSetToggle.setEnabled(false);
        // The flag is flipped before the request because setPolicy sends the whole policies
        // object. PushAgreeResultListener flips it back if the request fails.
        pushPolicies.getAdPolicy().setEnabled(!pushPolicies.getAdPolicy().isEnabled());
        // Each request in flight raises this counter, and the matching listener lowers it. While
        // it is above zero, onBackPressed does nothing.
        ++pendingRequestCount;
        NXPPush.setPolicy(activity, pushPolicies, pushPolicyListener);
    }

    /**
     * Handles toggle events for the night push notification switch.
     *
     * <p>
     * Temporarily disables the toggle button, inverts the night push policy state,
     * and sends an update request to the server using {@link NXPPush#setPolicy}.
     * </p>
     *
     * @param view The view that was clicked, typically the night push toggle button.
     */
    private void onNightPushToggleClick(View view) {
        // Disabled until NightPushToggleResultListener runs, which re-enables it on both outcomes.
        nightPushToggle.setEnabled(false);
        // The flag is flipped before sending, as for the push toggle;
        // NightPushToggleResultListener reverts it on failure.
        pushPolicies.getNightPolicy().setEnabled(!pushPolicies.getNightPolicy().isEnabled());
        ++pendingRequestCount;
        NXPPush.setPolicy(activity, pushPolicies, nightPolicyListener);
    }

    /**
     * Handles toggle events for the phone/SMS push notification switch.
     *
     * <p>
     * Depending on the current state of the terms agreement ({@code termsState}),
     * the user will either be prompted to agree to the terms or the phone state
     * permission is requested before the phone setting is synchronized.
     * </p>
     *
     * @param view The view that was clicked, typically the phone toggle button.
     */
    private void onPhoneToggleClick(View view) {
        // Terms state UNSET or DECLINED leads to the terms prompt; only AGREED goes straight to the
        // permission request and the phone setting change.
        if (termsState == TERMS_STATE_UNSET || termsState == TERMS_STATE_DECLINED) {
            showTermsDialog();
        } else {
            requestPermissionsThenValidate(new PhoneCollectionSyncListener());
        }
    }

    /**
     * Receives the user's push policies; on success the phone policy is checked next.
     */
    private class GetPushPolicyResultListener implements NPListener {

        @Override
        public void onResult(final NXToyResult result) {
            // This runs before the success check, so the spinner shown in onCreateDialog closes on
            // failure too.
            progressDialog.dismiss();

            if (!result.isSuccess()) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The callback may arrive off the UI thread, so the toast is posted to it.
                        Toast.makeText(activity, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }

            pushPolicies = (NXPPushPolicies) result.getReturnValue();

            // A null policies object leaves every setting row hidden. The click handlers
            // dereference pushPolicies, so the rows must not appear without it.
            if (null != pushPolicies) {
                checkPhonePolicy();
            }
        }
    }

    /**
     * Handles the result of the terms policy request and stores the terms state.
     */
    private class PushPolicyListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;
            progressDialog.dismiss();

            if (result.isSuccess()) {
                switch (result.getRequestCode()) {
                    case POLICY_RESULT_REQUEST: {
                        // The return value is expected to be a String. Values other than "0", "1"
                        // or "2" leave termsState unchanged, which starts at -1.
                        String termsSet = ((String) result.getReturnValue()).trim();
                        if (termsSet.equalsIgnoreCase("0")) {
                            termsState = TERMS_STATE_UNSET;
                        } else if (termsSet.equalsIgnoreCase("1")) {
                            termsState = TERMS_STATE_AGREED;
                        } else if (termsSet.equalsIgnoreCase("2")) {
                            termsState = TERMS_STATE_DECLINED;
                        }
                        break;
                    }
                }
                // Rows are shown after any successful result, even one with an unexpected request
                // code.
                showPhoneErrorDialog(true);
            } else {
                showDialogOnUi(result.getErrorMessage(), (DialogInterface.OnClickListener) null, (DialogInterface.OnCancelListener) null);
            }
        }
    }

    /**
     * Checks whether the phone setting can be offered.
     *
     * <p>
     * Without SIM information or outside Korea the setting views are shown without
     * the phone setting. Otherwise the terms policy is requested first.
     * </p>
     */
    private void checkPhonePolicy() {
        String strMnc = NXTelephonyUtil.getMnc(activity.getApplicationContext());
        String strMcc = NXTelephonyUtil.getMcc(activity.getApplicationContext());

        // The phone row is hidden only when both MNC and MCC are missing; one of them alone is
        // enough to go on.
        if (NXStringUtil.isNull(strMnc) && NXStringUtil.isNull(strMcc)) {
            showPhoneErrorDialog(false);
        } else if (localeManager.getCountry() != COUNTRY.Korea) {
            showPhoneErrorDialog(false);
        } else {
            // The terms query result is handled in PushPolicyListener, which then shows the rows
            // with the phone setting.
            ++pendingRequestCount;
            account.getPolicy("terms", new PushPolicyListener());
        }

    }

    /**
     * Asks the user to agree to the terms for phone number collection.
     * Once confirmed, the agreement is sent via {@link #submitTermsAgreement()}.
     */
    private void showTermsDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(localizedStringFor(R.string.npres_push_dui_message_2))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The agreement is sent as state 1 (AGREED), which the policy
                                // reports from then on.
                                termsState = TERMS_STATE_AGREED;
                                submitTermsAgreement();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    /**
     * Sends a request to the server indicating the user has agreed to the terms.
     *
     * <p>
     * This method builds a {@code Map} with an empty phone number,
     * sets the {@code method} to {@link #METHOD_PUT}, and includes the current
     * {@code termsState} value. It then sends the request using {@code NPAccount.validatePolicy}.
     * </p>
     */
    private void submitTermsAgreement() {
        Map<String, Object> paramValidate = new HashMap<String, Object>();
        // The terms agreement sends an empty phone number. Only the method and the current
        // termsState matter for this request.
        paramValidate.put("phone", "");
        paramValidate.put("method", METHOD_PUT);
        // The current state is sent as is, not a new value.
        paramValidate.put("isTermsAgree", termsState);
        ++pendingRequestCount;
        account.validatePolicy(VALIDATE_POLICY_REQUEST, paramValidate, new TermsAgreementResultListener());
    }

    /**
     * Handles the result of the terms agreement request.
     */
    private class TermsAgreementResultListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;
            progressDialog.dismiss();

            if (result.isSuccess()) {
                showPhoneCollectionDialog();
            } else {
                showDialogOnUi(result.getErrorMessage(), null, null);
            }
        }
    }

    /**
     * Receives the current phone setting and requests the opposite one.
     */
    private class PhoneCollectionSyncListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;

            if (result.isSuccess()) {
                // The GET result is used only as a success signal; the request asks for the
                // opposite of the locally held phoneAuthorized flag, so PUT when off and DELETE
                // when on.
                pendingMethod = phoneAuthorized ? METHOD_DELETE : METHOD_PUT;
                validatePolicyWithListener(pendingMethod, phonePolicyListener);
            } else {
                showDialogOnUi(result.getErrorMessage(), null, null);
            }
        }
    }

    /**
     * Handles the server response for the phone policy update and refreshes the views.
     */
    private class ValidatePolicyResultListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;
            progressDialog.dismiss();

            if (result.isSuccess()) {
                // pendingMethod records which request was sent, so phoneAuthorized changes only
                // after the server accepts it. It is cleared below on both success and failure.
                if (METHOD_PUT.equals(pendingMethod)) {
                    phoneAuthorized = true;
                } else if (METHOD_DELETE.equals(pendingMethod)) {
                    phoneAuthorized = false;
                }
                showPhoneErrorDialog(true);
            } else {
                String errorMessage = result.getErrorMessage();

                if (NXStringUtil.isNull(errorMessage)) {
                    errorMessage = localizedStringFor(R.string.npres_phone_service_error_message);
                }

                showDialogOnUi(errorMessage, null, null);
            }

            // Reset so a later response cannot reapply a method that has already been handled.
            pendingMethod = "";
        }

    }

    /**
     * Handles the result of the push policy update; reverts the flag on failure.
     */
    private class PushAgreeResultListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;
            // Re-enabled before checking the result so the toggle works again after a failure.
            pushSetToggle.setEnabled(true);

            if (result.isSuccess()) {
                showToggleOnUi(R.id.push_set_on_off, pushPolicies.getAdPolicy().isEnabled());
            } else {
                // Undo the optimistic flip so the local flag matches the server again. The toggle
                // image was never changed, so it needs no update.
                pushPolicies.getAdPolicy().setEnabled(!pushPolicies.getAdPolicy().isEnabled());
                showDialogOnUi(result.getErrorMessage(), null, null);
            }
        }
    }

    /**
     * Handles the result of the night push policy update; reverts the flag on failure.
     */
    private class NightPushToggleResultListener implements NPListener {

        @Override
        public void onResult(NXToyResult result) {
            --pendingRequestCount;
            progressDialog.dismiss();
            nightPushToggle.setEnabled(true);
            if (result.isSuccess()) {
                if (pushPolicies.getNightPolicy().isEnabled()) {
                    showToggleOnUi(R.id.night_push_set_on_off, true);
                    showToastOnUi(localizedStringFor(R.string.npres_night_push_receive_subscribe), Toast.LENGTH_SHORT);
                } else {
                    showToggleOnUi(R.id.night_push_set_on_off, false);
                    showToastOnUi(localizedStringFor(R.string.npres_night_push_receive_cancel), Toast.LENGTH_SHORT);
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Revert the optimistic flip from onNightPushToggleClick so a later toggle starts
                // from the server's state.
                pushPolicies.getNightPolicy().setEnabled(!pushPolicies.getNightPolicy().isEnabled());
                showDialogOnUi(result.getErrorMessage(), null, null);
            }
        }

    }

    /**
     * Shows the phone collection notice on the UI thread.
     */
    private void showPhoneCollectionDialog() {
        activity.runOnUiThread(new PhoneCollectionDialogRunnable());
    }

    /**
     * Displays a notice about the phone number collection.
     */
    private class PhoneCollectionDialogRunnable implements Runnable {

        @Override
        public void run() {
            new AlertDialog.Builder(activity)
                    .setMessage(localizedStringFor(R.string.npres_push_dui_message_3))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Requests runtime permission to read phone state, then validates the phone policy.
     *
     * <p>
     * This method is called before the phone setting is changed, since it
     * requires {@code android.permission.READ_PHONE_STATE}. The system
     * permission dialog will be shown, and if the result is successful,
     * the given listener receives the result of the policy validation.
     * </p>
     *
     * @param listener The `NPListener` used to receive the result of policy validation.
     */
    private void requestPermissionsThenValidate(final NPListener listener) {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };

        NXRuntimePermissionManager runtimePermissionManager = NXRuntimePermissionManager.getInstance();

        // 전화번호 등록 시퀀스 시작 전에 필요한 권한을 먼저 물어본다.
        String msg = String.format(localeManager.getString(R.string.npres_runtime_permission_message_before), localeManager.getString(R.string.npres_runtime_permission_group_phone));
        // This count covers the permission prompt itself. It is lowered in the callback whether or
        // not the permission is granted. If permission is denied, no validation is sent and the
        // phone setting stays unchanged.
        ++pendingRequestCount;
        // The message is shown before the system prompt. 100001 is the request code passed to the
        // permission manager.
        runtimePermissionManager.requestPermissions(activity, permissions, 100001, msg, new NXRuntimePermissionManager.NXRuntimePermissionResultListener() {

            @Override
            public void onResult(NXRuntimePermissionManager.NXRuntimePermissionResult permissionResult) {
                --pendingRequestCount;
                if (permissionResult.isSuccess()) {
                    // A GET is sent first to learn the current state. The given listener then
                    // decides which change to request.
                    validatePolicyWithListener(METHOD_GET, listener);
                }
            }
        });
    }

    /**
     * Sends a phone policy validation request to the server.
     *
     * <p>
     * Builds the parameter map with the device phone number and the given
     * {@code method}, and sends the request using {@code NPAccount.validatePolicy}.
     * </p>
     *
     * @param method The action to perform, such as {@link #METHOD_GET}, {@link #METHOD_PUT}, or {@link #METHOD_DELETE}.
     * @param listener    The listener to handle the result response.
     */
    private void validatePolicyWithListener(String method, NPListener listener) {
        HashMap<String, Object> paramValidate = new HashMap<>();
        // The device's own number is sent with every phone policy request, including GET.
        paramValidate.put("phone", NXTelephonyUtil.getPhoneNumber(activity));
        paramValidate.put("method", method);
        ++pendingRequestCount;
        account.validatePolicy(VALIDATE_POLICY_REQUEST, paramValidate, listener);
    }

    /**
     * Returns the localized string for the provided resource ID, with region-specific handling.
     *
     * <p>
     * If the user is from Korea ({@link COUNTRY#Korea}), this method returns
     * the string for the Korean locale code, otherwise it returns the default
     * localized string from {@code NXToyLocaleManager}.
     * </p>
     *
     * @param stringId The resource ID of the string.
     * @return The localized string for the given resource ID.
     */
    private String localizedStringFor(int stringId) {
        if (localeManager.getCountry() == COUNTRY.Korea) {
            // In Korea the Korean text is forced regardless of the device language.
            return localeManager.getString(stringId, LOCALE.KO_KR.getLocaleCode());
        } else {
            return localeManager.getString(stringId);
        }
    }

    /**
     * Generates the SMS message format based on the server response result code.
     *
     * <p>
     * If {@code resultCode} is {@code 0}, the method constructs a message
     * in the format: {@code [ServiceTitle] Date\nNotification Text}.
     * </p>
     *
     * <p>
     * For users outside Korea, the date is left out.
     * </p>
     *
     * @param resultCode       The result code returned from server processing.
     * @param notificationText The text to be included in the message body.
     * @param date             The date string to be formatted based on locale.
     * @return The generated SMS message as a formatted string.
     */
    private String formatSmsMessage(int resultCode, String notificationText, String date) {
        // With resultCode 0 in Korea the result looks like "[Title] 2024-01-31\ntext". The date is
        // parsed as yyyyMMddHHmmss, shifted by +9 hours, and then printed as yyyy-MM-dd. For
        // example, 20240130200000 becomes 2024-01-31. Any other code gives the localized error
        // text.
        String smsMessage = "";

        if (resultCode == 0) {
            String serviceTitle = preferenceController.getServiceTitle();
            if (localeManager.getCountry() == COUNTRY.Korea) {
                smsMessage = String.format("[%s] %s\n%s", serviceTitle,
                        NXDateUtil.formattedDate(NXDateUtil.changeHour(date, DATE_TIME_PATTERN, KOREA_TIME_OFFSET_HOURS), DATE_TIME_PATTERN, DATE_PATTERN),
                        notificationText);
            } else {
                // Outside Korea the date is left out, and no time shift is applied.
                smsMessage = String.format("[%s]\n%s", serviceTitle, notificationText);
            }
        } else {
            smsMessage = localeManager.getString(R.string.npres_push_sms_error);
        }

        return smsMessage;
    }

    /**
     * Updates the setting views on the UI thread.
     *
     * @param showPhoneSetting Whether the phone setting is offered.
     */
    private void showPhoneErrorDialog(final boolean showPhoneSetting) {
        // The name notwithstanding, this only refreshes the setting rows; the flag decides whether
        // the phone row is visible.
        activity.runOnUiThread(new ShowPushSettingViewsRunnable(showPhoneSetting));
    }

    /**
     * Shows the setting rows and sets the toggle images from the current state.
     */
    private class ShowPushSettingViewsRunnable implements Runnable {

        private final boolean showPhoneSetting;

        ShowPushSettingViewsRunnable(boolean showPhoneSetting) {
            this.showPhoneSetting = showPhoneSetting;
        }

        @Override
        public void run() {
            pushSetLayout.setVisibility(View.VISIBLE);
            // The images are read from current state each time, so this runnable is safe to repeat
            // after any successful update.
            pushSetToggle.setImageResource(pushPolicies.getAdPolicy().isEnabled() ? CHECKED_ICON : UNCHECKED_ICON);

            nightPushSetLayout.setVisibility(View.VISIBLE);
            nightPushToggle.setImageResource(pushPolicies.getNightPolicy().isEnabled() ? CHECKED_ICON : UNCHECKED_ICON);

            if (showPhoneSetting) {
                phoneSetLayout.setVisibility(View.VISIBLE);
                // The phone image reflects phoneAuthorized, which is set only by a successful PUT
                // or DELETE.
                phoneSetToggle.setImageResource(phoneAuthorized ? CHECKED_ICON : UNCHECKED_ICON);
            } else {
                phoneSetLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Displays a dialog with a message and an OK button.
     *
     * <p>
     * Shows an alert dialog with the provided message and an OK button.
     * Optionally attaches the given click and cancel listeners.
     * </p>
     *
     * @param msg              The message to be displayed in the dialog.
     * @param onClickListener  The click event handler for the OK button.
     * @param onCancelListener The handler called when the dialog is cancelled.
     */
    private void showDialogOnUi(final String msg, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnCancelListener onCancelListener) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Null listeners are allowed; OK then just dismisses, and a cancel runs nothing.
                builder.setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setCancelable(true).setOnCancelListener(onCancelListener);
                builder.show();
            }
        });
    }

    /**
     * Displays a toast message with a specified display duration.
     *
     * @param msg      The message to be displayed in the Toast.
     * @param duration The duration of the Toast display, such as
     *                 {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}.
     */
    private void showToastOnUi(final String msg, final int duration) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, duration).show();
            }
        });
    }

    /**
     * Sets the image of the push or night push toggle.
     *
     * @param id        The ID of the target switch view.
     * @param isChecked If true, the switch is shown as checked; otherwise, unchecked.
     */
    private void showToggleOnUi(final int id, final boolean isChecked) {
        // Only the push and night push ids are handled; any other id changes nothing.
        final int image = isChecked ? CHECKED_ICON : UNCHECKED_ICON;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (id == R.id.push_set_on_off) {
                    pushSetToggle.setImageResource(image);
                } else if (id == R.id.night_push_set_on_off) {
                    nightPushToggle.setImageResource(image);
                }
            }
        });
    }

    // Accessors that the dialog's listeners and runnables of unnamed.* use.

    public static int incrementPendingRequests(NXPPushSettingDialog dialog) {
        return ++dialog.pendingRequestCount;
    }

    public static int decrementPendingRequests(NXPPushSettingDialog dialog) {
        return --dialog.pendingRequestCount;
    }

    public static NPAccount getAccount(NXPPushSettingDialog dialog) {
        return dialog.account;
    }

    public static NXToyLocaleManager getLocaleManager(NXPPushSettingDialog dialog) {
        return dialog.localeManager;
    }

    public static NXToyCommonPreferenceController getPreferenceController(NXPPushSettingDialog dialog) {
        return dialog.preferenceController;
    }

    public static NPListener getResultListener(NXPPushSettingDialog dialog) {
        return dialog.resultListener;
    }

    public static NPListener getPhonePolicyListener(NXPPushSettingDialog dialog) {
        return dialog.phonePolicyListener;
    }

    public static NXPPushPolicies getPushPolicies(NXPPushSettingDialog dialog) {
        return dialog.pushPolicies;
    }

    public static void setPushPolicies(NXPPushSettingDialog dialog, NXPPushPolicies value) {
        dialog.pushPolicies = value;
    }

    public static ImageView getPushToggle(NXPPushSettingDialog dialog) {
        return dialog.pushSetToggle;
    }

    public static ImageView getNightPushToggle(NXPPushSettingDialog dialog) {
        return dialog.nightPushToggle;
    }

    public static ImageView getPhoneToggle(NXPPushSettingDialog dialog) {
        return dialog.phoneSetToggle;
    }

    public static LinearLayout getPushSetLayout(NXPPushSettingDialog dialog) {
        return dialog.pushSetLayout;
    }

    public static LinearLayout getNightPushSetLayout(NXPPushSettingDialog dialog) {
        return dialog.nightPushSetLayout;
    }

    public static LinearLayout getPhoneSetLayout(NXPPushSettingDialog dialog) {
        return dialog.phoneSetLayout;
    }

    public static int getTermsState(NXPPushSettingDialog dialog) {
        return dialog.termsState;
    }

    public static void setTermsState(NXPPushSettingDialog dialog, int value) {
        dialog.termsState = value;
    }

    /** The consignment term's id, as the policy list gives it. */
    public static int getPhoneState(NXPPushSettingDialog dialog) {
        return dialog.phoneState;
    }

    public static void setPhoneState(NXPPushSettingDialog dialog, int value) {
        dialog.phoneState = value;
    }

    /** The consignment term's title, as the policy list gives it. */
    public static String getPendingMethod(NXPPushSettingDialog dialog) {
        return dialog.pendingMethod;
    }

    public static void setPendingMethod(NXPPushSettingDialog dialog, String value) {
        dialog.pendingMethod = value;
    }

    public static boolean isPhoneAuthorized(NXPPushSettingDialog dialog) {
        return dialog.phoneAuthorized;
    }

    public static void setPhoneAuthorized(NXPPushSettingDialog dialog, boolean value) {
        dialog.phoneAuthorized = value;
    }

    public static String getLocalizedString(NXPPushSettingDialog dialog, int stringId) {
        return dialog.localizedStringFor(stringId);
    }

    public static String buildPushMessage(NXPPushSettingDialog dialog, int resultCode, String notificationText, String date) {
        return dialog.formatSmsMessage(resultCode, notificationText, date);
    }

    public static void buildPushMessage(NXPPushSettingDialog dialog, int viewId, boolean isChecked) {
        showToggleState(dialog, viewId, isChecked);
    }

    public static void showToggleState(NXPPushSettingDialog dialog, int viewId, boolean isChecked) {
        dialog.activity.runOnUiThread(new SetSwitchImageRunnable(dialog, viewId, isChecked ? CHECKED_ICON : UNCHECKED_ICON));
    }

    public static void showConfirmDialog(NXPPushSettingDialog dialog, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnCancelListener onCancelListener) {
        dialog.activity.runOnUiThread(new ShowAlertDialogRunnable(dialog, message, onClickListener, onCancelListener));
    }

    public static void showMessageDialog(NXPPushSettingDialog dialog, String message, int duration) {
        dialog.activity.runOnUiThread(new ShowToastRunnable3(dialog, message, duration));
    }

    public static void showPhoneDialog(NXPPushSettingDialog dialog, boolean showPhoneSetting) {
        dialog.activity.runOnUiThread(new unnamed.ShowPushSettingViewsRunnable(dialog, showPhoneSetting));
    }

    public static void showSmsAgreeDialog(NXPPushSettingDialog dialog) {
        dialog.activity.runOnUiThread(new PhoneCollectionDialogRunnable2(dialog));
    }

    public static void submitPhoneAgreement(NXPPushSettingDialog dialog) {
        dialog.submitTermsAgreement();
    }

    public static void checkTermsAndPhone(NXPPushSettingDialog dialog) {
        dialog.checkPhonePolicy();
    }

    public static void validatePhonePolicy(NXPPushSettingDialog dialog, String method, NPListener listener) {
        dialog.validatePolicyWithListener(method, listener);
    }

    /**
     * Asks for the phone state permission; the listener hears the device's phone number.
     */
    public static void requestPhonePermission(NXPPushSettingDialog dialog, NPListener listener) {
        NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();
        String msg = String.format(dialog.localeManager.getString(R.string.npres_runtime_permission_message_before), dialog.localeManager.getString(R.string.npres_runtime_permission_group_phone));
        ++dialog.pendingRequestCount;
        permissionManager.requestPermissions(dialog.activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 100001, msg,
                new PermissionResultListener2(dialog, listener, permissionManager));
    }

    public static void onPushSetClick(NXPPushSettingDialog dialog, View view) {
        dialog.onPushToggleClick(view);
    }

    public static void onPhoneSetClick(NXPPushSettingDialog dialog, View view) {
        dialog.onPhoneToggleClick(view);
    }

    public static void onNightPushSetClick(NXPPushSettingDialog dialog, View view) {
        dialog.onNightPushToggleClick(view);
    }

    public static NPLoadingDialog getProgressDialog(NXPPushSettingDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForPhone(NXPPushSettingDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForRequest(NXPPushSettingDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForTerms(NXPPushSettingDialog dialog) {
        return dialog.progressDialog;
    }

    // The activity the dialog belongs to, under each name the listeners use.

    public static Activity getActivityForButton(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForCheck(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForClose(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForEmail(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForLoading(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForNight(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForPermission(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForPhone(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForPush(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForSms(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForTerms(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForTitle(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForToggle(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivityForValidate(NXPPushSettingDialog dialog) {
        return dialog.activity;
    }
}
