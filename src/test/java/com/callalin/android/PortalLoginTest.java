package com.callalin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
