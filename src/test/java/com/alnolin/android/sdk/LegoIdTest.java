/*
 * Each test starts its own local identity server and builds the game activity, whose creation
 * starts the account SDK, then resets what the SDK keeps between tests: the session, the plugin's
 * configuration state, its token and the WebView cookies. The SDK's classes are given listeners
 * built by Calls, which records every call made on them, and each test waits for the call it
 * expects. While it waits, host runs the main looper, opens each screen the SDK started and lets
 * Browser act on every screen opened so far, so the login and registration pages can finish on
 * their own. The engine's path is tested through NPAForUnreal, with engineResult reading the line
 * the engine receives.
 */
package com.alnolin.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.Button;

import com.alnolin.android.sdk.HTTP.GetRequest;
import com.alnolin.android.sdk.HTTP.PostRequest;
import com.alnolin.android.sdk.HTTP.interfaces.IGetRequest;
import com.alnolin.android.sdk.HTTP.interfaces.IPostRequest;
import com.alnolin.android.sdk.activities.LEGOSDKParentalGate;
import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoCookieHandler;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legal.Language;
import com.alnolin.android.sdk.legal.LegalPresenter;
import com.alnolin.android.sdk.legal.interfaces.IParentalGate;
import com.alnolin.android.sdk.legoid.AppConfigurator;
import com.alnolin.android.sdk.legoid.CurrentUser;
import com.alnolin.android.sdk.legoid.EndpointConfigurator;
import com.alnolin.android.sdk.legoid.Interfaces.IAppConfigurator;
import com.alnolin.android.sdk.legoid.Interfaces.ICurrentUser;
import com.alnolin.android.sdk.legoid.Interfaces.IEndpointConfigurator;
import com.alnolin.android.sdk.legoid.Interfaces.ILogin;
import com.alnolin.android.sdk.legoid.Interfaces.ILogout;
import com.alnolin.android.sdk.legoid.Interfaces.IRegister;
import com.alnolin.android.sdk.legoid.Interfaces.ISessionID;
import com.alnolin.android.sdk.legoid.Login;
import com.alnolin.android.sdk.legoid.Logout;
import com.alnolin.android.sdk.legoid.Register;
import com.alnolin.android.sdk.legoid.SessionID;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.evrivel.ue4.GameActivity;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Browser;
import standin.Helpers;
import standin.Helpers.Step;
import standin.LegoIdPaths;
import standin.ToyServer;

/**
 * The second login SDK (LEGO ID) and its login plugin: the configuration, the login and
 * registration pages, the session and the current user, the logout, the parental gate, failed
 * connections, and login 106 of the account SDK, against the stand-in identity service.
 */
@RunWith(RobolectricTestRunner.class)
public class LegoIdTest {

    private ToyServer server;
    private GameActivity activity;
    private NPLegoId plugin;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        // setup() drives the activity through creation, so its onCreate has run NPAForUnreal.init
        // before the plugin 106 is looked up below.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Dropping any session an earlier test left means that login 106 starts from no session.
        NXToySessionManager.getInstance().remove();
        // The SDK outlives a test: its plugin configures anew against this test's server, with no token.
        plugin = (NPLegoId) NPAccount.getAuthManager(NPAccount.getInstance()).findAuthPlugin(106);
        plugin.endpointConfigStatus.set(NPLegoId.LEGO_CONFIG_STATUS_FAILED);
        NPLegoIdAccessToken.clearToken(NPLegoIdAccessToken.getInstance());
        // Earlier tests leave session cookies in the WebView store, which later requests would
        // send.
        CookieManager.getInstance().removeAllCookie();
    }

    @After
    public void tearDown() {
        NPLegoIdAccessToken.clearToken(NPLegoIdAccessToken.getInstance());
        // The timeout is a static setting that aFailedConnectionReachesTheCallerAsItsError lowers
        // to 300 ms; left there, later tests would fail their requests after 300 ms.
        CoreSettings.TIME_OUT_SOCKET = 30000;
        server.stop();
    }

    /** The calls that the SDK made on the listeners it was given: each one's name and arguments. */
    private class Calls {
        /**
         * A copy-on-write list lets calls be added while await iterates over it, with no
         * ConcurrentModificationException.
         */
        final List<Object[]> made = new CopyOnWriteArrayList<>();

        <T> T of(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                // A call with no arguments gets an empty array, so await's callers can always
                // index the arguments.
                made.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                // Every method returns null, so a listener interface whose methods return a
                // primitive would throw a NullPointerException on unboxing; the listeners used
                // here must return void or an object.
                return null;
            }));
        }

        /** Waits for the first call of a method, running the host meanwhile; its arguments. */
        Object[] await(String method) {
            return Helpers.await("a call of " + method, () -> {
                for (Object[] call : made) {
                    // Only names are compared, so overloads with one name count as the same
                    // method; the earliest recorded call wins even if a later one matches.
                    if (call[0].equals(method)) {
                        return (Object[]) call[1];
                    }
                }
                // null means no such call yet, and the wait goes on with another run of the host.
                return null;
            }, LegoIdTest.this::host);
        }
    }

    /** The screens that calls started, as the start opens them. */
    private final List<Activity> screens = new ArrayList<>();

    /** Runs the main thread, opens the screens started and plays the browser on them, as the start does. */
    private void host() throws Exception {
        // Work the SDK posts with runOnUiThread only runs when the main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // Each run takes at most one started intent, so screens started together open over
        // successive runs of the host.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            // The screen is built from the class named in the intent, with the intent itself, so
            // it reads the extras its starter put in.
            screens.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get());
        }
        // Screens stay in the list for the whole test, so the browser keeps acting on pages that
        // need several steps.
        for (Activity screen : screens) {
            Browser.browse(screen.getWindow().getDecorView());
        }
    }

    /** What the plugin answered a call. */
    private int answer(Consumer<NPAuthListener> call) throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        // Only the result code is kept; the message and bundle are ignored. The AtomicReference
        // lets a listener called on another thread publish the code to the waiting test.
        call.accept((result, message, bundle) -> code.set(result));
        return Helpers.await("the plugin's answer", code::get, this::host);
    }

    /** The engine's result of a bridge call. */
    private String engineResult(Step call) {
        return Helpers.result(call, this::host);
    }

    /** Configures the SDK as the app does: its experience, then the endpoints (the pages' addresses need both). */
    private void configure() throws Exception {
        Calls calls = new Calls();
        // The file name supplies the experience: security.json yields "security", as the next test
        // checks.
        new AppConfigurator(calls.of(IAppConfigurator.class), activity, server.url() + "/legoid/apps/security.json").executeRequest();
        calls.await("onApConfiguratorComplete");
    }

    private JSONObject currentUser() throws Exception {
        Calls calls = new Calls();
        new CurrentUser(calls.of(ICurrentUser.class), activity).executeRequest();
        // The first argument is JSON text whose "Data" object holds the user's fields, such as
        // Authenticated and UserName.
        return new JSONObject((String) calls.await("onCurrentUserRequestComplete")[0]).getJSONObject("Data");
    }

    @Test
    public void theConfigurationIsFetchedAndKept() throws Exception {
        Calls calls = new Calls();
        new AppConfigurator(calls.of(IAppConfigurator.class), activity, server.url() + "/legoid/apps/security.json").executeRequest();
        calls.await("onApConfiguratorComplete");

        assertEquals("security", CoreSettings.EXPERIENCE);
        assertTrue(CoreSettings.getInstance().isEndpointReady());
        assertEquals(server.url() + "/legoid/login", LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("MobileLoginUrl"));
        assertEquals("LegoIdSession", LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("SessionIdentityCookieName"));
        // The plugin configures before its first task only.
        assertEquals(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), answer(listener -> plugin.getUserInfo(activity, listener)));
        assertEquals(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), answer(listener -> plugin.getUserInfo(activity, listener)));
        // The explicit request above and the plugin's first task make 2 configuration requests;
        // the second getUserInfo adds none.
        assertEquals(2, LegoIdPaths.configurations.get());
    }

    @Test
    public void theLoginPageEndsInTheCurrentUserAndASession() throws Exception {
        configure();
        Calls calls = new Calls();

        new Login(activity, calls.of(ILogin.class)).presentLogin();

        JSONObject user = new JSONObject((String) calls.await("onLEGOIdLoginComplete")[0]).getJSONObject("Data");
        assertTrue(user.getBoolean("Authenticated"));
        assertEquals("brick_builder", user.getString("UserName"));
        // The login page was the first screen the host opened; finishing shows it closed itself
        // once the login ended.
        assertTrue(screens.get(0).isFinishing());
        new SessionID(calls.of(ISessionID.class)).executeRequest();
        assertEquals(32, ((String) calls.await("onLEGOIdSessionIDComplete")[0]).length());
    }

    @Test
    public void anAppWithoutAnExperienceOpensTheLoginPageStill() throws Exception {
        Calls calls = new Calls();
        // The file name ".json" yields an empty experience.
        new AppConfigurator(calls.of(IAppConfigurator.class), activity, server.url() + "/legoid/apps/.json").executeRequest();
        calls.await("onApConfiguratorComplete");

        new Login(activity, calls.of(ILogin.class)).presentLogin();

        // presentLogin starts the page at once, so its intent is read without running the host;
        // its "path" extra is still the login address.
        assertEquals(server.url() + "/legoid/login", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void theRegistrationPageSignsUpANewPlayerWithTheSessionAfterTheLogout() throws Exception {
        configure();
        Calls calls = new Calls();
        new Login(activity, calls.of(ILogin.class)).presentLogin();
        calls.await("onLEGOIdLoginComplete");
        new SessionID(calls.of(ISessionID.class)).executeRequest();
        // The session id before the logout is kept to show the registration ends in a different
        // session.
        Object loggedOut = calls.await("onLEGOIdSessionIDComplete")[0];
        new Logout(activity, calls.of(ILogout.class)).executeRequest();
        calls.await("onLEGOIdLogOutComplete");

        new Register(activity, calls.of(IRegister.class)).presentRegister();

        Object registered = calls.await("onLEGOIdRegisterComplete")[0];
        assertNotNull(registered);
        assertNotEquals(loggedOut, registered);
        assertEquals("builder2", currentUser().getString("UserName"));
    }

    @Test
    public void closingTheLoginPageCancelsTheLogin() throws Exception {
        configure();
        Calls calls = new Calls();
        new Login(activity, calls.of(ILogin.class)).presentLogin();
        // The page is built by hand and not added to screens, so the browser never fills it in and
        // only the back press can end the login.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();

        screen.onBackPressed();

        calls.await("onLEGOIdLoginDismissed");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theParentalGatePassesTheRightAnswerOnly() throws Exception {
        LegalPresenter presenter = new LegalPresenter(activity, Language.LEGO_enUS);
        // The first round enters the right answer, the second the answer with a "1" appended; each
        // opens a new gate.
        for (boolean right : new boolean[]{true, false}) {
            Calls calls = new Calls();
            presenter.presentParentalGate(calls.of(IParentalGate.class));
            host();
            // The gate just opened is the last screen the host added.
            LEGOSDKParentalGate gate = (LEGOSDKParentalGate) screens.get(screens.size() - 1);
            String answer = LEGOSDKParentalGate.getAnswer(gate);

            LEGOSDKParentalGate.getAnswerInput(gate).setText(right ? answer : answer + "1");
            ((Button) gate.findViewById(gate.getResources().getIdentifier("btnCalcDone", "id", gate.getPackageName()))).performClick();

            // The gate reports true only for the right answer, yet it closes in both rounds.
            assertEquals(right, calls.await("onParentalGateCompleted")[0]);
            assertTrue(gate.isFinishing());
        }
    }

    @Test
    public void aFailedConnectionReachesTheCallerAsItsError() throws Exception {
        // Nothing answers at this address, which the GET request reports as a response error, not
        // a timeout.
        String unreachable = Helpers.unreachableUrl();
        Calls calls = new Calls();
        new GetRequest(calls.of(IGetRequest.class), activity, unreachable + "/", "", new ArrayList<>()).executeRequest();
        assertEquals(ConnectionErrors.ResponseError, calls.await("onLEGOIDGetRequestFailed")[0]);

        // The socket is bound but never accepts or replies, so with a 300 ms timeout the endpoint
        // request ends as a socket timeout; the socket closes after the block.
        try (ServerSocket silent = new ServerSocket(0)) {
            CoreSettings.TIME_OUT_SOCKET = 300;
            new EndpointConfigurator(calls.of(IEndpointConfigurator.class), activity, "http://127.0.0.1:" + silent.getLocalPort() + "/").executeRequest();
            assertEquals(ConnectionErrors.SocketTimeout, calls.await("onEndpointConfiguratorRequestFailed")[0]);
        }

        // The plugin tells the account SDK a failed response as LEGO ID's response error.
        System.setProperty("toy.server", unreachable);
        try {
            assertEquals(NXToyErrorCode.LEGOID_COMMON_RESPONSE_ERROR.getCode(), answer(listener -> plugin.getUserInfo(activity, listener)));
        } finally {
            // Restored in finally so later requests reach this test's server even when the
            // assertion fails.
            System.setProperty("toy.server", server.url());
        }
    }

    @Test
    public void aPostReportsTheProgressOfItsAnswerOrAnAnswerThatIsNotOkAsItsError() throws Exception {
        Calls calls = new Calls();

        // Both posts report to the same Calls: the logout answers OK and reports its progress,
        // while the unknown path answers with an error.
        new PostRequest(calls.of(IPostRequest.class), activity, server.url() + "/legoid/logout", "", new ArrayList<>()).executeRequest();
        new PostRequest(calls.of(IPostRequest.class), activity, server.url() + "/legoid/none", "", new ArrayList<>()).executeRequest();

        // The second argument of the progress call is the percent, 100 once the answer is read.
        assertEquals(100, calls.await("onLEGOIDPostRequestProgressUpdate")[1]);
        assertEquals(ConnectionErrors.ResponseError, calls.await("onLEGOIDPostRequestFailed")[0]);
    }

    @Test
    public void login106EndsInALoggedInUser() throws Exception {
        String line = engineResult(() -> NPAForUnreal.login(106));

        // Code 0 after the tag for login 106 is success; the line itself is shown if the check
        // fails.
        assertTrue(line, line.startsWith("onResult tag=" + NXToyRequestTag.convertLoginTypeToRequestTag(106) + " code=0 "));
        NXToySession session = NXToySessionManager.getInstance().getSession();
        assertEquals(106, session.getType());
        // The server's account for type 106 and this external id must carry the session's npsn.
        assertEquals(session.getNpsn(), server.accounts.account(106, session.getExternalAuthId()).npsn);
        assertTrue(plugin.isConnected());
    }

    @Test
    public void theLogoutClearsTheCookiesAndTheUser() throws Exception {
        engineResult(() -> NPAForUnreal.login(106));
        // The cookies are read before the logout so they can be sent again afterwards.
        String cookies = new LegoCookieHandler().getCookies();

        engineResult(NPAForUnreal::logout);

        // The logout ends in the plugin, so the test waits until the plugin is no longer
        // connected.
        Helpers.waitFor("the plugin's logout", () -> !plugin.isConnected(), this::host);
        assertEquals("", new LegoCookieHandler().getCookies());
        // The session that the cookies held has ended.
        for (String cookie : cookies.split("; ")) {
            // Putting the old cookies back makes the check below ask the server with them, not
            // with no cookies.
            CookieManager.getInstance().setCookie(server.url(), cookie);
        }
        assertFalse(currentUser().getBoolean("Authenticated"));
    }

    @Test
    public void aSessionCookieLeftEmptyAsksForTheUserOfNoSession() throws Exception {
        configure();
        // The session cookie is present but empty, next to a version cookie, and the user must
        // still be unauthenticated.
        CookieManager.getInstance().setCookie(server.url(), "LegoIdSession=");
        CookieManager.getInstance().setCookie(server.url(), "LegoIdVersion=1");

        assertFalse(currentUser().getBoolean("Authenticated"));
    }
}
