/*
 * Robolectric tests that start logins through NPAForUnreal's static calls, as the engine does, and
 * follow each provider's screens to the end. They cover the email check, sign-up, password and
 * reset screens, the login-select screen, the portal logins, Daum's web page and the Naver
 * channel. Before each test, setUp starts a new ToyServer, sets an ANDROID_ID and clears the
 * NPAccount singleton and the Daum handler. It then builds a new GameActivity, initializes
 * preferences and removes any session, so no test sees another's login. Screens are found by
 * fragment tag and class through screen() and driven with type() and click(). result() captures
 * the first result that reaches the engine, and the session and server state are checked
 * afterwards.
 */
package kr.co.callalin.android.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.android.sns.daum.NPDaumLoginWebDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginCheckDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailLoginDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailResetPasswordSuccessDialog;
import kr.co.callalin.android.sns.email.ui.NPEmailSignUpDialog;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToySignUpNPAARequest;
import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Browser;
import standin.Helpers;
import standin.Helpers.Step;
import standin.PortalPaths;
import standin.ProviderPaths;
import standin.ToyServer;

/**
 * The other login providers (email account, Daum, Naver channel, the portal logins) as the engine
 * reaches them through the bridge, against the stand-in server: their screens, the checks the
 * screens make before they send, and the logins they end in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderLoginTest {

    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        // The device's id, which a phone has and Robolectric's device lacks.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "provider-test-device");
        // A new process, as the push tests start one: the SDK and the Daum plugin's login handler start again.
        java.lang.reflect.Field instance = kr.co.callalin.npaccount.NPAccount.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as its receiver.
        instance.set(null, null);
        kr.co.callalin.android.sns.daum.NPDaum.mDaumOAuthLoginHandler = null;
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Preferences must be initialized before the sign-up helper reads the UUIDs and device
        // model from them.
        NXToyCommonPreferenceController.getInstance().initialize(activity, null);
        // Removes any saved session, so every test starts logged out.
        NXToySessionManager.getInstance().remove();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Makes a call of the bridge and gives the first result that reaches the engine (the web views load their pages, as a browser does). */
    private static String result(Step call) {
        // Browser::browse is passed as the step Helpers.result runs while it waits, so web views
        // in dialogs load their pages and move on.
        return Helpers.result(call, Browser::browse);
    }

    /** The dialog of the screen shown under a tag, once it is of the class. */
    private Dialog screen(String tag, Class<?> type) {
        // Polls until the fragment under the tag is an instance of the class and its dialog is
        // showing. Another class under the same tag keeps it waiting, which matters because the
        // sign-up screen uses the login screen's tag.
        return Helpers.await(type.getSimpleName(), () -> {
            Object fragment = activity.getFragmentManager().findFragmentByTag(tag);
            Dialog dialog = type.isInstance(fragment) ? ((DialogFragment) fragment).getDialog() : null;
            return dialog != null && dialog.isShowing() ? dialog : null;
        });
    }

    /**
     * The cast requires the field to be an NXEditText.
     */
    private static void type(Dialog dialog, int field, String text) {
        ((NXEditText) dialog.findViewById(field)).setText(text);
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling the main looper runs what the click posted, so the next assertion sees the
        // updated screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    /**
     * The auth manager of the NPAccount singleton; tests use it to find a plugin by login type
     * value.
     */
    private NXToyAuthManager authManager() {
        return NPAccount.getAuthManager(NPAccount.getInstance(activity));
    }

    /** Opens an email account on the server, as its sign-up screen does. */
    private void signUpEmail(String email, String password) throws Exception {
        AtomicReference<NXToyResult> answer = new AtomicReference<>();
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        // Sends the sign-up request straight to the server with the device's UUIDs and model,
        // skipping the screens. answer::set receives the result on whatever thread delivers it.
        NXToyRequestPostman.getInstance().postRequest(new NXToySignUpNPAARequest(email, password, pref.getUUID(), pref.getUUID2(), 1,
                new NXToyRequestOptionalBody(pref.getDeviceModel(), "", "", email, null)), answer::set);
        waitFor("the sign-up's answer", () -> answer.get() != null);
        assertEquals(0, answer.get().errorCode);
    }

    /** The email login up to its password screen, for a signed-up email. */
    private Dialog emailPasswordScreen(String email) throws Exception {
        // The address must already be signed up. An unknown one leads to the sign-up screen, which
        // this screen() call would never match, so it would keep waiting.
        NPAForUnreal.login(NXToyLoginType.LoginTypeEmail.getValue());
        Dialog check = screen(NPEmailLoginCheckDialog.TAG, NPEmailLoginCheckDialog.class);
        type(check, R.id.etEmailInput, email);
        click(check, R.id.btContinue);
        return screen(NPEmailLoginDialog.TAG, NPEmailLoginDialog.class);
    }

    // --- email account ---

    @Test
    public void aNewEmailIsCheckedSignsUpAndEndsInItsUser() throws Exception {
        NPAForUnreal.login(NXToyLoginType.LoginTypeEmail.getValue());
        Dialog check = screen(NPEmailLoginCheckDialog.TAG, NPEmailLoginCheckDialog.class);
        assertEquals("Log in", text(check, R.id.title));
        // Continue stays disabled while the email field is empty.
        assertFalse(check.findViewById(R.id.btContinue).isEnabled());

        type(check, R.id.etEmailInput, "not-an-email");
        // Any non-empty text enables the button; the format is checked only on click.
        assertTrue(check.findViewById(R.id.btContinue).isEnabled());
        click(check, R.id.btContinue);
        // A malformed address gets a message on the same screen and no request.
        assertEquals("Enter a valid email address.", text(check, R.id.tvMessageArea));
        assertEquals(View.VISIBLE, check.findViewById(R.id.tvMessageArea).getVisibility());

        type(check, R.id.etEmailInput, "new@example.com");
        click(check, R.id.btContinue);
        // The sign-up screen is shown under NPEmailLoginDialog's tag, so only the class tells it
        // apart.
        Dialog signUp = screen(NPEmailLoginDialog.TAG, NPEmailSignUpDialog.class);
        assertEquals("new@example.com", text(signUp, R.id.tvEmail));

        type(signUp, R.id.etPasswordInput, "12345");
        click(signUp, R.id.btSignUp);
        // Five characters is below the 6-character minimum, so the screen refuses before it sends
        // anything.
        assertEquals("The password needs 6 characters or more.", text(signUp, R.id.tvMessageArea));

        type(signUp, R.id.etPasswordInput, "secret1");
        // The click runs inside result(), so the first engine-bound result captured is this
        // login's.
        String login = result(() -> signUp.findViewById(R.id.btSignUp).performClick());
        assertResult(login, NXToyRequestTag.LoginWithEmail, 0);
        assertEquals(NXToyLoginType.LoginTypeEmail.getValue(), NXToySessionManager.getInstance().getSession().getType());
        // A successful sign-up closes the screen.
        assertFalse(signUp.isShowing());

        // The user's info: the toy server's, with the email account's from /auth/me.nx.
        String userInfo = result(NPAForUnreal::getUserInfo);
        assertResult(userInfo, NXToyRequestTag.GetUserInfo, 0);
        // The email in the user info comes from the account signed up above.
        assertTrue(userInfo, userInfo.contains("\"email\":\"new@example.com\""));
    }

    @Test
    public void aSignedUpEmailLogsInAfterAWrongPasswordShownOnItsScreen() throws Exception {
        signUpEmail("player@example.com", "right-password");
        Dialog password = emailPasswordScreen("player@example.com");
        assertEquals("player@example.com", text(password, R.id.tvEmail));
        // Login stays disabled until a password is typed.
        assertFalse(password.findViewById(R.id.btLogin).isEnabled());

        type(password, R.id.etPasswordInput, "wrong-password");
        click(password, R.id.btLogin);
        // The refusal comes back from the server asynchronously, so this waits for the message
        // rather than reading it right away.
        waitFor("the wrong password's message", () -> password.findViewById(R.id.tvMessageArea).getVisibility() == View.VISIBLE);
        assertEquals("The password is wrong.", text(password, R.id.tvMessageArea));
        // The screen stays open for another try after a wrong password.
        assertTrue(password.isShowing());

        type(password, R.id.etPasswordInput, "right-password");
        String login = result(() -> password.findViewById(R.id.btLogin).performClick());
        assertResult(login, NXToyRequestTag.LoginWithEmail, 0);
        assertEquals("player@example.com", NXToySessionManager.getInstance().getSession().getEmailId());
    }

    @Test
    public void thePasswordResetChecksTheAddressMailsTheLinkAndGoesBackToTheLogin() throws Exception {
        signUpEmail("player@example.com", "right-password");
        Dialog password = emailPasswordScreen("player@example.com");
        click(password, R.id.forgot_btn);
        Dialog reset = screen(NPEmailResetPasswordDialog.TAG, NPEmailResetPasswordDialog.class);
        // The reset screen opens with the address from the password screen already filled in.
        assertEquals("player@example.com", ((NXEditText) reset.findViewById(R.id.etEmailInput)).getText());

        type(reset, R.id.etEmailInput, "player@");
        click(reset, R.id.btResetPasswd);
        // The format check runs before any request, as on the check screen.
        assertEquals("Enter a valid email address.", text(reset, R.id.tvMessageArea));

        type(reset, R.id.etEmailInput, "nobody@example.com");
        click(reset, R.id.btResetPasswd);
        waitFor("the unknown address's toast", () -> "No account has this email.".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown address only gets a toast, and the server records no mail.
        assertTrue(ProviderPaths.mails().isEmpty());

        type(reset, R.id.etEmailInput, "player@example.com");
        click(reset, R.id.btResetPasswd);
        Dialog sent = screen(NPEmailResetPasswordSuccessDialog.TAG, NPEmailResetPasswordSuccessDialog.class);
        assertEquals("We sent a link to reset your password to player@example.com.", text(sent, R.id.tvMessageArea));
        // ProviderPaths.mails() records each mail as an array whose first element is the
        // recipient.
        assertEquals("player@example.com", ProviderPaths.mails().get(0)[0]);

        click(sent, R.id.btGoBack);
        Dialog again = screen(NPEmailLoginDialog.TAG, NPEmailLoginDialog.class);
        // Go back returns to the password screen for the same address.
        assertEquals("player@example.com", text(again, R.id.tvEmail));
    }

    @Test
    public void theLoginSelectScreenLeadsToTheEmailLogin() throws Exception {
        NPAForUnreal.login(NXToyLoginType.LoginTypeDefault.getValue());
        // The select screen is matched by a literal tag and any DialogFragment class.
        Dialog select = screen("NPLoginSelectDialog", DialogFragment.class);
        // Each provider's button carries its login type value as its view tag.
        select.getWindow().getDecorView().findViewWithTag(NXToyLoginType.LoginTypeEmail.getValue()).performClick();
        screen(NPEmailLoginCheckDialog.TAG, NPEmailLoginCheckDialog.class);
    }

    // --- the portal logins, registered from the game's settings ---

    @Test
    public void theWebAccountLogsInWithThePortalsPasswordAndThePortalLoginOpensTheGamesPage() throws Exception {
        // Registers the account on the server, so only this password is accepted.
        PortalPaths.addAccount("player", "right-password");
        NPAForUnreal.login(NXToyLoginType.LoginTypeNXCom.getValue());
        Dialog web = screen(NPNXComLoginDialog.TAG, NPNXComLoginDialog.class);
        // The screen checks its fields before it sends; the server refuses another password.
        click(web, R.id.nplogin_login_btn);
        // An empty ID is caught by the screen with a toast; nothing is sent.
        assertEquals("Enter your ID.", ShadowToast.getTextOfLatestToast());
        ((EditText) web.findViewById(R.id.nplogin_id)).setText("player");
        click(web, R.id.nplogin_login_btn);
        assertEquals("Enter your password.", ShadowToast.getTextOfLatestToast());
        ((EditText) web.findViewById(R.id.nplogin_pw)).setText("wrong-password");
        click(web, R.id.nplogin_login_btn);
        // The server's refusal comes back asynchronously as a toast, and the dialog stays up.
        waitFor("the wrong password's toast", () -> "Wrong id or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(web.isShowing());
        ((EditText) web.findViewById(R.id.nplogin_pw)).setText("right-password");
        assertResult(result(() -> web.findViewById(R.id.nplogin_login_btn).performClick()), NXToyRequestTag.LoginWithNX, 0);
        assertFalse(web.isShowing());
        // The session's account id is the ID typed on the screen.
        assertEquals("player", NXToySessionManager.getInstance().getSession().getAccountId());
        String userInfo = result(NPAForUnreal::getUserInfo);
        assertResult(userInfo, NXToyRequestTag.GetUserInfo, 0);
        assertTrue(userInfo, userInfo.contains("\"name\":\"player\""));
        // The next login shows the id that logged in last.
        result(NPAForUnreal::logout);
        NPAForUnreal.login(NXToyLoginType.LoginTypeNXCom.getValue());
        Dialog again = screen(NPNXComLoginDialog.TAG, NPNXComLoginDialog.class);
        assertEquals("player", ((EditText) again.findViewById(R.id.nplogin_id)).getText().toString());
        // The close button is clicked inside result(), so the cancel's result is consumed before
        // the next login starts.
        result(() -> again.findViewById(R.id.nxcom_login_close_btn).performClick());

        // The product must be registered before the portal login can build its page URL.
        PortalPaths.addProduct("standin-product", "standin-product-secret");
        NPAForUnreal.login(NXToyLoginType.LoginTypeNXNet.getValue());
        // The portal plugin's auth dialog appears asynchronously; the plugin is looked up by type
        // through the auth manager.
        waitFor("the portal's login page", () -> NPNexonNet.getAuthDialog((NPNexonNet) authManager().findAuthPlugin(NXToyLoginType.LoginTypeNXNet.getValue())) != null);
        WebView page = NPNXNetAuthDialog.getWebView(NPNexonNet.getAuthDialog((NPNexonNet) authManager().findAuthPlugin(NXToyLoginType.LoginTypeNXNet.getValue())));
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL must be the server's /auth/login with the registered product id and a
        // redirect_uri.
        assertTrue(url, url.startsWith(server.url() + "/auth/login?prod_id=standin-product&redirect_uri="));
    }

    // --- Daum ---

    @Test
    public void theDaumLoginGoesThroughItsPageAndItsCloseButtonCancels() throws Exception {
        NPAForUnreal.login(NXToyLoginType.LoginTypeDaumChannel.getValue());
        Dialog page = screen(NPDaumLoginWebDialog.TAG, NPDaumLoginWebDialog.class);
        assertEquals("Daum Login", text(page, R.id.tvWebtitle));
        // The stand-in's page grants at once and sends the web view to the app's callback.
        String login = result(() -> { });
        assertResult(login, NXToyRequestTag.LoginWithDaumChannel, 0);
        // The page dialog closes once the login succeeds.
        assertFalse(page.isShowing());

        String userInfo = result(NPAForUnreal::getUserInfo);
        assertResult(userInfo, NXToyRequestTag.GetUserInfo, 0);
        assertEquals("daum-standin-user", NXToySessionManager.getInstance().getSession().getAccountId());

        AtomicReference<Bundle> token = new AtomicReference<>();
        // The lambda is the plugin's listener; its bundle must carry the Daum access token.
        authManager().findAuthPlugin(NXToyLoginType.LoginTypeDaumChannel.getValue()).getUserInfo(activity, (code, message, bundle) -> token.set(bundle));
        waitFor("the user info", () -> token.get() != null);
        assertNotNull(token.get().getString(NPAuthPlugin.KEY_ACCESSTOKEN));

        NPAForUnreal.login(NXToyLoginType.LoginTypeDaumChannel.getValue());
        Dialog again = screen(NPDaumLoginWebDialog.TAG, NPDaumLoginWebDialog.class);
        // The close button ends the page as a user cancel, reported as LOGIN_USER_CANCELED.
        String cancel = result(() -> again.findViewById(R.id.btnClose).performClick());
        assertResult(cancel, NXToyRequestTag.LoginWithDaumChannel, NXToyErrorCode.LOGIN_USER_CANCELED.getCode());
    }

    @Test
    public void aDaumAuthorizationErrorOfItsServerEndsTheLogin() throws Exception {
        NPAForUnreal.login(NXToyLoginType.LoginTypeDaumChannel.getValue());
        WebView page = screen(NPDaumLoginWebDialog.TAG, NPDaumLoginWebDialog.class).findViewById(R.id.npcommon_webview);
        // Daum's server fails the authorization and sends the page to the app's callback with its error.
        String login = Helpers.result(() -> shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "daum-standin-daum-client://oauth#error=server_error"));
        // An authorization error from Daum's server is reported as NPDaum.CODE_DAUM_UNKNOWN.
        assertResult(login, NXToyRequestTag.LoginWithDaumChannel, kr.co.callalin.android.sns.daum.NPDaum.CODE_DAUM_UNKNOWN);
    }

    // --- Naver channel ---

    @Test
    public void theNaverChannelLogsInRefreshesItsTokenAndLogsOut() throws Exception {
        // The Naver channel shows no screen here, so the whole login finishes inside result().
        String login = result(() -> NPAForUnreal.login(NXToyLoginType.LoginTypeNaverChannel.getValue()));
        assertResult(login, NXToyRequestTag.LoginWithNaverChannel, 0);
        NPAuthPlugin naver = authManager().findAuthPlugin(NXToyLoginType.LoginTypeNaverChannel.getValue());
        assertTrue(naver instanceof NPNaverChannel);
        assertTrue(naver.isConnected());

        String userInfo = result(NPAForUnreal::getUserInfo);
        assertResult(userInfo, NXToyRequestTag.GetUserInfo, 0);
        assertTrue(userInfo, userInfo.contains("\"memID\":\"naver-standin-user\""));

        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();
        naver.getAccessToken(activity, (code, message, bundle) -> first.set(bundle.getString(NPAuthPlugin.KEY_ACCESSTOKEN)));
        waitFor("the token", () -> first.get() != null);
        naver.getAccessToken(activity, (code, message, bundle) -> second.set(bundle.getString(NPAuthPlugin.KEY_ACCESSTOKEN)));
        waitFor("the refreshed token", () -> second.get() != null);
        assertTrue(first.get().startsWith("Bearer "));
        // Each getAccessToken call refreshes, so the second token differs from the first; both
        // carry the "Bearer " prefix.
        assertNotEquals(first.get(), second.get());

        assertResult(result(NPAForUnreal::logout), NXToyRequestTag.Logout, 0);
        // The plugin disconnects only after the engine's logout result, so this waits for it.
        waitFor("Naver's logout", () -> !naver.isConnected());
        AtomicReference<Integer> refresh = new AtomicReference<>();
        naver.getAccessToken(activity, (code, message, bundle) -> refresh.set(code));
        waitFor("the refresh's answer", () -> refresh.get() != null);
        // After logout there is no token to refresh, so the plugin answers NAVERCHN_TOKEN_EXPIRED.
        assertEquals(NXToyErrorCode.NAVERCHN_TOKEN_EXPIRED.getCode(), (int) refresh.get());
    }

    @Test
    public void withoutItsClientSettingsTheNaverLoginFailsBeforeTheSdk() throws Exception {
        // Removes the client secret from the package's manifest metadata, where the plugin reads
        // its client settings.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("NAVER_OAUTH_CLIENT_SECRET");
        AtomicReference<Object[]> answer = new AtomicReference<>();
        new NPNaverChannel(activity).login(activity, (code, message, bundle) -> answer.set(new Object[]{code, message}));
        // The answer is read without waiting, so the test requires the callback to run before
        // login returns.
        assertEquals(NXToyErrorCode.NAVERCHN_NOT_EXIST_CLIENT_INFO_ERR.getCode(), answer.get()[0]);
        assertEquals("The Naver client id, secret and name are not set.", answer.get()[1]);
    }

    // --- a login over another account's ---

    @Test
    public void aGuestWhoLogsInToAnotherAccountFromTheSelectScreenIsAskedFirst() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(NXToyLoginType.LoginTypeNaverChannel.getValue())), NXToyRequestTag.LoginWithNaverChannel, 0);
        long naverUser = NXToySessionManager.getInstance().getSession().getNpsn();
        // The guest login replaces the Naver session, while the Naver account keeps its own npsn
        // on the server.
        assertResult(result(() -> NPAForUnreal.login(NXToyLoginType.LoginTypeGuest.getValue())), NXToyRequestTag.LoginWithGuest, 0);

        NPAForUnreal.login(NXToyLoginType.LoginTypeDefault.getValue());
        Dialog select = screen("NPLoginSelectDialog", DialogFragment.class);
        select.getWindow().getDecorView().findViewWithTag(NXToyLoginType.LoginTypeNaverChannel.getValue()).performClick();
        waitFor("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog resolve = ShadowAlertDialog.getLatestAlertDialog();
        // Picking Naver, which another game account owns, raises this question before any login.
        assertEquals("This account is used by another game account. Log in to it?", shadowOf(resolve).getMessage().toString());

        String login = result(() -> resolve.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertResult(login, NXToyRequestTag.LoginWithNaverChannel, 0);
        // Confirming switches the session to the Naver account's npsn saved earlier.
        assertEquals(naverUser, NXToySessionManager.getInstance().getSession().getNpsn());
    }

    @Test
    public void aLoginOverAnotherAccountsLogsThatAccountOutFirst() throws Exception {
        assertResult(result(() -> NPAForUnreal.login(NXToyLoginType.LoginTypeNaverChannel.getValue())), NXToyRequestTag.LoginWithNaverChannel, 0);
        long naverUser = NXToySessionManager.getInstance().getSession().getNpsn();
        NPAuthPlugin naver = authManager().findAuthPlugin(NXToyLoginType.LoginTypeNaverChannel.getValue());

        NPAForUnreal.login(NXToyLoginType.LoginTypeDaumChannel.getValue());
        String login = result(() -> { });
        assertResult(login, NXToyRequestTag.LoginWithDaumChannel, 0);
        // The Daum login makes a new account over the Naver one.
        assertNotEquals(naverUser, NXToySessionManager.getInstance().getSession().getNpsn());
        // The server no longer holds a token for the Naver user, so the previous account was
        // logged out first.
        assertNull(server.tokenOf(naverUser));
        // The Naver plugin disconnects too, but asynchronously, so this waits.
        waitFor("Naver's logout", () -> !naver.isConnected());
    }
}
