// The start: runs the program on its host, which Robolectric plays here. GlobalApplication and
// GameActivity start with the stand-in server up; the engine (standin.Engine) then makes the calls
// given as arguments, one argument a call ("setLocale 9"), and prints what comes back and each
// screen a call opened.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrivel.ue4.GameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs as a JUnit test under RobolectricTestRunner, so the Android calls below reach Robolectric's
 * shadows. JUnitCore builds the instance itself, so main hands its arguments over through the
 * start.calls property.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The arguments are joined with newlines and run splits them back, so an argument that
        // holds a newline becomes several calls.
        System.setProperty("start.calls", String.join("\n", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            // An AssertionError, such as the one run throws when a call failed, prints only its
            // message; any other failure prints its whole trace.
            System.err.println(failure.getException() instanceof AssertionError ? failure.getMessage() : failure.getTrace());
        }
        // The exit code is 0 only when run passed: no call was refused and nothing threw.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Keys of dialogs and fragments already printed: identity hash plus their texts. A screen
     * prints again only when its texts change.
     */
    private final Set<Object> shown = new HashSet<>();
    /** The texts that the screens showed, by their view's id name, the last of each. */
    private static final Map<String, String> read = new HashMap<>();
    private ActivityController<GameActivity> gameActivity;
    private Host host;
    /** The app's screens that calls started (not for a result), in the order they opened. */
    private static final List<Activity> screens = new ArrayList<>();
    /**
     * Intents already handled from the for-result queue. Robolectric also records them among the
     * plain started activities, and the second loop in printScreens skips them through this set.
     * Intent keeps Object's equals, so they match by the same object.
     */
    private final Set<Intent> openedForResult = new HashSet<>();

    @Test
    public void run() throws Exception {
        ToyServer server = ToyServer.start();
        // The device's id, which a phone has and Robolectric's device lacks; the game's product as
        // the portal's OAuth service has it registered (the manifest's NXNET_* meta-data), and the
        // player's member account at the portal (id player, password secret1).
        Application app = RuntimeEnvironment.getApplication();
        // A random hex id, so each run looks like a different device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        Bundle gameInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        PortalPaths.addProduct(gameInfo.getString("NXNET_PRODUCT_ID"), gameInfo.getString("NXNET_SECRET_KEY"));
        PortalPaths.addAccount("player", "secret1");
        // The store that installed the app (setting start.installer), as the host knows it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), System.getProperty("start.installer"));
        // The game's push version, as its build sets it (setting start.pushVersion; the manifest's when unset).
        if (System.getProperty("start.pushVersion") != null) {
            // This writes into the package info that later getApplicationInfo calls return, before
            // the activity is built. A value that is not a number throws NumberFormatException
            // before any call runs.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                    .putInt("com.callalin.platform.push.version", Integer.parseInt(System.getProperty("start.pushVersion")));
        }
        try {
            // setup drives the activity through create, start, post-create, resume and visible
            // before any call runs.
            gameActivity = Robolectric.buildActivity(GameActivity.class).setup();
            GameActivity activity = gameActivity.get();
            host = new Host(gameActivity, server);
            // Drains what the launch queued on the main looper until 500 ms pass with nothing new.
            settle(null, null);
            // With start.calls unset, this gives one empty line, which the isBlank check skips.
            List<String> lines = new ArrayList<>(Arrays.asList(System.getProperty("start.calls", "").split("\n")));
            BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
            // size() is read on every pass because "-" inserts lines after the current one.
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                // "-": the next calls come from the standard input, one a line, as the player reads the
                // screen; the main thread runs while the player reads.
                if (line.equals("-")) {
                    // readLine runs on the reader thread, so the main looper keeps idling every 20
                    // ms while the player reads and types.
                    Future<String> reading = reader.submit(typed::readLine);
                    while (!reading.isDone()) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(20);
                    }
                    String next = reading.get();
                    if (next != null) {
                        // Example: lines [a, -, b] at i = 1 with "x" typed become [a, -, x, -, b],
                        // so x runs next and then another line is read. At end of input nothing is
                        // added and b follows.
                        lines.addAll(i + 1, List.of(next, "-"));
                    }
                    continue;
                }
                // "{<id name>}" stands for the text that the view of that id showed last: what the player read.
                String call = Pattern.compile("\\{(\\w+)\\}").matcher(line).replaceAll(name -> Matcher.quoteReplacement(read.getOrDefault(name.group(1), name.group())));
                if (!call.isBlank()) {
                    // The engine calls from its game thread; the player and the device act on the main one.
                    Future<?> done = null;
                    try {
                        // host.act returns true when it did the line itself as a player or device
                        // action on the main thread. Otherwise the line goes to the game thread as
                        // an engine call. An exception thrown by act leaves done null and is
                        // reported at once.
                        done = host.act(call) ? null : game.submit(() -> { Engine.call(call); return null; });
                    } catch (Exception refused) {
                        refused(call, refused);
                    }
                    // settle also keeps done in calls, so an engine call that returns later is
                    // still checked.
                    settle(done, call);
                    boolean more;
                    // Repeats while anything new came: a result given back, a screen opened, a
                    // service run, or a page browsed. Each of these can start more, so settle runs
                    // again before the next look.
                    do {
                        more = printScreens(activity);
                        host.printScreens();
                        more |= Browser.browse(screens.stream().filter(s -> !s.isFinishing()).map(s -> s.getWindow().getDecorView()).toArray(View[]::new));
                        if (more) {
                            settle(null, null);
                        }
                    } while (more);
                }
            }
            // Thrown only after every line has run, so one refused call does not stop the ones
            // after it.
            if (failed) {
                throw new AssertionError("A call failed (its error line above).");
            }
        } finally {
            // shutdownNow interrupts a game call still waiting. The finally makes the server stop
            // even when the run fails.
            game.shutdownNow();
            reader.shutdownNow();
            server.stop();
        }
    }

    /**
     * A single thread, so engine calls run one at a time in the order given. A call that blocks
     * holds back the ones after it.
     */
    private final ExecutorService game = Executors.newSingleThreadExecutor();
    private final ExecutorService reader = Executors.newSingleThreadExecutor();
    /** The engine's calls that have not returned, with their text. */
    private final Map<Future<?>, String> calls = new LinkedHashMap<>();
    private boolean failed;

    /**
     * Lets the main thread run until nothing new has come back for a while (longer while the call
     * has not returned: it may wait for the player).
     */
    private void settle(Future<?> done, String call) throws Exception {
        if (done != null) {
            calls.put(done, call);
        }
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        int seen = Engine.lines().size();
        // The quiet window is re-checked each pass: 2000 ms while the call runs, then 500 ms once
        // it is done or when there is none. The whole wait ends 15 s after it began, whatever
        // happens.
        while (System.currentTimeMillis() - quietSince < (done == null || done.isDone() ? 500 : 2000) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // A new engine line, or work still queued on the main looper, restarts the quiet
            // clock.
            if (Engine.lines().size() != seen || !shadowOf(Looper.getMainLooper()).isIdle()) {
                seen = Engine.lines().size();
                quietSince = System.currentTimeMillis();
            }
        }
        // Every call still outstanding is checked, not only this one, so an earlier call that
        // returned late is reported here. The local iterator hides the field of the same name and
        // lets entries be removed while looping.
        for (Iterator<Map.Entry<Future<?>, String>> calls = this.calls.entrySet().iterator(); calls.hasNext(); ) {
            Map.Entry<Future<?>, String> made = calls.next();
            if (made.getKey().isDone()) {
                calls.remove();
                try {
                    // get on a finished future returns at once. Its ExecutionException wraps what
                    // the engine call threw, and the cause is what is reported.
                    made.getKey().get();
                } catch (ExecutionException refused) {
                    refused(made.getValue(), refused.getCause());
                }
            }
        }
    }

    /** A call that failed (or an action that could not be done) is printed, and the start goes on; it ends failed. */
    private void refused(String call, Throwable refused) {
        failed = true;
        // The stack trace goes to standard error. The error line goes through Engine.print, among
        // the calls' other output.
        refused.printStackTrace();
        Engine.print("error " + call + ": " + refused);
    }

    /** Prints the screens that opened; true when a screen opened for a result gave it back. */
    private boolean printScreens(Activity activity) throws Exception {
        // Only the most recent dialog is checked. An earlier dialog still showing is not printed
        // here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog or a fragment shows again when its texts have changed (a loading screen's
        // progress, a message on a form); a dialog fragment's dialog shows as the fragment.
        String key = dialog == null ? null : System.identityHashCode(dialog) + "" + texts(dialog.getWindow().getDecorView());
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                Dialog own = ((DialogFragment) fragment).getDialog();
                if (own == dialog) {
                    // The dialog is marked as shown under its key, so it prints once under the
                    // fragment's name and not again as a bare dialog below.
                    shown.add(key);
                }
                // A dialog fragment often has no view of its own. While its dialog shows, the
                // dialog's window stands as its view.
                if (view == null && own.isShowing()) {
                    view = own.getWindow().getDecorView();
                }
            }
            if (view != null && shown.add(System.identityHashCode(fragment) + "" + texts(view))) {
                Engine.print("screen " + fragment.getClass().getName() + ": " + texts(view));
            }
        }
        if (dialog != null && dialog.isShowing() && shown.add(key)) {
            Engine.print("screen " + dialog.getClass().getName() + ": " + texts(dialog.getWindow().getDecorView()));
        }
        boolean gaveResult = false;
        IntentForResult forResult;
        while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            // A runtime permission request goes to the host to answer and opens no screen.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(forResult.intent.getAction())) {
                openedForResult.add(forResult.intent);
                host.askPermissions(forResult);
                continue;
            }
            // An intent with no component, such as one to view a link, is printed with its action
            // and data and is not opened.
            if (forResult.intent.getComponent() == null) {
                openedForResult.add(forResult.intent);
                Engine.print("screen " + forResult.intent.getAction() + ": " + forResult.intent.getDataString());
                continue;
            }
            // A screen started without a result, or the game's own activity (a notification's tap).
            if (forResult.requestCode < 0 || forResult.intent.getComponent().getClassName().equals(GameActivity.class.getName())) {
                openedForResult.add(forResult.intent);
                open(forResult.intent);
                continue;
            }
            openForResult(activity, forResult);
            gaveResult = true;
        }
        Intent started;
        // Each intent removed from openedForResult was handled above. Removing it keeps the set
        // from growing.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (openedForResult.remove(started)) {
                continue;
            }
            // Only the app's own screens are built. Screens of other packages are printed by
            // component, or by action when there is none.
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                open(started);
                gaveResult = true;
            } else {
                Engine.print("screen " + (started.getComponent() != null ? started.getComponent() : started.getAction()) + ": " + started.getDataString());
            }
        }
        // The services that the app started run, as the system runs them.
        while ((started = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            // startCommand(0, 1) delivers the intent with flags 0 and start id 1, once per started
            // intent.
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), started).create().startCommand(0, 1);
            } else {
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
            gaveResult = true;
        }
        return gaveResult;
    }

    /**
     * Opens a screen that a call started (not for a result), as the system would; it is on top
     * until it finishes. The game's activity, when its launch mode keeps one, gets the intent and
     * comes to the front.
     */
    private void open(Intent intent) throws Exception {
        // A GameActivity in standard launch mode is not caught here and falls through, so a second
        // instance is built like any other screen.
        if (intent.getComponent().getClassName().equals(GameActivity.class.getName())
                && gameActivity.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            // newIntent delivers the intent to the running GameActivity's onNewIntent. The host's
            // "resume" action then runs on it.
            gameActivity.newIntent(intent);
            host.act("resume");
            Engine.print("screen " + GameActivity.class.getName() + ": brought to the front");
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Added so openScreens and the browsing in run see it until it finishes.
        screens.add(screen);
        Engine.print("screen " + type.getName() + ": " + texts(screen.getWindow().getDecorView()));
    }

    /** The screens that calls started and that have not finished, topmost first, then the game's. */
    static List<Activity> openScreens(Activity game) {
        List<Activity> open = new ArrayList<>();
        // Walks backwards so the last screen opened comes first. The game's activity is always
        // added last, finishing or not.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) {
                open.add(screens.get(i));
            }
        }
        open.add(game);
        return open;
    }

    /**
     * Opens a screen that the activity started for a result, as the system would; the user reads
     * it and goes back, and the activity gets the screen's result.
     */
    private void openForResult(Activity activity, IntentForResult forResult) throws ClassNotFoundException {
        // Kept so the plain started-activity loop in printScreens does not open it a second time.
        openedForResult.add(forResult.intent);
        Class<? extends Activity> type = Class.forName(forResult.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, forResult.intent).setup().get();
        Engine.print("screen " + type.getName() + ": " + texts(screen.getWindow().getDecorView()));
        // A screen may finish itself during setup. Otherwise the back press finishes it, with
        // RESULT_CANCELED unless it set a result of its own.
        if (!screen.isFinishing()) {
            screen.onBackPressed();
        }
        // receiveResult matches the intent to its request code and delivers onActivityResult to
        // the game's activity.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A text as it shows: a password as dots. */
    static String shownText(TextView view) {
        // Under PasswordTransformationMethod each character shows as a dot, so "abc" comes out as
        // three dots.
        return (view.getTransformationMethod() instanceof PasswordTransformationMethod
                ? view.getTransformationMethod().getTransformation(view.getText(), view) : view.getText()).toString();
    }

    /**
     * Collects texts depth-first, a parent before its children. A view that is not VISIBLE hides
     * its whole subtree.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped and not recorded, so read keeps the last non-empty text for
            // that id.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(shownText((TextView) view));
                if (Host.idName(view) != null) {
                    read.put(Host.idName(view), shownText((TextView) view));
                }
            }
            String page = null;
            if (view instanceof WebView && ((WebView) view).getUrl() != null) {
                texts.add(((WebView) view).getUrl());
                // A page that a form's send brought: its words too.
                page = Browser.sentPage((WebView) view);
            } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                // A page given as data: its words (none for a page of an image alone).
                page = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            }
            // Script and style blocks go with their contents, then every tag becomes a space and
            // runs of spaces collapse. Example: "<p>Hi <b>you</b></p><script>x()</script>" becomes
            // "Hi you".
            String words = page == null ? "" : page.replaceAll("(?is)<(script|style)\\b.*?</\\1>", " ").replaceAll("<[^>]*>", " ").trim().replaceAll("\\s+", " ");
            if (!words.isEmpty()) {
                texts.add(words);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
