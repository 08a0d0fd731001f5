// The host's part of the start beyond what Robolectric plays by itself: what the player and the
// device do between the engine's calls ("click <text>" on any screen, a notification or a mail,
// "type <text>" into a screen's field, "wait <seconds>" as time passes, "grant" or "deny" the
// permission request, "pause" and "resume" the game, a remote "push" and the install "referrer"
// that reach the device), what else the screen shows (toasts, notifications, popup windows, a web
// view's page, the clipboard, the vibrator), and this machine's disk as the device's storage.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.callalin.core.session.NXToySessionManager;
import com.evrivel.ue4.GameActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.callalin.utility.Logger;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * One instance per game activity: it drives the activity's controller through pause and resume,
 * remembers what it already printed, and remembers which URL each web view last announced, so each
 * thing is told once.
 */
class Host {

    /**
     * Extra keys of the framework's permission request intent, read from the request and written
     * back into the result.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private final GameActivity activity;
    private final ActivityController<GameActivity> game;
    private final ToyServer server;
    /**
     * Toasts, notifications and clips already printed; add returning false skips them on later
     * calls.
     */
    private final Set<Object> seen = new HashSet<>();
    /**
     * The texts last printed for each popup, so a popup prints again only when its texts change.
     */
    private final Map<PopupWindow, String> popupTexts = new HashMap<>();
    private final Map<WebView, String> pagesLoaded = new HashMap<>();
    /** The permission request that waits for the player's answer, asked through the framework. */
    private IntentForResult permissionRequest;
    /**
     * The last vibration printed, "off" or "<n> ms"; it starts at "off", so a vibrator that never
     * runs prints nothing.
     */
    private String vibration = "off";
    /**
     * Milliseconds passed through wait, added to the machine's wall clock to decide which
     * wall-clock alarms are due.
     */
    private long waited;
    /** Whether the player left the game (pause) and has not come back. */
    private boolean away;

    Host(ActivityController<GameActivity> game, ToyServer server) {
        this.game = game;
        this.activity = game.get();
        this.server = server;
        // The game's console shows the SDK's log lines (kr.co.callalin.utility.Logger, while debug is on).
        Logger.addLogListener(line -> Engine.print("log " + line));
        // Both storage roots get this machine's disk sizes counted in ShadowStatFs blocks; a root
        // that does not exist here is measured from / instead.
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), Environment.getRootDirectory()}) {
            File disk = dir.exists() ? dir : new File("/");
            ShadowStatFs.registerStats(dir, (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                    (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        }
    }

    /** Does the player's or the device's action; false when the call is the engine's. */
    boolean act(String call) throws Exception {
        // Splits at the first run of spaces only, so a text with spaces stays whole in words[1].
        String[] words = call.trim().split(" +", 2);
        switch (words[0]) {
            case "click":
                // The player reads the screen before a tap: a second passes (the screens swallow double taps).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                click(words[1]);
                return true;
            case "type":
                // The first group is greedy: "a into b into c" types "a into b" into the field
                // named "c"; without " into " the whole text goes to the default field.
                Matcher into = Pattern.compile("(.*) into (.*)").matcher(words[1]);
                type(into.matches() ? into.group(1) : words[1], into.matches() ? into.group(2) : null);
                return true;
            case "wait":
                // Seconds to milliseconds: "wait 3" moves the main looper's clock 3000 ms ahead,
                // then fires the alarms due by then and ends the playing movies.
                long millis = Long.parseLong(words[1]) * 1000;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
                waited += millis;
                fireAlarmsDue();
                playMoviesToTheirEnd();
                return true;
            case "grant":
            case "deny":
                answerPermissionRequest(words[0].equals("grant"));
                return true;
            case "pause":
                // The player leaves the game: its activity pauses and stops, the app goes to the background.
                if (!away) {
                    game.pause().stop();
                    setForeground(false);
                }
                away = true;
                return true;
            case "resume":
                if (away) {
                    // Restart comes before resume because the activity was stopped, not only
                    // paused.
                    game.restart().resume();
                    setForeground(true);
                }
                away = false;
                return true;
            case "push":
                Matcher message = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(words[1]);
                String[] texts = new String[2];
                // Takes up to two words, each quoted with its spaces kept or bare: push "Hi there"
                // now gives the title "Hi there" and the body "now"; a missing word stays null.
                for (int i = 0; i < 2 && message.find(); i++) {
                    texts[i] = message.group(1) != null ? message.group(1) : message.group(2);
                }
                deliverPush(texts[0], texts[1]);
                return true;
            case "referrer":
                // The broadcast is limited to the app's own package.
                activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(activity.getPackageName())
                        .putExtra("referrer", words[1]));
                return true;
            default:
                return false;
        }
    }

    /** The screens that show, topmost first: dialogs, a popup window, the screens that calls opened, the game's. */
    private List<View> screens() {
        List<View> screens = new ArrayList<>();
        // Dialogs are walked last-shown first, so a dialog over another is searched before it;
        // only showing ones with a window count.
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                screens.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            screens.add(popup.getContentView());
        }
        for (Activity screen : Start.openScreens(activity)) {
            screens.add(screen.getWindow().getDecorView());
        }
        return screens;
    }

    /**
     * Clicks what shows the text (or has it as its content description, its id's name or its
     * picture's name) on the topmost screen that has it, a button or a link of a web page, else
     * opens the notification or the mail of that title.
     */
    private void click(String text) throws Exception {
        for (View screen : screens()) {
            List<View> shown = new ArrayList<>();
            // Visible texts are tried first; names (content description, id name, picture name)
            // are tried only when no text on this screen matches.
            find(screen, text, shown, false);
            if (shown.isEmpty()) {
                find(screen, text, shown, true);
            }
            // A word that does something wins over a title that shows the same.
            View view = shown.isEmpty() ? null : shown.get(0);
            // The first match from which a tap reaches a click listener is clicked; when none
            // does, the first match is clicked anyway.
            for (View candidate : shown) {
                if (tapped(candidate) != null) {
                    view = tapped(candidate);
                    break;
                }
            }
            if (view != null) {
                view.performClick();
                return;
            }
            // A screen's web pages are searched only when none of its views matched, and before
            // the next screen down.
            if (Browser.click(screen, text)) {
                return;
            }
        }
        // Only after every screen: a notification whose title equals the text has its content
        // intent sent, else the mail server is asked to open a mail of that title, and when
        // neither happens the call fails.
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                notification.contentIntent.send();
                return;
            }
        }
        if (!server.openMail(text)) {
            throw new IllegalArgumentException("Nothing to click shows " + text);
        }
    }

    /** What a tap on the view lands on: the view, the button around it, or a button under it (a word over a button). */
    private static View tapped(View view) {
        // The parent check covers a label inside a clickable row; the sibling check covers a label
        // drawn over a button in the same parent.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (!(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent.hasOnClickListeners()) {
            return parent;
        }
        // Hit test at the view's center in the parent's coordinates: a label spanning 10..50 by
        // 0..20 has its center at (30, 10), which lands on a sibling button spanning 0..100 by
        // 0..40. Right and bottom edges are excluded.
        int x = (view.getLeft() + view.getRight()) / 2;
        int y = (view.getTop() + view.getBottom()) / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View under = parent.getChildAt(i);
            // Children are tried in order; the first visible clickable one under the center wins.
            if (under.hasOnClickListeners() && under.getVisibility() == View.VISIBLE
                    && x >= under.getLeft() && x < under.getRight() && y >= under.getTop() && y < under.getBottom()) {
                return under;
            }
        }
        return null;
    }

    /** The views that show the text, or (named) that have it as their content description, id's name or picture's name. */
    private static void find(View view, String text, List<View> shown, boolean named) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // By name, any view can match, not only text views.
        if (named ? text.equals(String.valueOf(view.getContentDescription())) || text.equals(idName(view)) || text.equals(pictureName(view))
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            shown.add(view);
        }
        // Children of a match are still searched, so a container and its label can both be listed,
        // container first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, shown, named);
        }
    }

    /** The name of the picture a control shows (its image, else its background), as the app's resources name it. */
    private static String pictureName(View view) {
        // An ImageView's own drawable comes first; any other view, or an ImageView without one,
        // uses its background.
        Drawable picture = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
        int id = picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
        // An id of -1, or one whose top byte is zero, gets no name lookup.
        return id >>> 24 == 0 || id == -1 ? null : view.getResources().getResourceEntryName(id);
    }

    static String idName(View view) {
        try {
            // Ids whose top byte is zero, such as generated ones, have no name; a lookup that
            // still fails gives null rather than ending the click or typing.
            return view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null;
        }
    }

    /**
     * Types the text, a key at a time, into the topmost screen's fields: over what the field named
     * (by its hint or its id's name, the first of that name) holds, else the focused one, else the
     * first empty one; the keys go on into the field that has the focus, as the screen moves it,
     * and the last lets the focus go. A web page's form takes it the same way.
     */
    private void type(String text, String name) throws Exception {
        for (View screen : screens()) {
            List<EditText> fields = views(screen, EditText.class, new ArrayList<>());
            // Hidden or disabled fields never take text, and they don't count for the error below.
            fields.removeIf(field -> !field.isShown() || !field.isEnabled());
            EditText field = null;
            for (EditText candidate : fields) {
                boolean named = name != null && (name.equals(String.valueOf(candidate.getHint())) || name.equals(idName(candidate)));
                // Since && binds tighter than ||, a name takes only the first field of that hint
                // or id name. Without a name, the focused field wins even over an earlier empty
                // one; otherwise the first empty one stays.
                if (named && field == null || name == null && (candidate.isFocused() || field == null && candidate.getText().length() == 0)) {
                    field = candidate;
                }
            }
            // A screen with usable fields but no matching one fails at once, rather than falling
            // through to a lower screen; a screen with no usable fields goes on to its web pages.
            if (field == null && !fields.isEmpty()) {
                throw new IllegalArgumentException("No field to type into" + (name == null ? " is empty" : " is named " + name));
            }
            if (field != null) {
                // The player's text takes the field's place (what it held is selected and typed over).
                field.requestFocus();
                field.getText().clear();
                // Each key goes into the field then holding focus: if the screen moves the focus
                // to another field, say after a code's fourth digit, the next keys land there.
                // When the focus leaves the fields, typing stops and the rest of the text is
                // dropped.
                for (char key : text.toCharArray()) {
                    field.getText().append(key);
                    if (!(screen.findFocus() instanceof EditText)) {
                        break;
                    }
                    field = (EditText) screen.findFocus();
                }
                // Done with the field: it lets the focus go (a picker takes what was typed).
                field.clearFocus();
                return;
            }
            if (Browser.type(screen, text, name)) {
                return;
            }
        }
        throw new IllegalArgumentException("No screen shows a field to type into.");
    }

    /** The views of the type in the tree under the view (the view too). */
    static <T> List<T> views(View view, Class<T> type, List<T> found) {
        // Depth first, a parent before its children, whatever their visibility; the given list is
        // filled and returned, so several trees can be gathered into one.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Time has passed: the alarms it brought go off (the wall clock here is the machine's, which has not moved). */
    private void fireAlarmsDue() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Walks a copy, so a fired alarm that sets or cancels alarms doesn't change the list being
        // walked.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            // Wall-clock alarms compare with the machine's clock plus the waits so far;
            // elapsed-time alarms compare with SystemClock, which idleFor moved. After wait 60, a
            // wall-clock alarm set for 30 s ahead is due.
            if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() + waited : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
        // Runs what the fired alarms posted before the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time has passed: the movies on the screen played to their end (Robolectric plays no media). */
    private void playMoviesToTheirEnd() {
        List<VideoView> videos = new ArrayList<>();
        for (View screen : screens()) {
            views(screen, VideoView.class, videos);
        }
        for (VideoView video : videos) {
            ShadowVideoView shadow = shadowOf(video);
            // Only a video in the started state with a completion listener is ended; its listener
            // gets a null player.
            if (shadow.getCurrentVideoState() == ShadowVideoView.START && shadow.getOnCompletionListener() != null) {
                shadow.getOnCompletionListener().onCompletion(null);
            }
        }
    }

    /** The framework asked the player for permissions (the game's request): it waits for grant or deny. */
    void askPermissions(IntentForResult request) {
        // One request is held at a time; a new one replaces one still unanswered.
        permissionRequest = request;
        Engine.print("screen " + request.intent.getAction() + ": " + Arrays.toString(request.intent.getStringArrayExtra(PERMISSION_NAMES)));
    }

    /** The player's answer goes back through the framework, which then takes the next request. */
    private void answerPermissionRequest(boolean grant) {
        IntentForResult request = permissionRequest;
        if (request == null) {
            throw new IllegalStateException("No permission request is waiting for an answer.");
        }
        permissionRequest = null;
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        // New ints are 0, which is PackageManager.PERMISSION_GRANTED, so a grant needs no fill; a
        // deny fills every slot with PERMISSION_DENIED.
        int[] results = new int[names.length];
        if (grant) {
            // The application's permissions change too, so later permission checks agree with the
            // answer.
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(names);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result is RESULT_OK either way; the per-name results carry the answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    /** The app's process is in the foreground or in the background, as the system ranks it. */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(),
                android.os.Process.myPid(), new String[]{activity.getPackageName()});
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Only this one process is listed, so the system sees just the app's, with the importance
        // set above.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /**
     * The push service sends a message to the device of the user logged in: the stand-in push
     * server makes it for the token that the device registered, and GCM (a broadcast to the app)
     * or FCM (the app's messaging service) brings it.
     */
    private void deliverPush(String title, String body) {
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        String token = server.push.user(npsn).pushToken;
        if (token == null) {
            throw new IllegalStateException("The device has no push token for the user.");
        }
        // A token starting with gcm: gets the broadcast RECEIVE action; any other token gets the
        // messaging service's action.
        Intent message = new Intent(token.startsWith("gcm:") ? "com.google.android.c2dm.intent.RECEIVE" : "com.google.firebase.MESSAGING_EVENT")
                .setPackage(activity.getPackageName());
        // Every key and value the server builds for the message becomes an extra of the intent.
        server.push.message(npsn, title, body).forEach(message::putExtra);
        if (token.startsWith("gcm:")) {
            activity.sendBroadcast(message);
        } else {
            // FCM messages get a random google.message_id, and the intent is made explicit for the
            // app's service that resolves the messaging action.
            activity.startService(message.putExtra("google.message_id", UUID.randomUUID().toString()).setClassName(activity, activity.getPackageManager().resolveService(message, 0).serviceInfo.name));
        }
    }

    /** Prints what else the last call brought on the screen. */
    void printScreens() {
        Toast toast = ShadowToast.getLatestToast();
        // Only the latest toast is checked, so of several toasts shown during one call only the
        // last prints.
        if (toast != null && seen.add(toast)) {
            Engine.print("screen " + Toast.class.getName() + ": [" + ShadowToast.getTextOfLatestToast() + "]");
        }
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            if (seen.add(notification)) {
                Engine.print("screen " + Notification.class.getName() + ": [" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ", " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "]");
            }
        }
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && seen.add(clip)) {
            // Only the clip's first item is printed.
            Engine.print("screen " + ClipboardManager.class.getName() + ": [" + clip.getItemAt(0).getText() + "]");
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Prints on every change, back to off too; the same duration twice in a row prints once.
        String vibration = shadowOf(vibrator).isVibrating() ? shadowOf(vibrator).getMilliseconds() + " ms" : "off";
        if (!vibration.equals(this.vibration)) {
            this.vibration = vibration;
            Engine.print("screen " + Vibrator.class.getName() + ": [" + vibration + "]");
        }
        // The web views that the engine's objects hold load their pages whether they show or not.
        for (Object made : Engine.objects()) {
            // Reads only the fields declared on each object's own class, and only those whose type
            // is exactly WebView; a null field yields no web views.
            for (Field field : made.getClass().getDeclaredFields()) {
                if (field.getType() == WebView.class) {
                    try {
                        field.setAccessible(true);
                        loadPages((View) field.get(made));
                    } catch (IllegalAccessException notReadable) {
                        throw new IllegalStateException(notReadable);
                    }
                }
            }
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            loadPages(popup.getContentView());
            String texts = Start.texts(popup.getContentView()).toString();
            // The put returns the texts printed before, so a popup prints when first seen and
            // whenever its texts change.
            if (!texts.equals(popupTexts.put(popup, texts))) {
                Engine.print("screen " + PopupWindow.class.getName() + ": " + texts);
            }
        }
    }

    /** The page that a web view was last asked for loads, once (Robolectric fetches none): its client hears it. */
    private void loadPages(View view) {
        for (WebView web : views(view, WebView.class, new ArrayList<>())) {
            String url = shadowOf(web).getLastLoadedUrl();
            WebViewClient client = url == null ? null : shadowOf(web).getWebViewClient();
            // The put returns the URL announced before, so a URL is announced once until the view
            // asks for another; without a client nothing is recorded, and the page is tried again
            // on a later call.
            if (client != null && !url.equals(pagesLoaded.put(web, url))) {
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
            }
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
