/*
 * Tests the portal login plugins under Robolectric against a ToyServer that each test starts and
 * stops. The OAuth tests give an NPNexonNet plugin a product id, secret key and redirect URI, and
 * open its login dialog. They then post the login form straight to the server and hand the
 * server's redirect to the dialog's WebViewClient, as if the web view had started loading it.
 * Every plugin call answers through an Answer listener. The web account tests show the serial
 * number, ID search and sign-up screens as fragments and drive their buttons, toasts and web
 * views.
 */
package com.callalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.await;
import static standin.Helpers.unreachableUrl;
import static standin.Helpers.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.android.ui.NPGetNexonSNDialog;
import com.callalin.android.ui.NPNXComSearchIDPWDialog;
import com.callalin.android.ui.NPNXComSignUpWebDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;
import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Browser;
import standin.PortalPaths;
import standin.ToyServer;

/** The portal login plugins: the portal's OAuth login and the web account's screens. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {

    /** What a plugin answered through its NPAuthListener. */
    private static final class Answer implements NPAuthListener {
        /**
         * Null until onResult runs, and each later answer replaces the earlier one; the atomic
         * reference lets an answer set on another thread be seen by the test thread.
         */
        final AtomicReference<Object[]> result = new AtomicReference<>();

        @Override
        public void onResult(int code, String message, Bundle bundle) {
            // Stored as code, message, bundle: code() reads index 0 and bundle() index 2.
            result.set(new Object[]{code, message, bundle});
        }

        int code() {
            // Blocks through await until an answer is stored. Every caller here calls code()
            // before bundle(), so bundle() can read without waiting.
            return (Integer) await("the plugin's answer", result::get)[0];
        }

        Bundle bundle() {
            // Does not wait: with no answer stored, result.get() is null and indexing it throws
            // NullPointerException.
            return (Bundle) result.get()[2];
        }
    }

    /**
     * The same value is set on the plugin and posted in the login form, so the server's redirect
     * goes to the URI the plugin was given.
     */
    private static final String REDIRECT = "game://portal-login";

    private ToyServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, stopped in tearDown.
        server = ToyServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops the session singleton so a login from an earlier test cannot leave this one
        // connected.
        NPNXNetSessionManager.disposeOfInstance();
        // The product's secret and the account's password are the right values; tests that pass
        // other values expect the matching failure.
        PortalPaths.addProduct("game", "game-secret");
        PortalPaths.addAccount("player", "right-password");
        // The device's id, which a phone has and Robolectric's device lacks.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "portal-test-device");
        // The preference, session and request singletons are initialized with this activity before
        // any plugin runs.
        NXToyCommonPreferenceController.getInstance().initialize(activity, null);
        NXToySessionManager.getInstance().initialize(activity);
        NXToyRequestPostman.getInstance().initialize(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // --- the portal's OAuth login ---

    private NPNexonNet oauthPlugin(String secretKey) {
        // Built on the application context, while login and the other calls are given the
        // activity.
        NPNexonNet plugin = new NPNexonNet(RuntimeEnvironment.getApplication());
        // These three settings are what login needs: with the product id alone, login answers
        // NXNET_INVALID_CLIENTID_OR_SECRET_KEY and opens no dialog.
        plugin.setNXNetInfo(Map.of(NPNexonNet.CODE_PREF_KEY_PRODUCT_ID, "game",
                NPNexonNet.CODE_PREF_KEY_SECRET_KEY, secretKey,
                NPNexonNet.CODE_PREF_KEY_REDIRECT_URI, REDIRECT));
        return plugin;
    }

    /** Opens the login page, and logs in on it as its user would; gives the dialog's web view. */
    private WebView logInOnThePage(NPNexonNet plugin, Answer answer, String password) throws IOException {
        plugin.login(activity, answer);
        // Runs the main looper's pending work so the login dialog is actually shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        NPNXNetAuthDialog dialog = NPNexonNet.getAuthDialog(plugin);
        assertTrue(dialog.isShowing());
        WebView webView = NPNXNetAuthDialog.getWebView(dialog);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The dialog must have loaded the server's login page with this product's id first in its
        // query.
        assertTrue(page, page.startsWith(server.url() + "/auth/login?prod_id=game&redirect_uri="));

        // The page's form posts the id and password; the portal redirects the web view to the
        // game's redirect URI with a ticket, and the web view starts loading that.
        HttpURLConnection form = (HttpURLConnection) new URL(server.url() + "/auth/login").openConnection();
        // Not following the redirect keeps the 302 and its Location header readable here.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("prod_id=game&redirect_uri=" + REDIRECT + "&id=player&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Right password: a 302 whose Location is the redirect URI carrying a ticket. Wrong
        // password: any other status, so the login page itself is reported again and the dialog
        // stays.
        String next = form.getResponseCode() == 302 ? form.getHeaderField("Location") : page;
        // Reporting the redirect address to the client is what leads the plugin to exchange the
        // ticket and answer, as the tests below check.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);
        return webView;
    }

    @Test
    public void aWrongPasswordKeepsThePageAndBackCancelsTheLogin() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer answer = new Answer();
        logInOnThePage(plugin, answer, "wrong-password");
        NPNXNetAuthDialog dialog = NPNexonNet.getAuthDialog(plugin);
        assertTrue(dialog.isShowing());
        // A wrong password brings no answer at all; the dialog waits for another try.
        assertNull(answer.result.get());

        // Back on the dialog is the only thing that ends this login, answering
        // NXNET_USER_CANCELED.
        dialog.onBackPressed();
        assertEquals(NXToyErrorCode.NXNET_USER_CANCELED.getCode(), answer.code());
        assertFalse(plugin.isConnected());
    }

    @Test
    public void aWrongSecretKeyFailsTheTicketExchangeAndLeavesNoSession() throws Exception {
        // The page login succeeds, but this key differs from the server's "game-secret", so the
        // ticket exchange that follows is refused.
        NPNexonNet plugin = oauthPlugin("not-the-secret");
        Answer answer = new Answer();
        logInOnThePage(plugin, answer, "right-password");

        assertEquals(NXToyErrorCode.NXNET_INVALID_CLIENTID_OR_SECRET_KEY.getCode(), answer.code());
        assertFalse(plugin.isConnected());
    }

    @Test
    public void missingSettingsFailTheLoginBeforeAnyPageOpens() throws Exception {
        NPNexonNet plugin = new NPNexonNet(RuntimeEnvironment.getApplication());
        plugin.setNXNetInfo(Map.of(NPNexonNet.CODE_PREF_KEY_PRODUCT_ID, "game"));
        Answer answer = new Answer();
        plugin.login(activity, answer);

        assertEquals(NXToyErrorCode.NXNET_INVALID_CLIENTID_OR_SECRET_KEY.getCode(), answer.code());
        // The settings are checked before any dialog is created.
        assertNull(NPNexonNet.getAuthDialog(plugin));
    }

    @Test
    public void theOAuthLoginEndsInThePortalUserAndItsTokenIsRefreshedOrRefused() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer login = new Answer();
        logInOnThePage(plugin, login, "right-password");
        // Code 0 means success, and the dialog has closed itself.
        assertEquals(0, login.code());
        assertFalse(NPNexonNet.getAuthDialog(plugin).isShowing());
        String firstToken = login.bundle().getString(NPAuthPlugin.KEY_ACCESSTOKEN);
        String id = login.bundle().getString(NPAuthPlugin.KEY_ID);
        // The id the plugin answers is the portal session's user number.
        assertEquals(NPNXNetSessionManager.getInstance(activity).getSession().getUserNo(), id);

        // An expiry of -1 makes the stored token count as expired, so getUserInfo first refreshes
        // it; the token afterwards differs from the login's.
        NPNXNetSessionManager.getInstance(activity).getSession().setTokenExpires("-1");
        Answer userInfo = new Answer();
        plugin.getUserInfo(activity, userInfo);
        assertEquals(0, userInfo.code());
        // The server names each user "Player" followed by its id.
        assertEquals("Player" + id, userInfo.bundle().getString(NPAuthPlugin.KEY_NAME));
        String refreshed = NPNXNetSessionManager.getInstance(activity).getSession().getAccessToken();
        assertNotEquals(firstToken, refreshed);

        Answer valid = new Answer();
        plugin.validateToken(activity, valid);
        assertEquals(0, valid.code());

        // Expiring the token on the server makes the same token that validated a moment ago be
        // refused.
        PortalPaths.expireToken(refreshed);
        Answer refused = new Answer();
        plugin.validateToken(activity, refused);
        assertEquals(NXToyErrorCode.NXNET_INVALID_ACCESS_TOKEN.getCode(), refused.code());

        Answer logout = new Answer();
        plugin.logout(activity, logout);
        assertEquals(0, logout.code());
        assertFalse(plugin.isConnected());
    }

    @Test
    public void aPortalThatCannotBeReachedAnswersTheLostConnectionAfterItsRetries() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer login = new Answer();
        logInOnThePage(plugin, login, "right-password");
        assertEquals(0, login.code());

        // Requests read the server address from the toy.server property. Restoring it in finally
        // keeps later tests in this JVM on the running server even if the assertion fails.
        System.setProperty("toy.server", unreachableUrl());
        try {
            Answer refused = new Answer();
            plugin.validateToken(activity, refused);
            assertEquals(NXToyErrorCode.NETWORK_CONNECTION_LOST.getCode(), refused.code());
        } finally {
            System.setProperty("toy.server", server.url());
        }
    }

    // --- the web account's screens ---

    @Test
    public void theSerialNumberScreenChecksItsFieldsAndShowsAWrongPasswordItIsAnswered() throws Exception {
        Answer answer = new Answer();
        // The result listener is set before the screen is shown, so any answer reaches it.
        NPGetNexonSNDialog screen = NPGetNexonSNDialog.newInstance(activity, null);
        screen.setResultListener(answer);
        screen.showDialog(activity, NPGetNexonSNDialog.TAG);
        // Lets the fragment create and show its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = screen.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Log in", ((TextView) dialog.findViewById(R.id.getnexonsn_title)).getText().toString());
        EditText id = dialog.findViewById(R.id.nplogin_id);
        EditText password = dialog.findViewById(R.id.nplogin_pw);
        Button login = dialog.findViewById(R.id.nplogin_login_btn);

        // The fields are checked in order, id first then password; each empty field only shows a
        // toast and sends nothing.
        login.performClick();
        assertEquals("Enter your ID.", ShadowToast.getTextOfLatestToast());
        id.setText("player");
        login.performClick();
        assertEquals("Enter your password.", ShadowToast.getTextOfLatestToast());

        password.setText("wrong-password");
        login.performClick();
        // The wrong password is answered asynchronously, hence the wait. The screen stays open and
        // the listener hears nothing.
        waitFor("the wrong password's toast", () -> "Wrong id or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertNull(answer.result.get());

        password.setText("right-password");
        login.performClick();
        // The answer's bundle carries the account as JSON under "toyresult", parsed here into
        // NXToyNexonSNResult; the screen closes on success.
        assertEquals(0, answer.code());
        NXToyNexonSNResult result = NXJsonUtil.fromObject(answer.bundle().getString("toyresult"), NXToyNexonSNResult.class);
        assertTrue(result.result.nexonSN > 0);
        assertEquals("player", result.result.id);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theIdSearchOpensThePortalsPageAndItsCloseAddressClosesIt() throws Exception {
        NPGetNexonSNDialog screen = NPGetNexonSNDialog.newInstance(activity, null);
        screen.showDialog(activity, NPGetNexonSNDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ((Button) screen.getDialog().findViewById(R.id.nplogin_searchidpw_btn)).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Find ID", choice.getListView().getAdapter().getItem(0).toString());
        shadowOf(choice).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The search screen is a fragment added under its class's simple name as tag.
        NPNXComSearchIDPWDialog search = (NPNXComSearchIDPWDialog) activity.getFragmentManager().findFragmentByTag("NPNXComSearchIDPWDialog");
        String page = shadowOf(search.webview).getLastLoadedUrl();
        assertEquals(server.url() + "/mobile/find/findid.aspx?pagetype=2", page);
        // The page loads in the screen's web view: its client's loading, shown as the page starts, is
        // gone once it has finished.
        assertTrue(Browser.browse());
        assertFalse(search.progressDialog.isShowing());

        assertTrue(shadowOf(search.webview).getWebViewClient().shouldOverrideUrlLoading(search.webview, "nxp://webviewclose"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("NPNXComSearchIDPWDialog"));
    }

    @Test
    public void theGoogleSignUpPageGetsTheSealedDetailsAndAMissingEmailClosesIt() throws Exception {
        NPNXComSignUpWebDialog signUp = NPNXComSignUpWebDialog.newInstance(activity, null, "player@example.com", "Player");
        signUp.showDialog(activity, NPNXComSignUpWebDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // Awaited because the address is loaded only once the details are sealed.
        String page = await("the sign-up page", () -> shadowOf(signUp.webview).getLastLoadedUrl());
        assertTrue(page, page.startsWith(server.url() + "/mobile/join/mobilejoin.aspx?"));
        // The address carries the key that the details were sealed under; the loading, shown while
        // they were sealed, stays until the page has finished.
        assertTrue(page, page.matches(".*&needverify=0&appcrypt=\\w+"));
        // Still showing until the page finishes, unlike the search screen, whose loading is tied
        // only to the page.
        assertTrue(signUp.progressDialog.isShowing());
        assertTrue(Browser.browse());
        assertFalse(signUp.progressDialog.isShowing());

        // An empty email shows a toast and removes the screen, found gone under its own tag
        // "noEmail".
        NPNXComSignUpWebDialog noEmail = NPNXComSignUpWebDialog.newInstance(activity, null, "", "Player");
        noEmail.showDialog(activity, "noEmail");
        waitFor("the missing email's toast", () -> "Need email information".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getFragmentManager().findFragmentByTag("noEmail"));
    }
}
