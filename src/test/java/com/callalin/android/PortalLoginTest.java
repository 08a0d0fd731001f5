package com.callalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.android.ui.NPNXComSearchIDPWDialog;
import com.callalin.android.ui.NPNXComSignUpWebDialog;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;
import kr.co.callalin.android.sns.nxnet.ui.NPNXNetAuthDialog;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PortalPaths;
import standin.ToyServer;

/** The portal login plugins: the portal's OAuth login and the web account's screens. */
@RunWith(RobolectricTestRunner.class)
public class PortalLoginTest {

    /** What a plugin answered through its NPAuthListener. */
    private static final class Answer implements NPAuthListener {
        final AtomicReference<Object[]> result = new AtomicReference<>();

        @Override
        public void onResult(int code, String message, Bundle bundle) {
            result.set(new Object[]{code, message, bundle});
        }

        int code() throws InterruptedException {
            await(result);
            return (Integer) result.get()[0];
        }

        Bundle bundle() {
            return (Bundle) result.get()[2];
        }
    }

    private static final String REDIRECT = "game://portal-login";

    private ToyServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NPNXNetSessionManager.disposeOfInstance();
        PortalPaths.addProduct("game", "game-secret");
        PortalPaths.addAccount("player", "right-password");
        // The device's id, which a phone has and Robolectric's device lacks.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "portal-test-device");
        NXToyCommonPreferenceController.getInstance().initialize(activity, null);
        NXToySessionManager.getInstance().initialize(activity);
        NXToyRequestPostman.getInstance().initialize(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> void await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no answer came back", ref.get());
    }

    /** Lets the main thread run until the latest toast shows the text. */
    private static void awaitToast(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String fetch(String url) throws IOException {
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return page.next();
        }
    }

    // --- the portal's OAuth login ---

    private NPNexonNet oauthPlugin(String secretKey) {
        NPNexonNet plugin = new NPNexonNet(RuntimeEnvironment.getApplication());
        plugin.setNXNetInfo(Map.of(NPNexonNet.CODE_PREF_KEY_PRODUCT_ID, "game",
                NPNexonNet.CODE_PREF_KEY_SECRET_KEY, secretKey,
                NPNexonNet.CODE_PREF_KEY_REDIRECT_URI, REDIRECT));
        return plugin;
    }

    /** Opens the login page, and logs in on it as its user would; gives the dialog's web view. */
    private WebView logInOnThePage(NPNexonNet plugin, Answer answer, String password) throws IOException {
        plugin.login(activity, answer);
        shadowOf(Looper.getMainLooper()).idle();
        NPNXNetAuthDialog dialog = NPNexonNet.getAuthDialog(plugin);
        assertTrue(dialog.isShowing());
        WebView webView = NPNXNetAuthDialog.getWebView(dialog);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "/auth/login?prod_id=game&redirect_uri="));

        // The page's form posts the id and password; the portal redirects the web view to the
        // game's redirect URI with a ticket, and the web view starts loading that.
        HttpURLConnection form = (HttpURLConnection) new URL(server.url() + "/auth/login").openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("prod_id=game&redirect_uri=" + REDIRECT + "&id=player&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String next = form.getResponseCode() == 302 ? form.getHeaderField("Location") : page;
        shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);
        return webView;
    }

    @Test
    public void theOAuthLoginEndsInThePortalUserAndItsToken() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer answer = new Answer();
        logInOnThePage(plugin, answer, "right-password");

        assertEquals(0, answer.code());
        assertFalse(NPNexonNet.getAuthDialog(plugin).isShowing());
        String accessToken = answer.bundle().getString(NPAuthPlugin.KEY_ACCESSTOKEN);
        assertNotNull(accessToken);
        assertEquals(NPNXNetSessionManager.getInstance(activity).getSession().getUserNo(), answer.bundle().getString(NPAuthPlugin.KEY_ID));
        assertTrue(plugin.isConnected());

        // The user info: the token is still good, so the profile name is asked at once.
        Answer userInfo = new Answer();
        plugin.getUserInfo(activity, userInfo);
        assertEquals(0, userInfo.code());
        assertEquals(answer.bundle().getString(NPAuthPlugin.KEY_ID), userInfo.bundle().getString(NPAuthPlugin.KEY_ID));
        assertEquals("Player" + userInfo.bundle().getString(NPAuthPlugin.KEY_ID), userInfo.bundle().getString(NPAuthPlugin.KEY_NAME));
    }

    @Test
    public void aWrongPasswordKeepsThePageAndBackCancelsTheLogin() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer answer = new Answer();
        logInOnThePage(plugin, answer, "wrong-password");
        NPNXNetAuthDialog dialog = NPNexonNet.getAuthDialog(plugin);
        assertTrue(dialog.isShowing());
        assertNull(answer.result.get());

        dialog.onBackPressed();
        assertEquals(NXToyErrorCode.NXNET_USER_CANCELED.getCode(), answer.code());
        assertFalse(plugin.isConnected());
    }

    @Test
    public void aWrongSecretKeyFailsTheTicketExchangeAndLeavesNoSession() throws Exception {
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
        assertNull(NPNexonNet.getAuthDialog(plugin));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARevokedOneIsRefused() throws Exception {
        NPNexonNet plugin = oauthPlugin("game-secret");
        Answer login = new Answer();
        logInOnThePage(plugin, login, "right-password");
        assertEquals(0, login.code());
        String firstToken = login.bundle().getString(NPAuthPlugin.KEY_ACCESSTOKEN);

        NPNXNetSessionManager.getInstance(activity).getSession().setTokenExpires("-1");
        Answer userInfo = new Answer();
        plugin.getUserInfo(activity, userInfo);
        assertEquals(0, userInfo.code());
        String refreshed = NPNXNetSessionManager.getInstance(activity).getSession().getAccessToken();
        assertNotEquals(firstToken, refreshed);

        Answer valid = new Answer();
        plugin.validateToken(activity, valid);
        assertEquals(0, valid.code());

        PortalPaths.expireToken(refreshed);
        Answer refused = new Answer();
        plugin.validateToken(activity, refused);
        assertEquals(NXToyErrorCode.NXNET_INVALID_ACCESS.getCode(), refused.code());

        Answer logout = new Answer();
        plugin.logout(activity, logout);
        assertEquals(0, logout.code());
        assertFalse(plugin.isConnected());
    }

    // --- the web account's screens ---

    @Test
    public void theWebAccountLoginChecksItsFieldsEndsInTheUserAndShowsAWrongPassword() throws Exception {
        NPNexonCom plugin = new NPNexonCom(RuntimeEnvironment.getApplication());
        Answer answer = new Answer();
        plugin.login(activity, answer);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((NPNXComLoginDialog) activity.getFragmentManager().findFragmentByTag("NPNXComLoginDialog")).getDialog();
        assertEquals("Log in", ((TextView) dialog.findViewById(R.id.nplogin_title)).getText().toString());
        EditText id = dialog.findViewById(R.id.nplogin_id);
        EditText password = dialog.findViewById(R.id.nplogin_pw);
        Button login = dialog.findViewById(R.id.nplogin_login_btn);

        login.performClick();
        assertEquals("Enter your ID.", ShadowToast.getTextOfLatestToast());
        id.setText("player");
        login.performClick();
        assertEquals("Enter your password.", ShadowToast.getTextOfLatestToast());
        password.setText("right-password");
        login.performClick();
        assertEquals(0, answer.code());
        NXToyLoginResult result = NXJsonUtil.fromObject(answer.bundle().getString(NPNexonCom.KEY_TOY_RESULT), NXToyLoginResult.class);
        NXToySession session = NXJsonUtil.fromObject(answer.bundle().getString(NPNexonCom.KEY_TOY_SESSION), NXToySession.class);
        assertEquals(result.result.npSN, session.getNpsn());
        assertEquals("player", session.getAccountId());
        assertFalse(dialog.isShowing());
        Answer connected = new Answer();
        plugin.isConnect(activity, connected);
        assertEquals(0, connected.code());

        // The next login shows the id that logged in last; the server refuses another password.
        Answer again = new Answer();
        plugin.login(activity, again);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((NPNXComLoginDialog) activity.getFragmentManager().findFragmentByTag("NPNXComLoginDialog")).getDialog();
        assertEquals("player", ((EditText) dialog.findViewById(R.id.nplogin_id)).getText().toString());
        ((EditText) dialog.findViewById(R.id.nplogin_pw)).setText("wrong-password");
        dialog.findViewById(R.id.nplogin_login_btn).performClick();
        awaitToast("Wrong id or password.");
        assertTrue(dialog.isShowing());
        assertNull(again.result.get());
    }

    @Test
    public void theSerialNumberScreenChecksItsFieldsAndShowsAWrongPasswordItIsAnswered() throws Exception {
        Answer answer = new Answer();
        NPGetNexonSNDialog screen = NPGetNexonSNDialog.newInstance(activity, null);
        screen.setResultListener(answer);
        screen.showDialog(activity, NPGetNexonSNDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = screen.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Log in", ((TextView) dialog.findViewById(R.id.getnexonsn_title)).getText().toString());
        EditText id = dialog.findViewById(R.id.nplogin_id);
        EditText password = dialog.findViewById(R.id.nplogin_pw);
        Button login = dialog.findViewById(R.id.nplogin_login_btn);

        login.performClick();
        assertEquals("Enter your ID.", ShadowToast.getTextOfLatestToast());
        id.setText("player");
        login.performClick();
        assertEquals("Enter your password.", ShadowToast.getTextOfLatestToast());

        password.setText("wrong-password");
        login.performClick();
        awaitToast("Wrong id or password.");
        assertTrue(dialog.isShowing());
        assertNull(answer.result.get());

        password.setText("right-password");
        login.performClick();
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

        NPNXComSearchIDPWDialog search = (NPNXComSearchIDPWDialog) activity.getFragmentManager().findFragmentByTag("NPNXComSearchIDPWDialog");
        String page = shadowOf(search.webview).getLastLoadedUrl();
        assertEquals(server.url() + "/mobile/find/findid.aspx?pagetype=2", page);
        assertTrue(fetch(page).contains("name=\"email\""));

        assertTrue(shadowOf(search.webview).getWebViewClient().shouldOverrideUrlLoading(search.webview, "nxp://webviewclose"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("NPNXComSearchIDPWDialog"));
    }

    @Test
    public void theGoogleSignUpPageGetsTheSealedDetailsAndAMissingEmailClosesIt() throws Exception {
        NPNXComSignUpWebDialog signUp = NPNXComSignUpWebDialog.newInstance(activity, null, "player@example.com", "Player");
        signUp.showDialog(activity, NPNXComSignUpWebDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(signUp.webview).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        String page = shadowOf(signUp.webview).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "/mobile/join/mobilejoin.aspx?"));
        assertTrue(fetch(page).contains("value=\"player@example.com\""));

        NPNXComSignUpWebDialog noEmail = NPNXComSignUpWebDialog.newInstance(activity, null, "", "Player");
        noEmail.showDialog(activity, "noEmail");
        awaitToast("Need email information");
        assertNull(activity.getFragmentManager().findFragmentByTag("noEmail"));
    }
}
