/*
 * Shows a full-screen settings dialog with four switches (ad push, night push, phone number
 * collection and email collection) and sends each switch change to NXPPolicyManager. newInstance
 * packs the menu option into the arguments, onCreateDialog builds the views from it and starts
 * loading the current push policy, and the result handlers and runnables in unnamed.* write
 * fetched state back through the public static accessors at the bottom of the class. The policy
 * fields, view fields and busyCount are shared state between those helpers and the toggle methods.
 * The toggles expect pushPolicies and the matching terms policy to be filled in first. Back
 * navigation only closes the dialog while busyCount is zero or below.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.locale.NXLocale.LOCALE;
import com.callalin.core.log.NXLog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXDateUtil;
import com.callalin.core.util.NXStringUtil;
import com.callalin.npaccount.R;

import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.util.NXTelephonyUtil;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.npaccount.push.NXPPushPolicies;
import kr.co.callalin.npaccount.push.NXPPushPolicy;
import kr.co.callalin.npaccount.terms.NXPTermsManager;
import kr.co.callalin.toy.android.ui.NPDialogBase;
import kr.co.callalin.toy.android.ui.dialog.NPLoadingDialog;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AdInfoClickListener;
import unnamed.PhonePolicyResultListener;
import unnamed.PhonePermissionResultListener;
import unnamed.EmailPolicyPutListener;
import unnamed.ConfirmDialogRunnable;
import unnamed.ToastRunnable2;
import unnamed.ImageResourceRunnable2;
import unnamed.SetEnabledRunnable;
import unnamed.SetTextColorRunnable;
import unnamed.SetTextColorStateRunnable;
import unnamed.PhonePolicyResultHandler;
import unnamed.EmailPolicyResultHandler;
import unnamed.PushPolicyResultHandler;
import unnamed.PolicyListResultHandler;
import unnamed.ShowLayoutRunnable;
import unnamed.AgreePushResultListener;
import unnamed.NightPushResultListener;
import unnamed.PhoneNumberPolicyListener;

public class NXPAdInformationDialog extends NPDialogBase {

    /**
     * Log tag. The class shown here never reads it.
     */
    public static final String TAG = "NXPAdInformationDialog";
    /**
     * Holds the same string as the literal key that newInstance and onCreateDialog use. If this
     * constant or either literal changes, the others must change with it, or the option will not
     * be found.
     */
    public static final String KEY_OPTIONS = "nxp_push_option";
    /**
     * Drawable shown when a switch is on. setSwitchState picks between this and the off drawable.
     */
    private static final int CHECK_ON_DRAWABLE;
    private static final int CHECK_OFF_DRAWABLE;
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    static {
        CHECK_ON_DRAWABLE = R.drawable.check_t;
        CHECK_OFF_DRAWABLE = R.drawable.check_n;
    }


    private NXToyLocaleManager localeManager;
    private NXPPolicyManager policyManager;
    private NXPTermsManager termsManager;
    /**
     * Count of outstanding work, changed through incrementBusyCount, decrementBusyCount and
     * handleSaveError. onBackPressed ignores the back key while this count is above zero.
     */
    private int busyCount = 0;
    /**
     * Current push settings. The push policy result handler stores them here through
     * setPushPolicies, and toggleAdPushMenu and toggleNightPushMenu read them, so those toggles
     * need this set first.
     */
    private NXPPushPolicies pushPolicies;
    /**
     * Terms policies for each switch, stored by the policy-list handlers through the static
     * setters. The phone and email toggles dereference theirs without a null check. The ad and
     * night toggles skip the terms step when theirs is null.
     */
    private NXPPolicy adTermsPolicy;
    private NXPPolicy nightTermsPolicy;
    private NXPPolicy phoneTermsPolicy;
    private NXPPolicy emailTermsPolicy;
    /**
     * Shared result listeners for the phone and email put/delete requests. Each is created once
     * per dialog and handed to every request of its kind.
     */
    private NPListener phoneListener = new PhonePolicyResultHandler(this);
    private NPListener emailListener = new EmailPolicyResultHandler(this);
    private View.OnClickListener clickListener = new AdInfoClickListener(this);

    private ImageView pushSetOnOff;
    private ImageView nightPushSetOnOff;
    private ImageView phoneSetOnOff;
    private ImageView emailSetOnOff;

    private LinearLayout pushSetLayout;
    private LinearLayout nightPushSetLayout;
    private LinearLayout phoneSetLayout;
    private LinearLayout emailSetLayout;

    private TextView pushSetText;
    private TextView nightPushSetText;

    /**
     * Receives the closing result from onBackPressed. It may be null, and then nothing is
     * reported.
     */
    private NPListener resultListener;

    /**
     * Builds the dialog with its theme and push menu option in the argument bundle. onCreateDialog
     * reads the option back without a null check, so the dialog must be created this way.
     */
    public static NXPAdInformationDialog newInstance(Activity activity, NXPPushMenuOption option) {
        NXPAdInformationDialog dialog = new NXPAdInformationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("android:theme", getToyDefaultTheme(activity));
        bundle.putParcelable("nxp_push_option", option);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the base class gives no dialog, this one dismisses itself and returns null without
        // touching any views.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog == null) {
            dismiss();
            dialog = null;
        } else {
            progressDialog = new NPLoadingDialog(activity);
            localeManager = NXToyLocaleManager.getInstance();
            policyManager = NXPPolicyManager.getInstance();
            termsManager = NXPTermsManager.getInstance();
            dialog.setContentView(R.layout.push_sms_setting);
            // -1 is MATCH_PARENT in Android layout params, so the window fills the screen in both
            // directions.
            dialog.getWindow().setLayout(-1, -1);

            pushSetOnOff = (ImageView) dialog.findViewById(R.id.push_set_on_off);
            nightPushSetOnOff = (ImageView) dialog.findViewById(R.id.night_push_set_on_off);
            phoneSetOnOff = (ImageView) dialog.findViewById(R.id.phone_set_on_off);
            emailSetOnOff = (ImageView) dialog.findViewById(R.id.email_set_on_off);
            pushSetLayout = (LinearLayout) dialog.findViewById(R.id.pushset_layout);
            nightPushSetLayout = (LinearLayout) dialog.findViewById(R.id.night_pushset_layout);
            phoneSetLayout = (LinearLayout) dialog.findViewById(R.id.phoneset_layout);
            emailSetLayout = (LinearLayout) dialog.findViewById(R.id.emailset_layout);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            pushSetText = (TextView) dialog.findViewById(R.id.push_set_text);
            nightPushSetText = (TextView) dialog.findViewById(R.id.night_push_set_text);
            TextView phoneSetText = (TextView) dialog.findViewById(R.id.phone_set_text);
            TextView emailSetText = (TextView) dialog.findViewById(R.id.email_set_text);
            RelativeLayout backButton = (RelativeLayout) dialog.findViewById(R.id.backBtn);
            RelativeLayout closeButton = (RelativeLayout) dialog.findViewById(R.id.closeBtn);

            // Only the close button stays visible, so closing goes through the shared click
            // listener or onBackPressed.
            backButton.setVisibility(View.GONE);

            // Labels come from the caller's option when it holds a non-null string. Otherwise each
            // falls back to its localized default resource.
            NXPPushMenuOption option = getArguments().getParcelable("nxp_push_option");
            String title = option.getTitle();
            String pushLabelName = option.getPushLabelName();
            String smsLabelName = option.getSmsLabelName();
            String nightPushName = option.getNightPushName();
            String emailName = option.getEmailName();

            if (NXStringUtil.isNotNull(title)) {
                titleView.setText(title);
            } else {
                titleView.setText(localeManager.getString(R.string.npres_advertisement_receiption_setting_title));
            }

            if (NXStringUtil.isNotNull(pushLabelName)) {
                pushSetText.setText(pushLabelName);
            } else {
                pushSetText.setText(localeManager.getString(R.string.npres_push_receive_on_off_setting));
            }

            if (NXStringUtil.isNotNull(nightPushName)) {
                nightPushSetText.setText(nightPushName);
            } else {
                nightPushSetText.setText(localeManager.getString(R.string.npres_night_push_receive_on_off_setting_title));
            }

            if (NXStringUtil.isNotNull(smsLabelName)) {
                phoneSetText.setText(smsLabelName);
            } else {
                phoneSetText.setText(localeManager.getString(R.string.npres_phone_collect_on_off_setting));
            }

            if (NXStringUtil.isNotNull(emailName)) {
                emailSetText.setText(emailName);
            } else {
                emailSetText.setText(localeManager.getString(R.string.npres_email_receive_on_off_setting_title));
            }

            // The four switches and the close button share one AdInfoClickListener, which receives
            // the tapped view.
            pushSetOnOff.setOnClickListener(clickListener);
            nightPushSetOnOff.setOnClickListener(clickListener);
            phoneSetOnOff.setOnClickListener(clickListener);
            emailSetOnOff.setOnClickListener(clickListener);
            closeButton.setOnClickListener(clickListener);

            // Starts the first network load. The handler fills pushPolicies, and the switches do
            // nothing useful until it has done so.
            policyManager.getPushPolicy(activity, new PushPolicyResultHandler(this));
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // While any request is still counted as busy, the back key is swallowed entirely: no
        // result is sent and the dialog stays open.
        if(busyCount <= 0) {
            if(resultListener != null) {
                // Reports code 0 with empty message fields, tagged as the ShowPushMenu request,
                // before the base class closes the dialog.
                resultListener.onResult(
                        new NXToyResult(
                                0,
                                "",
                                "",
                                NXToyRequestTag.ShowPushMenu.getValue()));
            }
            super.onBackPressed();
        }
    }

    public void setResultListener(NPListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Re-fetches the policy list through the V2 call. Its handler refreshes the terms policies and
     * the switch state. Other code reaches this through refreshPolicyList.
     */
    private void loadPolicyList() {
        policyManager.getPolicyListV2(activity, new PolicyListResultHandler(this));
    }

    /**
     * Only shows a layout. A false value leaves the layout's current visibility unchanged rather
     * than hiding it.
     */
    private void setLayoutVisibility(final LinearLayout layout, boolean enabled) {
        if (enabled){
            activity.runOnUiThread(new ShowLayoutRunnable(this, layout));
        }
    }

    private void toggleAdPushMenu(View view) {
        // Agree to any outstanding ad terms first
        if (adTermsPolicy != null) {
            // Per the branches below, a result of 1 means all of the policy's terms are already
            // agreed. Any other value here marks them agreed and submits them without waiting for
            // an answer, because a null listener is passed.
            List<NXToyTerm> loginTermsList = termsManager.getLoginTermsList();
            int didAgreeTerms = policyManager.didAgreeAllTermsFormPolicy(loginTermsList, adTermsPolicy.getTermsList());
            if (didAgreeTerms != 1) {
                List<NXToyTerm> termsList = termsManager.changeTermsAgreementStatus(loginTermsList,
                        adTermsPolicy.getTermsList());
                termsManager.agreeTermsWithoutUpdateToyToken(termsList, null);
            }
        }

        // Snapshot of the settings taken before the flip. It is passed to AgreePushResultListener,
        // which then has the pre-change state as well as the changed policy object.
        String beforePushText = pushPolicies.toString();
        NXPPushPolicy adPolicy = pushPolicies.getAdPolicy();

        if (adPolicy == null) {
            NXLog.debug("ad push Policy is null!!");
        } else {
            // The flip changes the shared pushPolicies in place, so the whole object sent below
            // already holds the new value.
            boolean status = adPolicy.isEnabled();
            adPolicy.setEnabled(!status);
            // Turning ad push off also switches night push off in the same request.
            if (status) {
                pushPolicies.setEnableNightPolicy(false);
            }
            // The switch is disabled before the request is sent, so repeated taps cannot queue
            // more updates while this one is pending.
            setViewEnabledState(pushSetOnOff, false);
            policyManager.setPushPolicy(activity, pushPolicies, new AgreePushResultListener(this, beforePushText, adPolicy));
        }
    }

    /**
     * Same flow as the ad toggle, but without a before-snapshot. The listener gets the old boolean
     * instead, and no other policy is changed.
     */
    private void toggleNightPushMenu(View view) {
        if (nightTermsPolicy != null) {
            List<NXToyTerm> loginTermsList = termsManager.getLoginTermsList();
            int didAgreeTerms = policyManager.didAgreeAllTermsFormPolicy(loginTermsList, nightTermsPolicy.getTermsList());
            if (didAgreeTerms != 1) {
                List<NXToyTerm> termsList = termsManager.changeTermsAgreementStatus(loginTermsList,
                        nightTermsPolicy.getTermsList());
                termsManager.agreeTermsWithoutUpdateToyToken(termsList, null);
            }
        }

        NXPPushPolicy nightPolicy = pushPolicies.getNightPolicy();

        if (nightPolicy == null) {
            NXLog.debug("night push Policy is null!!");
        } else {
            boolean status = nightPolicy.isEnabled();
            nightPolicy.setEnabled(!status);
            setViewEnabledState(nightPushSetOnOff, false);
            policyManager.setPushPolicy(activity, pushPolicies, new NightPushResultListener(this, status, nightPolicy));
        }
    }

    private void togglePhoneCollectMenu(View view) {
        List<NXToyTerm> loginTermsList = termsManager.getLoginTermsList();
        // The result decides the branch below. With 0, the terms are not in use and the switch is
        // restored with an error. With 2, an agreement dialog opens first. Other values go on to
        // the permission and phone-number checks.
        int didAgreeAllTermsFormPolicy = policyManager.didAgreeAllTermsFormPolicy(loginTermsList, phoneTermsPolicy.getTermsList());
        // The switch stays disabled until handleSaveError or a result listener turns it back on.
        phoneSetOnOff.setEnabled(false);

        // Shown only if not already up, so a call made while the loader is visible does not stack
        // another show.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        boolean checkGrantedPermission = NXRuntimePermissionManager.getInstance().checkGrantedPermission(activity, Manifest.permission.READ_PHONE_STATE);
        PhoneNumberPolicyListener phoneNumberPolicyListener = new PhoneNumberPolicyListener(this);
        // The number listener is wrapped by the policy listener. The permission listener in turn
        // wraps that, so agreeing to terms continues into the permission step and then into saving
        // the number.
        PhonePolicyResultListener phonePolicyResultListener = new PhonePolicyResultListener(this, phoneNumberPolicyListener);
        if (didAgreeAllTermsFormPolicy == 0) {
            handleSaveError(phoneSetOnOff, localeManager.getString(R.string.npres_policy_terms_not_using_msg));
        } else if (didAgreeAllTermsFormPolicy == 2) {
            termsManager.showTermsAgreementFromPolicyDialog(activity,
                    phoneTermsPolicy.getTermsList(),
                    loginTermsList,
                    new PhonePermissionResultListener(this, phonePolicyResultListener));
        } else if (!checkGrantedPermission) {
            policyManager.showPhonePermissionConfirmationDialog(activity, phonePolicyResultListener);
        } else if(NXStringUtil.isNull(NXTelephonyUtil.getPhoneNumber(activity))) {
            handleSaveError(phoneSetOnOff, localeManager.getString(R.string.npres_phone_number_not_using_msg));
        } else if (phoneTermsPolicy.getStatus() == 1) {
            policyManager.deletePhoneNumberPolicy(NXTelephonyUtil.getPhoneNumber(activity), phoneListener);
        } else {
            policyManager.putPhoneNumberPolicy(NXTelephonyUtil.getPhoneNumber(activity), phoneListener);
        }
    }

    private void toggleEmailCollectMenu(View view) {
        List<NXToyTerm> loginTermsList = termsManager.getLoginTermsList();
        // Unlike the phone toggle, this shows the loader unconditionally.
        int didAgreeAllTermsFormPolicy = policyManager.didAgreeAllTermsFormPolicy(loginTermsList, emailTermsPolicy.getTermsList());
        emailSetOnOff.setEnabled(false);

        progressDialog.show();

        NXToySession session = NXToySessionManager.getInstance().getSession();
        // Without a session, the id becomes the empty string, which the isNull check below treats
        // like a missing email.
        final String emailId = session != null ? session.getEmailId() : "";

        if (didAgreeAllTermsFormPolicy == 0) {
            handleSaveError(emailSetOnOff, localeManager.getString(R.string.npres_policy_terms_not_using_msg));
        } else if (NXStringUtil.isNull(emailId)) {
            NXLog.debug("No email to collect.");
            handleSaveError(emailSetOnOff, localeManager.getString(R.string.npres_email_can_not_activated_reception));
        } else if (didAgreeAllTermsFormPolicy == 2) {
            termsManager.showTermsAgreementFromPolicyDialog(activity,
                    emailTermsPolicy.getTermsList(),
                    loginTermsList,
                    new EmailPolicyPutListener(this, emailId));
        } else if (emailTermsPolicy.getStatus() == 1) {
            policyManager.deleteEmailPolicy(emailId, emailListener);
        } else {
            policyManager.putEmailPolicy(emailId, emailListener);
        }
    }

    /**
     * Only two locales are used. Korea gets Korean text, and every other country gets US English.
     * A user in any third country therefore sees English.
     */
    private String getLocalizedText(int resId) {
        return localeManager.getCountry() == NXLocale.COUNTRY.Korea ?
                localeManager.getString(resId, LOCALE.KO_KR.getLocaleCode()) :
                localeManager.getString(resId, LOCALE.EN_US.getLocaleCode());
    }

    /**
     * Team code 0 keeps the message. In the Korea case, it is rewritten as "[prefix]
     * date\nmessage". Any other team code replaces it with the generic push/SMS error string.
     */
    private String buildPushMessage(int teamCode, String pushMessage, String registerDate) {
        if (teamCode == 0) {
            NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();
            preferenceController.getServiceTitle();
            if (localeManager.getCountry() == NXLocale.COUNTRY.Korea) {
                // The register date is read as yyyyMMddHHmmss and passed through changeHour with
                // 9. The result is then reformatted to DATE_FORMAT, so a 14-digit stamp becomes a
                // yyyy-MM-dd day.
                pushMessage = String.format("[%s] %s\n%s",
                        "\uc608\uc2dc\ud68c\uc0ac",
                        NXDateUtil.formattedDate(NXDateUtil.changeHour(registerDate, "yyyyMMddHHmmss", 9), "yyyyMMddHHmmss", DATE_FORMAT),
                        pushMessage);
            }
        } else {
            pushMessage = localeManager.getString(R.string.npres_push_sms_error);
        }
        return pushMessage;
    }

    /**
     * Posts to the UI thread, so callers may be on a network callback thread.
     */
    private void showConfirmPopup(String s, DialogInterface.OnClickListener positiveListener, DialogInterface.OnCancelListener cancelListener) {
        activity.runOnUiThread(new ConfirmDialogRunnable(this, s, positiveListener, cancelListener));
    }

    /**
     * Shared failure path for the switches. It lowers busyCount, hides the loader if shown, shows
     * a toast when there is a message, and re-enables the switch so the user can retry.
     */
    private void handleSaveError(ImageView imageView, String message) {
        busyCount--;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (NXStringUtil.isNotNull(message)) {
            activity.runOnUiThread(new ToastRunnable2(this, message));
        }
        imageView.setEnabled(true);
    }

    /**
     * Maps the boolean to the on or off drawable and posts the change by view id on the UI thread.
     * For example, true gives check_t.
     */
    private void setSwitchState(int viewId, boolean enabled) {
        int imageResId = enabled ? CHECK_ON_DRAWABLE :
                CHECK_OFF_DRAWABLE;
        activity.runOnUiThread(new ImageResourceRunnable2(this, viewId, imageResId));
    }

    /**
     * Null views are ignored, so callers may pass a view that has not been found yet.
     */
    private void setViewEnabledState(final View view, final boolean enabled) {
        if (view != null) {
            activity.runOnUiThread(new SetEnabledRunnable(this, view, enabled));
        }
    }

    /**
     * Posts a runnable that applies the given resource id to the text view on the UI thread. A
     * null view is skipped.
     */
    private void setTextFromResource(final TextView textView, final int resId) {
        if (textView != null) {
            activity.runOnUiThread(new SetTextColorRunnable(this, textView, resId));
        }
    }

    /**
     * Posts the color state list to the view on the UI thread. A null view is skipped.
     */
    private void setTextColorState(final TextView textView, final ColorStateList colorList) {
        if (textView != null) {
            activity.runOnUiThread(new SetTextColorStateRunnable(this, textView, colorList));
        }
    }

    // Accessors that the dialog's listeners and runnables (unnamed.*) use.

    public static NXPPushPolicies getPushPolicies(NXPAdInformationDialog dialog) {
        // These accessors expose private state directly, with no copies or checks. A helper that
        // stores a value here changes what the next toggle reads.
        return dialog.pushPolicies;
    }

    public static void setPushPolicies(NXPAdInformationDialog dialog, NXPPushPolicies value) {
        dialog.pushPolicies = value;
    }

    public static NXPPolicy getAdTermsPolicy(NXPAdInformationDialog dialog) {
        return dialog.adTermsPolicy;
    }

    public static void setAdTermsPolicy(NXPAdInformationDialog dialog, NXPPolicy value) {
        dialog.adTermsPolicy = value;
    }

    public static NXPPolicy getNightTermsPolicy(NXPAdInformationDialog dialog) {
        return dialog.nightTermsPolicy;
    }

    public static void setNightTermsPolicy(NXPAdInformationDialog dialog, NXPPolicy value) {
        dialog.nightTermsPolicy = value;
    }

    public static NXPPolicy getPhoneTermsPolicy(NXPAdInformationDialog dialog) {
        return dialog.phoneTermsPolicy;
    }

    public static void setPhoneTermsPolicy(NXPAdInformationDialog dialog, NXPPolicy value) {
        dialog.phoneTermsPolicy = value;
    }

    public static NXPPolicy getEmailTermsPolicy(NXPAdInformationDialog dialog) {
        return dialog.emailTermsPolicy;
    }

    public static void setEmailTermsPolicy(NXPAdInformationDialog dialog, NXPPolicy value) {
        dialog.emailTermsPolicy = value;
    }

    public static ImageView getPushSwitch(NXPAdInformationDialog dialog) {
        return dialog.pushSetOnOff;
    }

    public static ImageView getNightPushSwitch(NXPAdInformationDialog dialog) {
        return dialog.nightPushSetOnOff;
    }

    public static ImageView getPhoneSwitch(NXPAdInformationDialog dialog) {
        return dialog.phoneSetOnOff;
    }

    public static ImageView getEmailSwitch(NXPAdInformationDialog dialog) {
        return dialog.emailSetOnOff;
    }

    public static LinearLayout getPushLayout(NXPAdInformationDialog dialog) {
        return dialog.pushSetLayout;
    }

    public static LinearLayout getNightPushLayout(NXPAdInformationDialog dialog) {
        return dialog.nightPushSetLayout;
    }

    public static LinearLayout getPhoneLayout(NXPAdInformationDialog dialog) {
        return dialog.phoneSetLayout;
    }

    public static LinearLayout getEmailLayout(NXPAdInformationDialog dialog) {
        return dialog.emailSetLayout;
    }

    public static TextView getPushText(NXPAdInformationDialog dialog) {
        return dialog.pushSetText;
    }

    public static TextView getNightPushText(NXPAdInformationDialog dialog) {
        return dialog.nightPushSetText;
    }

    public static NXPPolicyManager getPolicyManager(NXPAdInformationDialog dialog) {
        return dialog.policyManager;
    }

    public static NXToyLocaleManager getLocaleManager(NXPAdInformationDialog dialog) {
        return dialog.localeManager;
    }

    public static NPListener getPhoneListener(NXPAdInformationDialog dialog) {
        return dialog.phoneListener;
    }

    public static NPListener getEmailListener(NXPAdInformationDialog dialog) {
        return dialog.emailListener;
    }

    /**
     * Pre-increment, so the caller gets the new count. For example, 0 returns 1.
     */
    public static int incrementBusyCount(NXPAdInformationDialog dialog) {
        return ++dialog.busyCount;
    }

    /**
     * Pre-decrement, so the caller gets the new count. For example, 1 returns 0, which lets
     * onBackPressed close the dialog again.
     */
    public static int decrementBusyCount(NXPAdInformationDialog dialog) {
        return --dialog.busyCount;
    }

    public static String getLocalizedString(NXPAdInformationDialog dialog, int resId) {
        return dialog.getLocalizedText(resId);
    }

    /**
     * Despite the name, this returns the same push text as buildPushMessage, under the same
     * team-code rules.
     */
    public static String buildSmsMessage(NXPAdInformationDialog dialog, int teamCode, String pushMessage, String registerDate) {
        return dialog.buildPushMessage(teamCode, pushMessage, registerDate);
    }

    public static void refreshPolicyList(NXPAdInformationDialog dialog) {
        dialog.loadPolicyList();
    }

    public static void setLayoutVisibility(NXPAdInformationDialog dialog, LinearLayout layout, boolean enabled) {
        dialog.setLayoutVisibility(layout, enabled);
    }

    /**
     * Entry points for the shared click listener. Each one goes straight to its private toggle
     * with the tapped view.
     */
    public static void toggleAdPush(NXPAdInformationDialog dialog, View view) {
        dialog.toggleAdPushMenu(view);
    }

    public static void toggleNightPush(NXPAdInformationDialog dialog, View view) {
        dialog.toggleNightPushMenu(view);
    }

    public static void togglePhoneCollect(NXPAdInformationDialog dialog, View view) {
        dialog.togglePhoneCollectMenu(view);
    }

    public static void toggleEmailCollect(NXPAdInformationDialog dialog, View view) {
        dialog.toggleEmailCollectMenu(view);
    }

    public static void showConfirmDialog(NXPAdInformationDialog dialog, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnCancelListener cancelListener) {
        dialog.showConfirmPopup(message, positiveListener, cancelListener);
    }

    /**
     * Both this and showSwitchError go through handleSaveError, so each call lowers busyCount
     * once.
     */
    public static void handleRequestError(NXPAdInformationDialog dialog, ImageView imageView, String message) {
        dialog.handleSaveError(imageView, message);
    }

    public static void showSwitchError(NXPAdInformationDialog dialog, ImageView imageView, String message) {
        dialog.handleSaveError(imageView, message);
    }

    public static void setSwitchImage(NXPAdInformationDialog dialog, int viewId, boolean enabled) {
        dialog.setSwitchState(viewId, enabled);
    }

    /**
     * Despite the name, this sets the enabled state, not the visibility.
     */
    public static void setViewVisibility(NXPAdInformationDialog dialog, View view, boolean enabled) {
        dialog.setViewEnabledState(view, enabled);
    }

    public static void setTextResource(NXPAdInformationDialog dialog, TextView textView, int resId) {
        dialog.setTextFromResource(textView, resId);
    }

    public static void setTextColor(NXPAdInformationDialog dialog, TextView textView, ColorStateList colorList) {
        dialog.setTextColorState(textView, colorList);
    }

    /**
     * Every progress dialog accessor below returns the single loader created in onCreateDialog. It
     * is null if no dialog was built.
     */
    public static NPLoadingDialog getProgressDialog(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForEmailLayout(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForNightLayout(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForNightSwitch(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForNightText(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForPhoneLayout(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForPushLayout(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForPushSwitch(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    public static NPLoadingDialog getProgressDialogForPushText(NXPAdInformationDialog dialog) {
        return dialog.progressDialog;
    }

    // The activity the dialog belongs to, under each name its listeners use.

    public static Activity getContextActivity(NXPAdInformationDialog dialog) {
        // All five return the same activity field from the base class, so they are
        // interchangeable.
        return dialog.activity;
    }

    public static Activity getDialogActivity(NXPAdInformationDialog dialog) {
        return dialog.activity;
    }

    public static Activity getOwnerActivity(NXPAdInformationDialog dialog) {
        return dialog.activity;
    }

    public static Activity getHostActivity(NXPAdInformationDialog dialog) {
        return dialog.activity;
    }

    public static Activity getActivity7(NXPAdInformationDialog dialog) {
        return dialog.activity;
    }
}
