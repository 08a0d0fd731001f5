/*
 * Drives GameActivity and the classes around it through the same entry points the engine calls,
 * and checks each outcome against Robolectric's shadows, the lines Engine records for native
 * calls, or what ToyServer answers. Each test builds a GameActivity of its own. A call that blocks
 * until the player answers a dialog is submitted to the single-thread executor, while the test
 * thread keeps the paused main looper turning through idle, waitFor and the await helpers. Tests
 * that need the network start a ToyServer, and tearDown stops it and interrupts any game-thread
 * call still waiting.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.waitFor;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.core.log.NXLog;
import com.callalin.core.log.NXLogger;
import com.callalin.hit.HttpRequestForSeverSelect;
import com.callalin.hit.ServerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kr.co.calratra.WebViewControl;
import kr.co.callalin.npaccount.auth.request.NXToyGetCountryRequest;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.utility.Logger;
import kr.co.callalin.utility.Logger$LogListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import standin.Engine;
import standin.Helpers;
import standin.ToyServer;
import unnamed.FullscreenVideoView;

/** The engine's own jobs, called as the engine calls them: GameActivity's methods and the engine's other classes. */
@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {

    private ToyServer server;
    /**
     * One thread, so calls submitted in turn run in order, one after the other. A blocking call
     * must never run on the test thread, because that thread is the one that turns the main looper
     * that shows and answers the dialog.
     */
    private final ExecutorService gameThread = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // shutdownNow interrupts a call still blocked on a dialog nobody answered; without it that
        // thread would outlive the failed test.
        gameThread.shutdownNow();
        // A test that stops the server itself sets the field to null, so stop is not called a
        // second time here.
        if (server != null) {
            server.stop();
        }
    }

    private static GameActivity start() {
        // setup takes the activity through create, start and resume, so each test gets a resumed
        // activity.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task already posted to the paused main looper, and any task those tasks post
        // in turn. It does not wait for posts that a game-thread call makes later, which is why
        // such calls go through waitFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the engine's thread has finished the call. */
    private static <T> T await(Future<T> call) throws Exception {
        // isDone turns true once the call returns or throws; get then hands back the result or
        // rethrows the failure wrapped in an ExecutionException.
        waitFor("the engine's call", call::isDone);
        return call.get();
    }

    /** Runs the main looper until the latest dialog is a new one that shows. */
    private static Dialog awaitDialog(Dialog before) {
        // Comparing with the dialog that was latest before the call tells a newly built dialog
        // from one left over, and the isShowing check waits past the moment it is built but not
        // yet shown. A null before lets any showing dialog count.
        waitFor("a new dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> engineLinesSince(int before) {
        // The copy matters because subList is only a view of a list that keeps growing while the
        // test runs.
        return new ArrayList<>(Engine.lines().subList(before, Engine.lines().size()));
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // A null text matches any view of the type. A given text is compared after a cast to
        // TextView, so text is only passed with TextView types such as Button; for example,
        // Button.class with "Never" returns the first button that reads exactly Never.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Searches depth first in child order. A ViewGroup that does not match is still searched,
        // and a view that is not a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing in the tree matches, which the check for a missing skip button relies
        // on.
        return null;
    }

    @Test
    public void aMovieThatPlaysToItsEndTellsTheEngineSo() {
        GameActivity activity = start();

        // A false third argument gives a movie with no skip button, as the check before completion
        // shows; the skip test passes true.
        activity.AndroidThunkJava_StartMovie("/sdcard/intro.mp4", true, false);
        idle();

        assertTrue(activity.u.isShowing());
        ShadowVideoView video = shadowOf(activity.w);
        // The bare path comes back as a file URI.
        assertEquals("file:///sdcard/intro.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(activity.GetVideoEnd());
        assertNull("a movie that can't be skipped has no skip button", find(activity.u.getWindow().getDecorView(), Button.class, null));

        // Calling the completion listener by hand is how the video reaches its end, since the
        // shadow plays nothing.
        video.getOnCompletionListener().onCompletion(null);

        assertTrue(activity.GetVideoEnd());
    }

    @Test
    public void theSkipButtonStopsTheMovieAndEndsIt() {
        GameActivity activity = start();
        activity.AndroidThunkJava_StartMovie("/sdcard/intro.mp4", true, true);
        idle();
        Dialog movie = activity.u;
        FullscreenVideoView view = activity.w;

        // The skip button is the only Button in the window, so the first one found is the one
        // clicked.
        find(movie.getWindow().getDecorView(), Button.class, null).performClick();
        // idle runs whatever the click posted before the video state is read.
        idle();

        assertTrue(activity.GetVideoEnd());
        assertFalse(movie.isShowing());
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void pausingTheGameKeepsTheMoviesPlacesAndResumingGoesBackToThem() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        activity.AndroidThunkJava_StartMovie("/sdcard/intro.mp4", true, false);
        activity.AndroidThunkJava_PlayPatchMovie("patch_movie");
        idle();
        // The shadow keeps positions set by seekTo, so these become the places to be saved.
        activity.w.seekTo(4200);
        activity.r.seekTo(900);

        controller.pause();
        idle();
        // Zeroing both after the pause means that positions seen after resume can only come from
        // what the activity saved when it paused.
        activity.w.seekTo(0);
        activity.r.seekTo(0);
        controller.resume();
        idle();

        assertEquals(4200, activity.GetVideoStopPosition());
        assertEquals(900, activity.GetPatchVideoStopPosition());
        assertEquals(4200, activity.w.getCurrentPosition());
        assertEquals(900, activity.r.getCurrentPosition());
        // The second video is playing again after resume, not just positioned.
        assertEquals(ShadowVideoView.START, shadowOf(activity.r).getCurrentVideoState());
    }

    @Test
    public void theKeyboardsConfirmAndCancelReachTheEngine() {
        GameActivity activity = start();
        // Engine.lines() grows over the whole run, so only lines added after this size count.
        int before = Engine.lines().size();

        activity.AndroidThunkJava_ShowVirtualKeyboardInput(1, "Name", "Kim");
        idle();
        AlertDialog keyboard = (AlertDialog) ShadowDialog.getLatestDialog();
        activity.i.setText("Lee");
        keyboard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        activity.AndroidThunkJava_ShowVirtualKeyboardInput(1, "Name", "Kim");
        idle();
        // The second answer goes through the same AlertDialog object taken after the first show,
        // so the test relies on the activity showing that dialog again rather than building a new
        // one.
        keyboard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        // Each answer, then the keyboard's closing.
        assertEquals(List.of("native nativeVirtualKeyboardResult(true, Lee)", "native nativeVirtualKeyboardResult(false,  )",
                "native nativeVirtualKeyboardResult(false,  )", "native nativeVirtualKeyboardResult(false,  )"), engineLinesSince(before));
    }

    @Test
    public void aMessageBoxsButtonReachesTheEngineAsItsIndex() throws Exception {
        GameActivity activity = start();
        Dialog before = ShadowDialog.getLatestDialog();
        // Buttons are kept in the order added, so Yes, No, Later and Never are indexes 0 to 3.
        MessageBox01 box = new MessageBox01("Quit?", "Leave the game now?");
        for (String button : new String[]{"Yes", "No", "Later", "Never"}) {
            box.addButton(button);
        }

        // show blocks until a button is pressed, so it runs on the game thread while the test
        // answers on the main looper.
        Future<Integer> pressed = gameThread.submit(box::show);
        AlertDialog dialog = (AlertDialog) awaitDialog(before);
        find(dialog.getWindow().getDecorView(), Button.class, "Never").performClick();

        // Never was added fourth, so the engine gets index 3.
        assertEquals(3, (int) await(pressed));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachModalPopupHoldsTheCallerUntilItIsClosed() throws Exception {
        GameActivity activity = start();

        // The engine's one game thread calls twice in turn.
        for (String message : new String[]{"Allow access to <b>'Storage'</b>?", "Allow access to <b>'Photos'</b>?"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            // ShowModalPopup does not return until the dialog is closed, so it cannot be called
            // from the test thread.
            Future<?> popup = gameThread.submit(() -> activity.ShowModalPopup(message));
            AlertDialog dialog = (AlertDialog) awaitDialog(before);
            // The bold tags are rendered, not shown, so the expected text drops them: "Allow
            // access to <b>'Storage'</b>?" is looked up as "Allow access to 'Storage'?".
            assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, message.replaceAll("</?b>", "")));
            // The 200 ms pause gives a call that did not block time to return, so a call still
            // running afterwards is one that waits for the press.
            Thread.sleep(200);
            assertFalse(popup.isDone());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            await(popup);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aRefusedStoragePermissionBringsTheGuideToTheAppsSettings() throws Exception {
        GameActivity activity = start();
        Dialog before = ShadowDialog.getLatestDialog();
        // Robolectric grants no runtime permission until a test grants it, so the check starts out
        // false.
        assertFalse(activity.AndroidThunkJava_CheckWriteStoragePermission());

        activity.AndroidThunkJava_RequestWriteStoragePermission();
        // The denial is handed back with the same request code the activity used, as the system
        // would.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog guide = (AlertDialog) awaitDialog(before);
        // The guide's negative button is the one that leads to the app's settings page.
        guide.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        // getNextStartedActivity takes the recorded intent off the shadow's list, so it can be
        // read only once.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void enteringOnAPlainChineseLocaleShowsTheStorageGuideInChineseAndGoesOn() throws Exception {
        // Entering talks to the server, so it is started before the activity.
        server = ToyServer.start();
        GameActivity activity = start();
        Dialog before = ShadowDialog.getLatestDialog();
        Locale locale = Locale.getDefault();
        // A plain Chinese locale carries no country or script. The default locale belongs to the
        // whole JVM, so the finally block puts the old one back for later tests.
        Locale.setDefault(new Locale("zh"));
        try {
            // Entering waits on the storage guide, so it runs on the game thread.
            Future<?> enter = gameThread.submit(activity::AndroidThunkJava_Toy_EnterToy);
            AlertDialog guide = (AlertDialog) awaitDialog(before);
            assertNotNull(find(guide.getWindow().getDecorView(), TextView.class, "为保存游戏附加数据，需允许“Storage”访问权限。"));
            // Once the guide is accepted, entering carries on and the game-thread call returns,
            // which the await confirms.
            guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(enter);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theLoadingScreenShowsTheProgressTheEngineSets() throws Exception {
        GameActivity activity = start();

        activity.AndroidThunkJava_ShowLoadingScreen("loading_bar");
        activity.AndroidThunkJava_SetLoadingProgress("Loading maps", 40);
        TextView progress = activity.l.findViewById(com.callalin.npaccount.R.id.loading_progress);
        // The progress text is set by a posted task, so the test waits until it reads 40%.
        waitFor("the progress", () -> "40%".contentEquals(progress.getText()));
        // Hiding runs on the game thread and is awaited; the idle after it runs what it posted,
        // before the dialog is checked.
        await(gameThread.submit(activity::AndroidThunkJava_HideLoadingScreen));
        idle();

        assertEquals("40%", progress.getText().toString());
        assertEquals("Loading maps", ((TextView) activity.l.findViewById(com.callalin.npaccount.R.id.loading_message)).getText().toString());
        // The expected width is cut to an int twice, the same way the bitmap's width is: 40
        // percent of o's width is truncated and then scaled by p. For example, a width of 333 and
        // a p of 1.5 give 133.2, then 133, then 199.5, then 199.
        int barWidth = (int) ((int) (40 * activity.o.getWidth() / 100.0) * activity.p);
        assertEquals(barWidth, ((BitmapDrawable) activity.n.getDrawable()).getBitmap().getWidth());
        assertFalse(activity.l.isShowing());
    }

    @Test
    public void aToastShows() {
        GameActivity activity = start();

        activity.AndroidThunkJava_ShowToastMessage("Saved");
        idle();

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClipboardHoldsTheCopiedText() {
        GameActivity activity = start();

        activity.AndroidThunkJava_CopyToClipboard("NPSD-1234");
        // The copy is posted, so idle runs it before the clipboard is read.
        idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NPSD-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aVibrationRunsForItsTimeAndNoTimeStopsIt() {
        GameActivity activity = start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        activity.AndroidThunkJava_Vibrate(300);
        idle();
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isVibrating());

        // A time of zero cancels the vibration instead of starting one.
        activity.AndroidThunkJava_Vibrate(0);
        idle();
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void theStorePageIsGooglePlaysUnlessTheAppComesFromOneStore() {
        GameActivity activity = start();

        activity.AndroidThunkJava_OpenStorePage();
        idle();

        // IsOnestore reports false here, so the store intent is the market details page.
        assertFalse(activity.AndroidThunkJava_IsOnestore());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void theGameStaysImmersiveWhenTheSystemBarsComeBack() {
        GameActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        // The test clears the flags itself, as the system does when the bars come back, and calls
        // the listener by hand because Robolectric never calls it. Only the listener can have set
        // hide-navigation again.
        decor.setSystemUiVisibility(0);
        shadowOf(decor).getOnSystemUiVisibilityChangeListener().onSystemUiVisibilityChange(0);

        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void videoCaptureOpensPlayGamesOverlay() {
        GameActivity activity = start();

        activity.AndroidThunkJava_GoogleVideoRecording();
        idle();

        // The overlay is started for a result, so the shadow records it among the results and not
        // among plain starts.
        org.robolectric.shadows.ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(777, overlay.requestCode);
        assertEquals("com.google.android.gms.games.GamesActivity", overlay.intent.getComponent().getClassName());
        assertEquals(4, overlay.intent.getIntExtra("screen", 0));
    }

    @Test
    public void theWebViewControlLoadsTheUrlAndReportsIt() {
        GameActivity activity = start();
        WebViewControl control = new WebViewControl();
        // idle runs whatever the control posted while it was being built, before its WebView is
        // read.
        idle();
        WebView webView = WebViewControl.getWebView(control);
        // Robolectric makes no page-load callbacks to the WebView client unless asked, so this is
        // set before the load.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();

        control.Update(10, 20, 800, 600);
        control.LoadURL("https://example.org/event");
        idle();

        assertTrue(WebViewControl.getPopupWindow(control).isShowing());
        assertEquals("https://example.org/event", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.org/event", control.GetLoadedURL());
        // The loaded URL is handed out once; a second read with no new load gives an empty string.
        assertEquals("", control.GetLoadedURL());

        control.Close();
        idle();
        // Close also drops the popup, so the getter returns null afterwards.
        assertNull(WebViewControl.getPopupWindow(control));
    }

    @Test
    public void aScheduledNotificationIsPostedFromItsExtrasAndOpensTheGame() throws Exception {
        GameActivity activity = start();
        // now is taken before the call, so the trigger time can only be later than it.
        long now = System.currentTimeMillis();

        activity.AndroidThunkJava_ScheduleLocalNotification(7, 60, "Energy full", "Come back and play");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Integer division hides the few milliseconds between now and the scheduling; for example,
        // a trigger 60,012 ms later reads as 60.
        assertEquals(60, (alarm.getTriggerAtMs() - now) / 1000);
        // Firing the alarm sends its pending broadcast, which the idle then delivers to the
        // receiver that posts the notification.
        alarms.fireAlarm(alarm);
        idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the id given as the first argument, 7.
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Energy full", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back and play", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), opens.getComponent().getClassName());
        // The tap brings the running game to the front (one instance) rather than starting a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(opens.getComponent(), 0).launchMode);
    }

    @Test
    public void aNotificationWithoutItsTextsSaysSomethingWentWrong() {
        GameActivity activity = start();

        // The intent carries a title and an id but no text extra, and the posted title is then
        // Error, not the one given.
        new ScheduledNotificationReceiver().onReceive(activity, new Intent().putExtra("notification-title", "Energy full").putExtra("notification-id", 3));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Error", shadowOf(manager).getNotification(3).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void diskFiguresAreThoseOfTheStorage() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // ShadowStatFs uses 4096-byte blocks, so 2560 blocks make 10,485,760 bytes, that is 10 ×
        // 1,048,576, and the 512 available blocks make 2 × 1,048,576. The asserted 10 and 2 match
        // those figures, not the 1000 free blocks, and 8 is their difference.
        ShadowStatFs.registerStats(path, 2560, 1000, 512);

        assertEquals(path, DiskUtil.externalStoragePath());
        assertEquals(10, DiskUtil.totalSpace(true));
        assertEquals(2, DiskUtil.freeSpace(true));
        assertEquals(8, DiskUtil.busySpace(true));
    }

    /** Waits for the server-select requests to end. */
    private static void awaitRequests() throws InterruptedException {
        // getAllStackTraces holds only live threads, so a request that has already ended is simply
        // not found; one still running is joined for a bounded time and must have ended by then.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HttpRequestForSeverSelect) {
                thread.join(Helpers.BOUND_MILLIS);
                assertFalse("the request did not end", thread.isAlive());
            }
        }
    }

    @Test
    public void theZoneComesFromTheServerSelectHost() throws Exception {
        server = ToyServer.start();
        start();
        ServerInfo info = new ServerInfo();

        // RequestZone works on a thread of its own, so the zone is read only after awaitRequests.
        info.RequestZone();
        awaitRequests();

        assertEquals("global-1", info.Zone);
    }

    @Test
    public void noZoneIsTakenWhenTheHostDoesNotAnswer() throws Exception {
        server = ToyServer.start();
        start();
        // The server is stopped before the request, so the request meets a host that does not
        // answer; setting the field to null keeps tearDown from stopping it again.
        server.stop();
        server = null;
        ServerInfo info = new ServerInfo();

        info.RequestZone();
        awaitRequests();

        assertFalse(info.bReceivedZoneResponse);
        // Zone keeps its empty starting value when no answer came.
        assertEquals("", info.Zone);
    }

    @Test
    public void theWorkLoopSendsTheQueuedRequestsInTurnAndThenStops() throws Exception {
        server = ToyServer.start();
        GameActivity activity = start();
        // The work loop logs from its own thread while the test reads the list, hence the
        // copy-on-write list.
        List<String> log = new CopyOnWriteArrayList<>();
        // Only debug lines are kept, since those carry the loop's report of each request.
        NXLog.setLogger("test", new NXLogger() {
            public void debug(String message) {
                log.add(message);
            }

            public void error(String message) {
            }

            public void info(String message) {
            }

            public void verbose(String message) {
            }

            public void warning(String message) {
            }
        });
        NPWork work = new NPWork(activity);

        work.run(new NXToyGetCountryRequest(450, 5));
        work.run(new NXToyGetCountryRequest(440, 10));
        // The loop clears running once it has sent everything queued, so waiting for that covers
        // both requests.
        waitFor("the work loop's end", () -> !work.running.get());

        assertTrue(work.requestQueue.isEmpty());
        // One log line for each request sent, each ending with the path and a result of 0.
        assertEquals(2, log.stream().filter(line -> line.startsWith("NPWork ") && line.endsWith("/sdk/getCountry.nx : 0 ")).count());
    }

    @Test
    public void aLogListenerGetsTheLinesOnlyWhileDebugIsOn() {
        List<String> lines = new ArrayList<>();
        Logger$LogListener listener = lines::add;
        Logger.addLogListener(listener);
        try {
            // Debug is still off here, so this line must never reach the listener.
            Logger.d("Store", "not shown");
            Logger.setDebugEnabled(true);
            Logger.d("Store", "query");
            Logger.w("Store", "slow");
            Logger.e("Store", "failed");
            Logger.v("Store", "detail");
        } finally {
            // Debug mode and listeners are static, so both are reset even when a call throws.
            Logger.setDebugEnabled(false);
            Logger.removeLogListener(listener);
        }

        assertEquals(List.of("D/Store: query", "W/Store: slow", "E/Store: failed", "I/Store: detail"), lines);
    }
}
