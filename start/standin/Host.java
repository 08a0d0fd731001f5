// The host's part of the start beyond what Robolectric plays by itself: what the player and the
// device do between the engine's calls ("click <text>" on the screen or a notification, "wait
// <seconds>" as time passes, "grant" or "deny" the last permission request), what else the screen
// shows (toasts, notifications, popup windows, a web view's page, the clipboard, the vibrator),
// and this machine's disk as the device's storage.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.evrivel.ue4.GameActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.callalin.utility.Logger;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

class Host {

    private final GameActivity activity;
    private final Set<Object> seen = new HashSet<>();
    private final Map<PopupWindow, String> popupTexts = new HashMap<>();
    private String vibration = "off";
    private long waited;

    Host(GameActivity activity) {
        this.activity = activity;
        // The game's console shows the SDK's log lines (kr.co.callalin.utility.Logger, while debug is on).
        Logger.addLogListener(line -> Engine.print("log " + line));
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), Environment.getRootDirectory()}) {
            File disk = dir.exists() ? dir : new File("/");
            ShadowStatFs.registerStats(dir, (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                    (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        }
    }

    /** Does the player's or the device's action; false when the call is the engine's. */
    boolean act(String call) throws Exception {
        String[] words = call.trim().split(" +", 2);
        switch (words[0]) {
            case "click":
                click(words[1]);
                return true;
            case "wait":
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
            default:
                return false;
        }
    }

    /** Clicks the view showing the text on the topmost screen, else opens the notification of that title. */
    private void click(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : Start.topScreen(activity).getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        find(screen, text, shown);
        // A tap on a word lands on the button around it (a word inside a clickable layout); a
        // word that does something wins over a title that shows the same.
        View view = shown.isEmpty() ? null : shown.get(0);
        for (View candidate : shown) {
            View button = candidate.hasOnClickListeners() || !(candidate.getParent() instanceof View) ? candidate : (View) candidate.getParent();
            if (button.hasOnClickListeners()) {
                view = button;
                break;
            }
        }
        if (view != null) {
            view.performClick();
            return;
        }
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                notification.contentIntent.send();
                return;
            }
        }
        throw new IllegalArgumentException("Nothing to click shows " + text);
    }

    private static void find(View view, String text, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            shown.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, shown);
        }
    }

    /** Time has passed: the alarms it brought go off (the wall clock here is the machine's, which has not moved). */
    private void fireAlarmsDue() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() + waited : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time has passed: the movies on the screen played to their end (Robolectric plays no media). */
    private void playMoviesToTheirEnd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<VideoView> videos = new ArrayList<>();
        videos(activity.getWindow().getDecorView(), videos);
        if (dialog != null && dialog.isShowing()) {
            videos(dialog.getWindow().getDecorView(), videos);
        }
        for (VideoView video : videos) {
            ShadowVideoView shadow = shadowOf(video);
            if (shadow.getCurrentVideoState() == ShadowVideoView.START && shadow.getOnCompletionListener() != null) {
                shadow.getOnCompletionListener().onCompletion(null);
            }
        }
    }

    private static void videos(View view, List<VideoView> videos) {
        if (view instanceof VideoView) {
            videos.add((VideoView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            videos(((ViewGroup) view).getChildAt(i), videos);
        }
    }

    private void answerPermissionRequest(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !seen.add(request)) {
            throw new IllegalStateException("No permission request is waiting for an answer.");
        }
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Prints what else the last call brought on the screen. */
    void printScreens() {
        Toast toast = ShadowToast.getLatestToast();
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
            Engine.print("screen " + ClipboardManager.class.getName() + ": [" + clip.getItemAt(0).getText() + "]");
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        String vibration = shadowOf(vibrator).isVibrating() ? shadowOf(vibrator).getMilliseconds() + " ms" : "off";
        if (!vibration.equals(this.vibration)) {
            this.vibration = vibration;
            Engine.print("screen " + Vibrator.class.getName() + ": [" + vibration + "]");
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            loadPages(popup.getContentView());
            String texts = Start.texts(popup.getContentView()).toString();
            if (!texts.equals(popupTexts.put(popup, texts))) {
                Engine.print("screen " + PopupWindow.class.getName() + ": " + texts);
            }
        }
    }

    /** Pages that a web view on the screen is asked for load (Robolectric fetches none). */
    private static void loadPages(View view) {
        if (view instanceof WebView) {
            shadowOf((WebView) view).performSuccessfulPageLoadClientCallbacks();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            loadPages(((ViewGroup) view).getChildAt(i));
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
