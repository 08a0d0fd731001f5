/*
 * Every check reads either the records ToyServer kept of what reached it, filtered by path and
 * fields, or the log lines the stats adapters wrote. setUp starts the server, builds a
 * GameActivity, starts the analytics again when the SDK was already up in this process, and waits
 * until the analytics client is ready. Each test tags its data with a fresh random mark, so that
 * records left by earlier tests in the same process are never matched.
 */
package com.lanlevel.nxsignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.await;
import static standin.Helpers.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.android.volley.VolleyError;

import com.callalin.core.log.constant.NXToyLogLevel;
import com.callalin.core.log.logger.NXToyPlexLogger;
import com.callalin.core.log.model.NXToyLogRequest;
import com.callalin.core.log.model.NXToyStackTraceInfo;
import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.Spectrum;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.logging.NxErrorHandler;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.tapjoy.TJPlacement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.stats.NPAStatsAppsFlyer;
import kr.co.callalin.npaccount.stats.NPAStatsGoogle;
import kr.co.callalin.npaccount.stats.NPAStatsManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.npaccount.stats.NexonLog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AnalyticsPaths;
import standin.Engine;
import standin.Helpers;
import standin.ToyServer;

/**
 * The analytics and logs: NxSignal started by the SDK from the manifest's meta-data, the SDK's
 * facade over it, the funnel log, the log shipping and the engine's telemetry, read from what the
 * stand-in server received; the stats adapters, from what their stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private ToyServer server;
    private ActivityController<GameActivity> game;
    /**
     * Unique to each test instance, so a match on it can only be this test's own data.
     */
    private final String mark = UUID.randomUUID().toString();

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        // This has to be read before the activity is built, because building it is what starts the
        // SDK the first time.
        boolean sdkStarted = NPAccount.getInstance() != null;
        game = Robolectric.buildActivity(GameActivity.class).setup();
        if (sdkStarted) {
            // The SDK (and with it the analytics) starts once a process; each test has a new
            // application, so the analytics start again on this game's activity, as the SDK starts them.
            new unnamed.SignalLoggingStartTask(game.get()).run();
        }
        // Bounded at 40 s. onResume is called again every second so that the signature request
        // gets retried once the hold from an earlier failure has passed.
        long end = System.currentTimeMillis() + 40000;
        while (!NxSDKGeneratedValues.getInstance().isReady() && System.currentTimeMillis() < end) {
            // A signature request of an earlier start that failed holds the next one back for 15 s.
            NxSDKGeneratedValues.getInstance().onResume();
            Thread.sleep(1000);
        }
        assertTrue("the analytics client got no signature", NxSDKGeneratedValues.getInstance().isReady());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * What the server received that matches, once it has (Volley hands its answers over on the
     * main thread, and holds a request to the same address until the one before it is answered).
     */
    private static Map<String, Object> awaitReceived(Predicate<Map<String, Object>> match) {
        // Looks for the first record that matches and gives null while there is none, so await
        // keeps trying until the record arrives or its bound runs out.
        return await("the server to receive it", () -> AnalyticsPaths.received().stream().filter(match).findFirst().orElse(null));
    }

    private static long countReceived(Predicate<Map<String, Object>> match) {
        // A count taken at one moment; the tests use it after a wait to prove that no further
        // copies arrived.
        return AnalyticsPaths.received().stream().filter(match).count();
    }

    private static Predicate<Map<String, Object>> event(String type, String key, Object value) {
        // value.equals compares with the parsed record, where strings stay strings and numbers are
        // Doubles.
        return r -> "/api/events".equals(r.get("path")) && type.equals(r.get("event_type")) && value.equals(r.get(key));
    }

    @Test
    public void theNpsnACustomEventAndARevenueEventReachTheServerWithTheirFields() throws Exception {
        // nanoTime gives this run an npsn of its own, so the login event found below can only be
        // this one.
        String npsn = String.valueOf(System.nanoTime());
        NPMapWrapper.setNpsn(npsn);
        NPMapWrapper.reportCustomEvent("stage_clear", new JSONObject().put("stage", 7).put("mark", mark));
        NPMapWrapper.reportRevenueEvent("gem_100", "$0.99", "USD", "order-" + mark, "Google Play", "currency", null);

        // Setting the npsn sends a login event carrying it, which must arrive before the other two
        // are checked.
        awaitReceived(event("sdk_login_f", "npsn", npsn));
        Map<String, Object> custom = awaitReceived(event("stage_clear", "mark", mark));
        // Numbers come back from the parsed body as Doubles, so 7 is checked as 7.0.
        assertEquals(7.0, custom.get("stage"));
        assertEquals(npsn, custom.get("npsn"));
        Map<String, Object> revenue = awaitReceived(event("purchase_f", "receipt_id", "order-" + mark));
        assertEquals("gem_100", revenue.get("iap_sku"));
        assertEquals("$0.99", revenue.get("displayed_price"));
        assertEquals("USD", revenue.get("price_locale"));
        assertEquals("Google Play", revenue.get("store_id"));
        assertEquals("currency", revenue.get("payment_type"));
        assertEquals(npsn, revenue.get("npsn"));
    }

    @Test
    public void anErrorOfTheClientReachesTheErrorPathWithItsCode() {
        NxErrorHandler.getInstance().sendError("The boss is missing " + mark, 6);

        Map<String, Object> error = awaitReceived(r -> "/api/error".equals(r.get("path"))
                && ("The boss is missing " + mark).equals(r.get("message")));
        assertEquals(6.0, error.get("code"));
        assertEquals("hit", error.get("nxa"));
    }

    @Test
    public void eventsQueuedWhileTheServerIsDownAreSentOnceItAnswers() throws Exception {
        // The client's log shows its sends that fail.
        NPMapWrapper.setOptions(true, "error");
        // The server is stopped before both reports, so both go onto the client's queue.
        server.stop();
        NPMapWrapper.reportCustomEvent("offline_step", new JSONObject().put("mark", mark));
        // A purchase sends the queue at once; the send gets no answer, which the client counts as
        // a 503, and a batch that fails so goes back on the queue.
        NPMapWrapper.reportRevenueEvent("gem_100", "$0.99", "USD", "order-" + mark, "Google Play", "currency", null);
        waitFor("the failed send", () -> ShadowLog.getLogsForTag("NxAdapterSignal").stream()
                .anyMatch(l -> l.msg.endsWith("[handleFailedHttpTaskCallback] Status Code: 503")));

        // The field is pointed at the new server, so tearDown stops the one that is running.
        server = ToyServer.start();
        // The player comes back to the game: its launch event sends the queue.
        game.pause().resume();

        awaitReceived(event("offline_step", "mark", mark));
        awaitReceived(event("purchase_f", "receipt_id", "order-" + mark));
    }

    @Test
    public void aSendTheServerDoesNotAnswerEndsInOneFailureAndNothingElse() throws Exception {
        // The address is taken while the server still runs, because the send below must go to a
        // host that no longer answers.
        String url = server.url() + "/api/events";
        server.stop();
        List<String> heard = new CopyOnWriteArrayList<>();
        NxHttpService.getInstance().sendPostJson(url, "{}", new NxHttpTaskHandler() {
            @Override
            public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {
                heard.add("success");
            }

            @Override
            public void handleFailedHttpTaskCallback(NxHttpTask task) {
                heard.add("failure " + task.getStatusCode());
            }
        }, null);

        waitFor("the failed send", () -> !heard.isEmpty());
        // The extra second gives a late second callback, such as a success or a retried failure,
        // time to show before exactly one failure is checked.
        Thread.sleep(1000);
        assertEquals(List.of("failure 503"), heard);
    }

    @Test
    public void eachResumeOfTheGameIsOneLaunchAndOtherActivitiesAreNone() throws Exception {
        // Seconds as a double, to compare with app_ts, which the server records in seconds.
        double since = System.currentTimeMillis() / 1000.0;
        Predicate<Map<String, Object>> resumed = r -> "/api/events".equals(r.get("path")) && "launch_f".equals(r.get("event_type"))
                && "resume".equals(r.get("launch_type")) && (Double) r.get("app_ts") >= since;

        game.pause().resume();
        // Resuming a plain Activity must add no launch, so only the two game resumes count.
        Robolectric.buildActivity(Activity.class).setup();
        game.pause().resume();

        waitFor("two launches", () -> countReceived(resumed) >= 2);
        // And no more.
        Thread.sleep(1500);
        assertEquals(2, countReceived(resumed));
    }

    @Test
    public void aFunnelStageIsSentOnceWithTheServiceAndAppFields() throws Exception {
        String stage = "tutorial_" + mark;
        // The same stage is sent twice, but the check at the end accepts only one record of it.
        NexonLog.getInstance().sendFunnel(game.get(), stage);
        NexonLog.getInstance().sendFunnel(game.get(), stage);

        Predicate<Map<String, Object>> funnel = r -> "/nxlog".equals(r.get("path")) && r.get("Mobile_Funnel") instanceof Map
                && stage.equals(((Map<?, ?>) r.get("Mobile_Funnel")).get("funnelStageName"));
        Map<String, Object> log = awaitReceived(funnel);
        assertEquals("Mobile_Funnel", log.get("type"));
        assertEquals("1000", log.get("toyServiceId"));
        assertEquals("hitstats", log.get("serviceId"));
        assertEquals("android", log.get("os_platform"));
        Thread.sleep(1000);
        // The one-second wait lets a second copy arrive if it were sent, before the count is
        // checked.
        assertEquals(1, countReceived(funnel));
    }

    @Test
    public void spectrumSignsItsParametersAndItsDefaultsWinOverTheCallers() throws Exception {
        Spectrum spectrum = new Spectrum(game.get());
        spectrum.SendLaunchEvent("exe", 42);
        // The caller's os of "other" is overwritten by the default "Android", while its own keys
        // such as amount and mark pass through.
        spectrum.SendRevenueEvent(Map.of("amount", "4.99", "os", "other", "mark", mark));

        Map<String, Object> launch = awaitReceived(r -> "/event.php".equals(r.get("path")) && "launch".equals(r.get("event_type"))
                && "42".equals(r.get("uid")));
        // Both records carry the signed flag, so launch and revenue parameters go out signed
        // alike.
        assertEquals(true, launch.get("signed"));
        assertEquals("exe", launch.get("type"));
        Map<String, Object> revenue = awaitReceived(r -> "/event.php".equals(r.get("path")) && mark.equals(r.get("mark")));
        assertEquals(true, revenue.get("signed"));
        assertEquals("4.99", revenue.get("amount"));
        assertEquals("Android", revenue.get("os"));
    }

    @Test
    public void aTapjoyPlacementTheEngineAsksForEndsWhenItHasNoContent() {
        GameActivity activity = game.get();

        activity.AndroidThunkJava_Tapjoy_CallPlacement("ServerExamination");

        assertEquals(0, GameActivity.k(activity).get());
    }

    @Test
    public void aTapjoyPlacementWithContentShowsItAndItsPurchaseReachesTheEngine() {
        GameActivity activity = game.get();
        // The purchase service is set up first, and the idle runs what that posted before the
        // placement is asked for.
        activity.AndroidThunkJava_IapSetupService("license-key");
        shadowOf(Looper.getMainLooper()).idle();
        // The property is read only during the placement call and cleared in the finally block, so
        // no other test sees content.
        System.setProperty("tapjoy.content", "shop_sale:gem_100");
        try {
            activity.AndroidThunkJava_Tapjoy_CallPlacement("shop_sale");
        } finally {
            System.clearProperty("tapjoy.content");
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog content = ShadowDialog.getLatestDialog();
        assertTrue(content instanceof TJPlacement.ContentDialog && content.isShowing());
        assertEquals(1, GameActivity.k(activity).get());

        ArrayList<View> buy = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the words, ignoring case, so the
        // first view found is clicked.
        content.getWindow().getDecorView().findViewsWithText(buy, "Buy gem_100", View.FIND_VIEWS_WITH_TEXT);
        int before = Engine.lines().size();
        buy.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Engine.lines().subList(before, Engine.lines().size()).contains("native nativePurchaseAtPlacement(gem_100)"));
        assertFalse(content.isShowing());
        assertEquals(0, GameActivity.k(activity).get());
    }

    @Test
    public void aLogLineIsShippedAtTheLevelsTheLogCollectorTakesAndOneThatFailedIsSentAgain() throws Exception {
        NXToyPlexLogger logger = new NXToyPlexLogger();
        logger.setEnableSend(true);
        NXToyStackTraceInfo caller = new NXToyStackTraceInfo("AnalyticsTest", "ship", "1");
        logger.addLog(caller, NXToyLogLevel.DEBUG, "failed " + mark);
        // A run takes the log and its send fails, as Volley reports it to the request.
        Field requests = NXToyPlexLogger.class.getDeclaredField("requests");
        requests.setAccessible(true);
        List<NXToyLogRequest> pending = (List<NXToyLogRequest>) requests.get(logger);
        waitFor("the logger's run", () -> !pending.isEmpty());
        // The request is taken off the list and failed the way Volley reports an error, after
        // which its line must be sent again.
        pending.remove(0).getByteArrayRequest().deliverError(new VolleyError("no answer"));
        logger.addLog(caller, NXToyLogLevel.DEBUG, "debug " + mark);
        logger.addLog(caller, NXToyLogLevel.VERBOSE, "verbose " + mark);

        // The logger sends what it collected once a minute.
        Predicate<Map<String, Object>> debug = r -> "/".equals(r.get("path")) && ("debug " + mark).equals(r.get("message"));
        // The logger sends once a minute, so this wait is bounded at a minute plus the usual
        // margin rather than the default bound.
        Helpers.waitFor("the logger's send of the minute", 60_000 + Helpers.BOUND_MILLIS, () -> countReceived(debug) > 0, () -> { });
        Map<String, Object> line = awaitReceived(debug);
        assertEquals("toy.sdk.aos-debug", line.get("log_type"));
        assertEquals("AnalyticsTest", line.get("className"));
        awaitReceived(r -> "/".equals(r.get("path")) && ("failed " + mark).equals(r.get("message")));
        // A verbose line is never shipped, while debug lines and the line that failed are.
        assertEquals(0, countReceived(r -> ("verbose " + mark).equals(r.get("message"))));
    }

    @Test
    public void theStatsManagersReportsReachGoogleAnalyticsAndAppsFlyer() {
        Application app = game.get().getApplication();
        NPAStatsManager stats = NPAStatsManager.getInstance();
        // Clearing first means only the two adapters added here receive the event.
        stats.clearStats();
        stats.addStats(NPAStatsGoogle.getDefaultStats(app));
        stats.addStats(NPAStatsAppsFlyer.getDefaultStats(app, "user1"));

        stats.sendEvent("stage", "clear", mark, "7");

        // Each adapter logs under its own tag, and the event's label and value show up in those
        // lines.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(l -> l.msg.startsWith("standin-tracking-id hit") && l.msg.contains(mark)));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().anyMatch(l -> l.msg.startsWith("event clear") && l.msg.contains(mark + " 7")));
    }
}
