/*
 * Exercises the terms, policy and settlement-fund flows, both through the engine-facing
 * NPAForUnreal calls and through NXPPolicyManager directly, under Robolectric against a ToyServer
 * started for each test. A typical test sets what the server requires through server.terms, then
 * runs the call inside result(...). Inside, screen() finds the dialog fragment by tag once it
 * shows the given texts, and the test clicks its views; result then yields the string the call
 * reported, which assertResult checks by tag and code. Direct manager calls go through Results,
 * which collects listener callbacks and hands back the first one after each call. setUp and
 * tearDown bracket every test so that the session, the stored agreement, the country and the terms
 * API version do not carry over.
 */
package kr.co.callalin.npaccount.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.await;
import static standin.Helpers.find;
import static standin.Helpers.result;
import static standin.Helpers.texts;
import static standin.Helpers.unreachableUrl;
import static standin.Helpers.waitFor;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.auth.result.NXToyEmailPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyGetPolicyListResult;
import kr.co.callalin.npaccount.auth.result.NXToyPhoneNumberPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyPolicyResult;
import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.npaccount.auth.result.model.NXPPolicy;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.toy.android.ui.auth.NPAgreeTermsDialog;
import kr.co.callalin.toy.listener.NPListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ToyServer;

/**
 * The terms and policy jobs through the bridge, as the engine calls them, and the policy manager's
 * own calls, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    /**
     * Started in setUp and stopped in tearDown. Tests read its per-user records by npsn and switch
     * the toy.server system property between server.url() and an unreachable URL to make requests
     * fail.
     */
    private ToyServer server;
    private GameActivity activity;
    /**
     * The country NPAForUnreal reported before the test, restored in tearDown because
     * onKoreanNetwork overwrites it.
     */
    private int country;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Removing the session and clearing the stored agreement flag makes each test start logged
        // out with nothing agreed, so terms screens appear where the tests expect them.
        NXToySessionManager.getInstance().remove();
        NXToyCommonPreferenceController.getInstance().setIsTermsOfAgree(false);
        country = NPAForUnreal.getCountry();
    }

    @After
    public void tearDown() {
        // Both values are global SDK settings, so they are put back here: the country changed by
        // onKoreanNetwork, and the terms API version raised to 2 by one test.
        NPAForUnreal.setCountry(country);
        NXToyCommonPreferenceController.getInstance().setTermsApiVer(1);
        server.stop();
    }

    /** The dialog of the screen (a dialog fragment) with this tag once it shows these texts. */
    private Dialog screen(String tag, String... texts) {
        // The supplier yields null until the fragment with this tag exists, has a dialog that is
        // showing and contains every text, and yields the dialog once all three hold. The
        // description built from the tag and texts labels the wait.
        return await(tag + " showing " + String.join(", ", texts), () -> {
            DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
            Dialog dialog = fragment == null ? null : fragment.getDialog();
            return dialog != null && dialog.isShowing() && shows(dialog, texts) ? dialog : null;
        });
    }

    /** Whether the dialog shows each of the texts (in one of its views' texts). */
    private static boolean shows(Dialog dialog, String... texts) {
        // Joins every view text under the decor view with newlines and checks each wanted text as
        // a substring. A wanted text therefore matches inside a longer label but, unless it
        // contains a newline, not across two views. With no texts given it returns true.
        String all = String.join("\n", texts(dialog.getWindow().getDecorView()));
        for (String text : texts) {
            if (!all.contains(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asserts the login came back under the LoginWithGuest tag with code 0, then returns the npsn
     * of the session it set; the server's per-user records are looked up by this number.
     */
    private long loginAsGuest() {
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest.getValue(), 0);
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    /** The results a direct call of the SDK hands its listener. */
    private static class Results implements NPListener {
        /**
         * A copy-on-write list lets after() read the size and entries while onResult appends from
         * whatever thread the SDK calls back on.
         */
        final List<NXToyResult> got = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(NXToyResult result) {
            got.add(result);
        }

        /** Makes a call and returns the first result it hands the listener. */
        @SuppressWarnings("unchecked")
        <T extends NXToyResult> T after(Runnable call) {
            // The size is taken before the call so that only a result added by this call can end
            // the wait. For example, with two results already in got, seen is 2 and the wait ends
            // once got.get(2) exists.
            int seen = got.size();
            call.run();
            // The cast to T is unchecked; a result of a different class surfaces as a
            // ClassCastException where the caller assigns it.
            return (T) await("the SDK's result", () -> got.size() > seen ? got.get(seen) : null);
        }
    }

    /** A Korean mobile network on the device. */
    private void onKoreanNetwork() {
        // The telephony shadow is made to report a ready SIM with this operator, and the country
        // is set alongside it; tearDown restores only the country.
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("45005");
        NPAForUnreal.setCountry(410);
    }

    @Test
    public void theTermsOfAgreeShowTheServedTermsAndKeepTheAgreement() throws Exception {
        result(NPAForUnreal::enterToy);
        loginAsGuest();

        // agree_all both ticks and submits: the SaveTermsOfAgree result and the stored preference
        // checked below follow from this single click.
        String saved = result(() -> {
            NPAForUnreal.showTermsOfAgree();
            Dialog dialog = screen("NPAgreeTermsDialog", "Terms of Service", "Privacy Policy");
            dialog.findViewById(R.id.npterms_agree_all).performClick();
        });

        assertResult(saved, NXToyRequestTag.SaveTermsOfAgree.getValue(), 0);
        // The result string carries the saved answers as JSON, and termID 1 with isAgree 1 shows
        // the first term was agreed; the whole string is the failure message.
        assertTrue(saved, saved.contains("\"termID\":1") && saved.contains("\"isAgree\":1"));
        assertTrue(NXToyCommonPreferenceController.getInstance().getIsTermsOfAgree());
    }

    @Test
    public void aLoginWithTermsToAgreeShowsThemAndEndsOnceTheyAreAgreed() throws Exception {
        // Requiring terms 1 and 2 at login makes the login stop on a terms screen before it
        // reports its result.
        server.terms.requireAtLogin(1, 2);

        String login = result(() -> {
            NPAForUnreal.login(9999);
            screen("NPAgreeTermsDialog", "Terms of Service", "Privacy Policy").findViewById(R.id.npterms_agree_all).performClick();
        });

        assertResult(login, NXToyRequestTag.LoginWithGuest.getValue(), 0);
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        // answers maps term id to answer; both terms carry 1, as agree_all sent them.
        assertEquals(Map.of(1, 1, 2, 1), server.terms.user(npsn).answers);
        // Agreed once, the terms are not asked again.
        result(NPAForUnreal::logout);
        // loginAsGuest clicks nothing, so it can only succeed if no terms screen stops the second
        // login; getting the same npsn shows it is the same guest account.
        assertEquals(npsn, loginAsGuest());
    }

    @Test
    public void backOnATermsScreenWithARequiredTermCancelsTheLogin() throws Exception {
        server.terms.requireAtLogin(1, 2);

        String login = result(() -> {
            NPAForUnreal.login(9999);
            // The wait for the screen makes sure the fragment exists before back is sent to it
            // directly.
            screen("NPAgreeTermsDialog", "Privacy Policy");
            ((NPAgreeTermsDialog) activity.getFragmentManager().findFragmentByTag("NPAgreeTermsDialog")).onBackPressed();
        });

        // Backing out while a required term is unanswered ends the login as LOGIN_USER_CANCELED
        // and leaves no login type, reported as -1.
        assertResult(login, NXToyRequestTag.LoginWithGuest.getValue(), NXToyErrorCode.LOGIN_USER_CANCELED.getCode());
        assertEquals(-1, NPAForUnreal.getLoginType());
    }

    @Test
    public void backWithOnlyOptionalTermsShownDeclinesThemAndTheLoginGoesOn() throws Exception {
        // The account is created and logged out first so its npsn is known and its answers can be
        // preset before the next login.
        long npsn = loginAsGuest();
        result(NPAForUnreal::logout);
        onKoreanNetwork();
        // The required terms are agreed; the consignment of personal information (policy 2505) is not.
        server.terms.requireAtLogin(1, 2);
        // Writing straight into the server's record means the coming login finds terms 1 and 2
        // already agreed.
        server.terms.user(npsn).answers.putAll(Map.of(1, 1, 2, 1));

        String login = result(() -> {
            NPAForUnreal.login(9999);
            // Only the remaining optional term is listed; the agreed ones are not shown again.
            Dialog dialog = screen("NPAgreeTermsDialog", "Consignment of personal information");
            assertFalse(shows(dialog, "Terms of Service"));
            ((NPAgreeTermsDialog) activity.getFragmentManager().findFragmentByTag("NPAgreeTermsDialog")).onBackPressed();
        });

        // Here back declines rather than cancels: the login still ends with code 0, and the server
        // records 2 for the consignment.
        assertResult(login, NXToyRequestTag.LoginWithGuest.getValue(), 0);
        assertEquals(2, server.terms.user(npsn).consignment);
    }

    /** Ticks the terms on the screen that the test picks. */
    private static void tick(Dialog dialog, Predicate<NXToyTerm> which) {
        // Each row under npterms_terms holds a checkbox tagged with its NXToyTerm; the checkbox of
        // every row whose term passes the predicate is clicked once.
        LinearLayout rows = dialog.findViewById(R.id.npterms_terms);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View checkbox = rows.getChildAt(i).findViewById(R.id.npterms_agree_checkbox);
            if (which.test((NXToyTerm) checkbox.getTag())) {
                checkbox.performClick();
            }
        }
    }

    @Test
    public void aNightPushChoiceMadeAfterAnAgreementThatFailedIsSent() throws Exception {
        long npsn = loginAsGuest();
        result(NPAForUnreal::logout);
        onKoreanNetwork();
        // The game's push version 2, as its manifest's meta-data would give it: its terms screen asks for night push.
        Bundle metaData = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        // NXPPush is initialised again so it reads the changed meta-data; the finally block sets
        // version 1 and initialises once more so later tests see the usual push setup.
        metaData.putInt("com.callalin.platform.push.version", 2);
        NXPPush.initialize(activity);
        server.terms.requireAtLogin(1, 2);
        String unreachable = unreachableUrl();

        try {
            String login = result(() -> {
                NPAForUnreal.login(9999);
                Dialog dialog = screen("NPAgreeTermsDialog", "Terms of Service");
                // First pass: tick the terms whose isOptional is -1 and submit with the server
                // unreachable, so the save fails and a toast appears while the dialog stays open.
                tick(dialog, term -> term.isOptional == -1);
                System.setProperty("toy.server", unreachable);
                dialog.findViewById(R.id.npterms_agree_and_start).performClick();
                waitFor("the failure's toast", () -> ShadowToast.shownToastCount() > 0);
                System.setProperty("toy.server", server.url());
                // Second pass on the same dialog: the night-push term is ticked only after the
                // failure, and the submit now reaches the server, which must record the choice for
                // this user.
                tick(dialog, term -> term.type.contains("nightpush"));
                dialog.findViewById(R.id.npterms_agree_and_start).performClick();
            });

            assertResult(login, NXToyRequestTag.LoginWithGuest.getValue(), 0);
            assertEquals(Boolean.TRUE, server.push.user(npsn).push.get("2"));
        } finally {
            // Restored even if an assertion or wait fails, since the property and the package
            // meta-data outlive this test.
            System.setProperty("toy.server", server.url());
            metaData.putInt("com.callalin.platform.push.version", 1);
            NXPPush.initialize(activity);
        }
    }

    @Test
    public void termsAgreedBeforeLoginAreAgreedAtLoginWithoutAScreen() throws Exception {
        // With no session (removed in setUp), the agreement is made before any login; the
        // requirement is added only afterwards, so this screen is not the login's.
        result(() -> {
            NPAForUnreal.showTermsOfAgree();
            screen("NPAgreeTermsDialog", "Privacy Policy").findViewById(R.id.npterms_agree_all).performClick();
        });
        server.terms.requireAtLogin(1, 2);

        // loginAsGuest clicks nothing, so its success shows the login needed no screen, and the
        // server still holds both terms agreed for the new npsn.
        long npsn = loginAsGuest();

        assertEquals(Map.of(1, 1, 2, 1), server.terms.user(npsn).answers);
    }

    @Test
    public void termsThatCannotBeFetchedEndTheTermsScreenWithTheError() throws Exception {
        // An unreachable URL makes fetching the terms fail; the finally restores the property even
        // when result throws.
        System.setProperty("toy.server", unreachableUrl());
        String shown;
        try {
            shown = result(NPAForUnreal::showTermsOfAgree);
        } finally {
            System.setProperty("toy.server", server.url());
        }

        // The fetch failure is reported under the SaveTermsOfAgree tag, and the terms dialog was
        // either never created or is not showing.
        assertResult(shown, NXToyRequestTag.SaveTermsOfAgree.getValue(), NXToyErrorCode.SAVE_TERMS_OF_AGREE_FAIL.getCode());
        DialogFragment terms = (DialogFragment) activity.getFragmentManager().findFragmentByTag("NPAgreeTermsDialog");
        assertTrue(terms == null || terms.getDialog() == null || !terms.getDialog().isShowing());
    }

    @Test
    public void enterAsksForTheTermsTheUserStillHasToAgreeTo() throws Exception {
        long npsn = loginAsGuest();
        // The requirement is set after the login has finished, so only enterToy meets it and must
        // show the screen.
        server.terms.requireAtLogin(1, 2);

        String enter = result(() -> {
            NPAForUnreal.enterToy();
            screen("NPAgreeTermsDialog", "Terms of Service").findViewById(R.id.npterms_agree_all).performClick();
        });

        assertResult(enter, NXToyRequestTag.EnterToy.getValue(), 0);
        assertEquals(Map.of(1, 1, 2, 1), server.terms.user(npsn).answers);
    }

    @Test
    public void theTermsListShowsTheTermsAndEachOpensItsPage() throws Exception {
        // The argument becomes the list's title, which screen waits for along with the term names.
        NPAForUnreal.showTermsList("Terms");
        Dialog list = screen("NPTermsListDialog", "Terms", "Terms of Service", "Privacy Policy");

        find(list.getWindow().getDecorView(), "Privacy Policy").performClick();

        Dialog page = screen("NPWebDialogTitleBar", "Privacy Policy");
        // Opening Privacy Policy loads the server's text page for term 2 in the page's web view.
        assertEquals(server.url() + "/term/text/2", shadowOf((WebView) page.findViewById(R.id.npcommon_webview)).getLastLoadedUrl());
    }

    @Test
    public void withTermsApiVersion2TheLoginAsksThroughTheTermsListScreen() throws Exception {
        // With version 2 the login's terms come up in NPTermsDialog instead of NPAgreeTermsDialog;
        // tearDown sets the version back to 1.
        NXToyCommonPreferenceController.getInstance().setTermsApiVer(2);
        server.terms.requireAtLogin(1, 2);

        String login = result(() -> {
            NPAForUnreal.login(9999);
            screen("NPTermsDialog", "Terms of Service", "Privacy Policy").findViewById(R.id.npterms_agree_all).performClick();
        });

        assertResult(login, NXToyRequestTag.LoginWithGuest.getValue(), 0);
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        assertEquals(Map.of(1, 1, 2, 1), server.terms.user(npsn).answers);
    }

    @Test
    public void thePolicyListAndAValidationComeFromTheServer() throws Exception {
        loginAsGuest();
        NXPPolicyManager policies = NXPPolicyManager.getInstance();
        Results results = new Results();

        // getPolicyListV2 answers through the listener, so after waits for that callback and casts
        // it.
        NXToyGetPolicyListResult list = results.after(() -> policies.getPolicyListV2(activity, results));
        assertEquals(NXToyRequestTag.GetPolicyList.getValue(), list.requestTag);
        List<Integer> types = new ArrayList<>();
        for (NXPPolicy policy : list.result.policyList) {
            types.add(policy.getType());
        }
        // The server serves policy types 1 to 5, in this order.
        assertEquals(List.of(1, 2, 3, 4, 5), types);

        // The Map.of entries are copied into a HashMap, which the callee can change where Map.of
        // would refuse; method get with an empty phone is the data sent.
        Map<String, Object> get = new HashMap<>(Map.of(NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_METHOD, "get", NXPPolicyManager.CODE_VALIDATE_POLICY_DATA_PHONE, ""));
        // For the phone-number collection policy the call succeeds and reports
        // CODE_POLICY_NONE_TARGET_USER; CODE_POLICY_NONE is refused with INVALID_ARGS through the
        // same listener.
        NXToyValidatePolicyResult validated = results.after(() -> policies.validatePolicy(NXPPolicyManager.CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER, get, results));
        assertEquals(0, validated.errorCode);
        assertEquals(NXPPolicyManager.CODE_POLICY_NONE_TARGET_USER, validated.result.code);
        NXToyResult unknown = results.after(() -> policies.validatePolicy(NXPPolicyManager.CODE_POLICY_NONE, get, results));
        assertEquals(NXToyErrorCode.INVALID_ARGS.getCode(), unknown.errorCode);
    }

    @Test
    public void thePhoneNumberIsKeptOnlyOnceItsConsignmentIsAgreedAndCanBeDeleted() throws Exception {
        long npsn = loginAsGuest();
        NXPPolicyManager policies = NXPPolicyManager.getInstance();
        Results results = new Results();

        // Before the consignment is agreed, the put comes back with isSubscription 2 and the
        // server keeps no number.
        NXToyPhoneNumberPolicyResult refused = results.after(() -> policies.putPhoneNumberPolicy("01012345678", results));
        assertEquals(2, refused.result.isSubscription);
        assertNull(server.terms.user(npsn).phoneNumber);

        // Setting the consignment state to 1 lets the same put be kept, reported as isSubscription
        // 1.
        results.after(() -> policies.setPersonalInformationConsingenmentState(activity, 1, results));
        NXToyPhoneNumberPolicyResult put = results.after(() -> policies.putPhoneNumberPolicy("01012345678", results));
        assertEquals(1, put.result.isSubscription);
        assertEquals("01012345678", server.terms.user(npsn).phoneNumber);
        NXToyPhoneNumberPolicyResult kept = results.after(() -> policies.getPhoneNumberPolicy(activity, "01012345678", results));
        assertEquals(1, kept.result.isSubscription);

        // After the delete the server holds no number and a read reports isSubscription 2 again.
        results.after(() -> policies.deletePhoneNumberPolicy("01012345678", results));
        assertNull(server.terms.user(npsn).phoneNumber);
        NXToyPhoneNumberPolicyResult gone = results.after(() -> policies.getPhoneNumberPolicy(activity, "01012345678", results));
        assertEquals(2, gone.result.isSubscription);
    }

    @Test
    public void theEmailPolicyIsPutReadAndDeleted() throws Exception {
        long npsn = loginAsGuest();
        NXPPolicyManager policies = NXPPolicyManager.getInstance();
        Results results = new Results();

        // Each email call reports under its own request tag: 1 means stored, and after the delete
        // a read reports 2.
        NXToyEmailPolicyResult put = results.after(() -> policies.putEmailPolicy("user@example.com", results));
        assertEquals(NXToyRequestTag.PutEmailPolicy.getValue(), put.requestTag);
        assertEquals(1, put.result.isSubscription);
        assertEquals("user@example.com", server.terms.user(npsn).email);
        NXToyEmailPolicyResult read = results.after(() -> policies.getEmailPolicy(results));
        assertEquals(NXToyRequestTag.GetEmailPolicy.getValue(), read.requestTag);
        assertEquals(1, read.result.isSubscription);

        NXToyEmailPolicyResult deleted = results.after(() -> policies.deleteEmailPolicy("user@example.com", results));
        assertEquals(NXToyRequestTag.DeleteEmailPolicy.getValue(), deleted.requestTag);
        assertNull(server.terms.user(npsn).email);
        assertEquals(2, ((NXToyEmailPolicyResult) results.after(() -> policies.getEmailPolicy(results))).result.isSubscription);
    }

    @Test
    public void theConsignmentStateIsWhatThePolicyThenReports() throws Exception {
        long npsn = loginAsGuest();
        NXPPolicyManager policies = NXPPolicyManager.getInstance();
        Results results = new Results();

        // A state of 1 is stored on the server as the user's consignment.
        assertEquals(0, results.after(() -> policies.setPersonalInformationConsingenmentState(activity, 1, results)).errorCode);
        assertEquals(1, server.terms.user(npsn).consignment);

        // On the Korean network the V1 terms list puts the phone-number collection policy first,
        // and its isTermsAgree reflects the 1 just set.
        onKoreanNetwork();
        NXToyPolicyResult policy = results.after(() -> policies.getPolicyListV1(activity, NXPPolicyManager.TYPE_POLICY_TERMS, results));
        assertEquals(NXPPolicyManager.CODE_POLICY_KOREA_COLLECTION_PHONE_NUMBER, policy.result.policy.get(0).code);
        assertEquals(1, policy.result.policy.get(0).isTermsAgree);
    }

    @Test
    public void theSettlementFundKeepsTheBirthAndConfirmsThePurchase() throws Exception {
        long npsn = loginAsGuest();
        // Thirty years back lies inside the picker's range, which ends at last year.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;

        String confirmed = result(() -> {
            NPAForUnreal.showSettlementFund("game1", "user1");
            Dialog screen = screen("NPSettlementFundDialog", "game1");
            // Opening the birth picker, choosing the year and pressing OK fills the birth; confirm
            // then raises an alert whose positive button leads to the item confirmation. That
            // confirmation's own confirm raises a final alert that ends the call.
            screen.findViewById(R.id.etBirthDay).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker years = picker.findViewById(R.id.number_pciker_year);
            // The latest year to choose is last year.
            assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, years.getMaxValue());
            years.setValue(year);
            picker.findViewById(R.id.number_picker_ok_btn).performClick();
            screen.findViewById(R.id.btnConfirm).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            screen("NPSettlementFundItemConfirmDialog", "Terms of Payment", "Refund Policy").findViewById(R.id.btnConfirm).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });

        // The month is stored without padding: with Calendar.MONTH at 2, the value is the year
        // followed directly by 3, not 03.
        assertResult(confirmed, NXToyRequestTag.GetPolicy.getValue(), 0);
        // The month is the picker's first, this month.
        assertEquals(year + "" + (Calendar.getInstance().get(Calendar.MONTH) + 1), server.terms.user(npsn).birth);
    }

    @Test
    public void anEmptyBirthOpensNoConfirmationAndClosingCancelsTheSettlement() throws Exception {
        loginAsGuest();

        String cancelled = result(() -> {
            NPAForUnreal.showSettlementFund("game1", "user1");
            Dialog screen = screen("NPSettlementFundDialog", "game1");
            // With the birth left empty, confirm raises no alert; the null check also relies on no
            // earlier alert in this test.
            screen.findViewById(R.id.btnConfirm).performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            screen.findViewById(R.id.closeBtn).performClick();
        });

        // Closing the screen ends the call under the GetPolicy tag as
        // SETTLEMENT_FUND_USER_CANCELED.
        assertResult(cancelled, NXToyRequestTag.GetPolicy.getValue(), NXToyErrorCode.SETTLEMENT_FUND_USER_CANCELED.getCode());
    }
}
