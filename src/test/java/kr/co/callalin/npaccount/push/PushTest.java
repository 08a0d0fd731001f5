/*
 * Tests push handling under Robolectric: the push jobs are called through NPAForUnreal as the
 * engine calls them, and the GCM and FCM services are handed messages directly. A ToyServer
 * records the push tokens, acknowledgements, clicks, agreements and policies, which the tests read
 * back. setUp resets the NPAccount singleton and NPDaum's handler, then builds GameActivity so the
 * SDK starts afresh, and removes any saved session so each test logs in itself. useVersion
 * switches the push version through the manifest meta-data; without it the tests expect version
 * 1's GCM behaviour. Notifications are read from the shadowed NotificationManager.
 */
package kr.co.callalin.npaccount.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.result;
import static standin.Helpers.runAWhile;
import static standin.Helpers.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.daum.NPDaum;
import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.gcm.NXBaseGcmBroadcastReceiver;
import kr.co.callalin.npaccount.gcm.NXBaseGcmIntentService;
import kr.co.callalin.npaccount.gcm.NXPBaseFcmMessagingService;
import kr.co.callalin.npaccount.policy.NXPPolicyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.PushPaths;
import standin.ToyServer;

/**
 * The push jobs through the bridge, as the engine calls them, and the push services as messages
 * reach them, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ToyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, stopped in tearDown.
        server = ToyServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device id that version 2 registration and click reports send as udid.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Each test runs in a new application: the SDK starts again in it, as in a new process.
        Field instance = NPAccount.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Static field set to null through reflection, since the field is private.
        instance.set(null, null);
        // Daum's login handler stays bound to the process's first Daum plugin: the new SDK's plugin makes its own.
        NPDaum.mDaumOAuthLoginHandler = null;
        // Built only after the resets above, so the SDK it starts uses them.
        Robolectric.buildActivity(GameActivity.class).setup();
        // Without this, a session saved by an earlier test would carry into this one.
        NXToySessionManager.getInstance().remove();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private long login() {
        // Enter first, then a guest login; both must answer 0. The session's npsn keys this user's
        // records on the server.
        assertResult(result(NPAForUnreal::enterToy), NXToyRequestTag.EnterToy, 0);
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest, 0);
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    /** The game's push version, as its manifest's meta-data would give it. */
    private void useVersion(int version) {
        // Writes the version into the installed package's meta-data; NXPPush.initialize must come
        // after so it reads the new value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("com.callalin.platform.push.version", version);
        NXPPush.initialize(app);
    }

    /** Logs in and registers the device for push; the user's push state on the server. */
    private PushPaths.User register() {
        long npsn = login();
        // "sender-1" is the sender id that the registered token carries in its prefix.
        assertResult(result(() -> NPAForUnreal.pushInit("sender-1")), NXToyRequestTag.RegisterPush, 0);
        PushPaths.User user = server.push.user(npsn);
        // The token reaches the server asynchronously. Version 2 also waits for the user to be
        // marked registered; version 1 waits for the token only.
        waitFor("the push token on the server", () -> user.pushToken != null && (NXPPush.getPushServiceVersion() == 1 || user.registered));
        return user;
    }

    /** The notifications on the device, without the summary of their group. */
    private List<Notification> notifications() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Group summaries are dropped so counts and indexes refer to the messages themselves.
        all.removeIf(notification -> (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        return all;
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The screen goes off: the game no longer counts as in the foreground. */
    private void screenOff() {
        // A non-interactive screen is what lets non-forced messages be shown (see
        // theMessagingServiceShowsOnlyWhatItShould).
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
    }

    private static RemoteMessage message(Map<String, String> data) {
        // The message id is "msg-" plus the push id, and the click report sends it back.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("device").setMessageId("msg-" + data.get("pushId"));
        data.forEach(builder::addData);
        return builder.build();
    }

    /** The player taps a view, a while after the last tap (the screens swallow double taps). */
    private static void tap(Dialog dialog, int id) {
        // Advancing the main looper a second first moves its clock past the double-tap window, so
        // this click is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
    }

    private static Dialog screen() {
        // Waits for a dialog holding the push switch, so that a confirmation dialog is not taken
        // for the settings screen.
        waitFor("the settings screen", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.push_set_on_off) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void version1RegistersTheGcmTokenWithTheToyServer() throws Exception {
        PushPaths.User user = register();
        // Version 1's token is a GCM one for the sender passed to pushInit.
        assertTrue(user.pushToken, user.pushToken.startsWith("gcm:sender-1:"));
    }

    @Test
    public void theEnginesOwnLoginRegistersTheDeviceWithTheGamesSenderId() throws Exception {
        GameActivity game = GameActivity.Get();
        game.AndroidThunkJava_Toy_Login(9999);
        waitFor("the engine's login", () -> GameActivity.m(game).get());

        PushPaths.User user = server.push.user(GameActivity.q(game));
        waitFor("the push token on the server", () -> user.pushToken != null);
        // Without pushInit, the token's sender is the gcm_defaultSenderId resource.
        assertTrue(user.pushToken, user.pushToken.startsWith("gcm:" + game.getString(R.string.gcm_defaultSenderId) + ":"));
    }

    @Test
    public void version2RegistersTheFcmTokenWithThePushServer() throws Exception {
        useVersion(2);
        PushPaths.User user = register();
        assertTrue(user.pushToken, user.pushToken.startsWith("fcm:sender-1:"));
        // Version 2 also registers the device id set in setUp.
        assertEquals("device-1", user.udid);
    }

    @Test
    public void aRemotePushIsShownAcknowledgedAndItsClickReported() throws Exception {
        useVersion(2);
        register();
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        screenOff();
        // send returns the message's data, including its pushId.
        Map<String, String> data = server.push.send(npsn, "News", "A new <b>event</b>");

        Robolectric.setupService(NXPBaseFcmMessagingService.class).onMessageReceived(message(data));
        Notification notification = notifications().get(0);
        assertEquals("News", title(notification));
        // Markup in the body is stripped from the shown text: "A new <b>event</b>" becomes "A new
        // event".
        assertEquals("A new event", text(notification));
        waitFor("the ack", () -> server.push.acks().size() == 1);
        assertEquals(data.get("pushId"), server.push.acks().get(0).get("pushId"));

        // The player opens the notification: the game starts with it, and reports the click.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(GameActivity.class, opened).setup();
        waitFor("the click", () -> server.push.clicks().size() == 1);
        Map<String, Object> click = server.push.clicks().get(0);
        // The click report uses the key "pushID", while the acknowledgement uses "pushId".
        assertEquals(data.get("pushId"), click.get("pushID"));
        assertEquals("msg-" + data.get("pushId"), click.get("messageId"));
        assertEquals("device-1", click.get("udid"));
    }

    @Test
    public void aGcmMessageIsShownInVersion1() throws Exception {
        screenOff();
        // The title comes from the subject in the meta JSON, and the <i> markup is stripped from
        // the text.
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("senderNPSN", "100000009")
                .putExtra("msgType", "2")
                .putExtra("message", "Your <i>energy</i> is full")
                .putExtra("meta", "{\"subject\":\"Energy\"}");
        // The receiver hands the message to NXBaseGcmIntentService, whose start is checked, and is
        // then run by hand.
        new NXBaseGcmBroadcastReceiver().onReceive(app, received);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NXBaseGcmIntentService.class.getName(), started.getComponent().getClassName());

        // The notification is posted asynchronously, hence the wait.
        Robolectric.buildIntentService(NXBaseGcmIntentService.class, started).create().startCommand(0, 1);
        waitFor("the notification", () -> notifications().size() == 1);
        assertEquals("Energy", title(notifications().get(0)));
        assertEquals("Your energy is full", text(notifications().get(0)));
    }

    @Test
    public void aGcmMessageInANewProcessOpensWithItsOwnPush() throws Exception {
        screenOff();
        for (String message : List.of("Your energy is full", "A new event")) {
            // Each message starts a new process, whose notification ids count from the start again.
            NXBaseGcmIntentService.NOTIFICATION_ID = 2;
            new NXBaseGcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("senderNPSN", "100000009").putExtra("msgType", "2").putExtra("message", message));
            Robolectric.buildIntentService(NXBaseGcmIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        }
        waitFor("the second notification", () -> notifications().size() == 1 && "A new event".equals(text(notifications().get(0))));

        Intent opened = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals("A new event", opened.getBundleExtra(NXBaseGcmIntentService.TOY_PUSH_CLICK_EVENT_EXTRA).getString("message"));
    }

    @Test
    public void theMessagingServiceShowsOnlyWhatItShould() throws Exception {
        useVersion(2);
        register();
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        NXPBaseFcmMessagingService service = Robolectric.setupService(NXPBaseFcmMessagingService.class);

        // Nothing to show: an empty message, a message without its sender.
        service.onMessageReceived(new RemoteMessage.Builder("device").build());
        Map<String, String> unsigned = server.push.send(npsn, "Unsigned", "No sender");
        unsigned.remove("senderNPSN");
        service.onMessageReceived(message(unsigned));
        runAWhile();
        assertTrue(notifications().isEmpty());
        assertTrue(server.push.acks().isEmpty());

        // In the foreground only a forced message is shown; both are acknowledged.
        service.onMessageReceived(message(server.push.send(npsn, "Quiet", "Not forced")));
        Map<String, String> forced = server.push.send(npsn, "Loud", "Forced");
        forced.put("meta", "{\"force\":true}");
        service.onMessageReceived(message(forced));
        waitFor("both acks", () -> server.push.acks().size() == 2);
        assertEquals(1, notifications().size());
        assertEquals("Loud", title(notifications().get(0)));

        // Version 1 takes its messages through GCM: the FCM service leaves them.
        useVersion(1);
        screenOff();
        service.onMessageReceived(message(server.push.send(npsn, "Version 1", "Not for FCM")));
        runAWhile();
        assertEquals(1, notifications().size());
        assertEquals(2, server.push.acks().size());
    }

    @Test
    public void aMessageThatStartsThePushFirstInitializesIt() throws Exception {
        useVersion(2);
        register();
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        Field initialized = NXPPush.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Clears the initialized flag through reflection; receiving a message must set it again
        // before showing.
        initialized.set(null, false);
        screenOff();

        Robolectric.setupService(NXPBaseFcmMessagingService.class).onMessageReceived(message(server.push.send(npsn, "Wake", "Up")));
        assertTrue(NXPPush.isIsInitialized());
        assertEquals("Wake", title(notifications().get(0)));
        waitFor("the ack", () -> server.push.acks().size() == 1);
    }

    @Test
    public void aLocalPushIsPostedAtItsTime() throws Exception {
        // Alarms fire by themselves as the looper's clock passes their time.
        ShadowAlarmManager.setAutoSchedule(true);
        String message = "{\"notificationID\":7,\"time\":60,\"message\":\"Your energy is full\",\"meta\":{\"subject\":\"Energy\"}}";
        assertResult(result(() -> NPAForUnreal.dispatchLocalPush(message)), NXToyRequestTag.RecvRemoteNotification, 0);

        // The push is due at 60 seconds: nothing at 59, one notification by 61.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(notifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, notifications().size());
        assertEquals("Energy", title(notifications().get(0)));
        assertEquals("Your energy is full", text(notifications().get(0)));
    }

    @Test
    public void aCancelledLocalPushIsNotPosted() throws Exception {
        ShadowAlarmManager.setAutoSchedule(true);
        // Ids 1 to 3, all due at 60 seconds; cancelling id 2 leaves Push 1 and Push 3, in that
        // order.
        for (int id = 1; id <= 3; id++) {
            String message = "{\"notificationID\":" + id + ",\"time\":60,\"message\":\"Push " + id + "\"}";
            result(() -> NPAForUnreal.dispatchLocalPush(message));
        }
        assertResult(result(() -> NPAForUnreal.cancelLocalPush(2)), NXToyRequestTag.RecvRemoteNotification, 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(2, notifications().size());
        assertEquals("Push 1", text(notifications().get(0)));
        assertEquals("Push 3", text(notifications().get(1)));

        result(() -> NPAForUnreal.dispatchLocalPush("{\"notificationID\":4,\"time\":60,\"message\":\"Push 4\"}"));
        // cancelAllLocalPush stops the pending Push 4 but leaves the two already shown.
        result(NPAForUnreal::cancelAllLocalPush);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(2, notifications().size());

        // A message that is not JSON answers INVALID_ARGS under the same tag.
        assertResult(result(() -> NPAForUnreal.dispatchLocalPush("not a push")), NXToyRequestTag.RecvRemoteNotification,
                NXToyErrorCode.INVALID_ARGS.getCode());
    }

    @Test
    public void thePushAgreementIsTheUsersOnTheServer() throws Exception {
        long npsn = login();
        // Agreement 1 answers OnPush and stores 1 on the server and locally; agreement 2 answers
        // OffPush and stores 0 in both.
        assertResult(result(() -> NPAForUnreal.setPushAgreement(1)), NXToyRequestTag.OnPush, 0);
        assertEquals(1, server.accounts.account(npsn).pushAgree);
        assertEquals(1, NXToyCommonPreferenceController.getInstance().getPushAgree());

        assertResult(result(() -> NPAForUnreal.setPushAgreement(2)), NXToyRequestTag.OffPush, 0);
        assertEquals(0, server.accounts.account(npsn).pushAgree);
        assertEquals(0, NXToyCommonPreferenceController.getInstance().getPushAgree());
    }

    @Test
    public void theSettingsScreenOfVersion1SetsThePushAgreement() throws Exception {
        long npsn = login();
        NPAForUnreal.showPushNSmsSetting();
        Dialog dialog = screen();
        waitFor("the push setting", () -> dialog.findViewById(R.id.pushset_layout).getVisibility() == View.VISIBLE);
        // Version 1's screen shows the push setting and hides the phone setting.
        assertEquals(View.GONE, dialog.findViewById(R.id.phoneset_layout).getVisibility());

        tap(dialog, R.id.push_set_on_off);
        // The server is updated before the confirmation dialog appears.
        waitFor("the agreement on the server", () -> server.accounts.account(npsn).pushAgree == 1);
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != dialog);
        // The player confirms: the game hears the agreement.
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation's positive button is what reports OnPush to the game's listener.
        assertResult(result(() -> confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()), NXToyRequestTag.OnPush, 0);
    }

    @Test
    public void theSettingsScreenOfVersion2SetsThePolicies() throws Exception {
        useVersion(2);
        PushPaths.User user = register();
        // Registration turned ad push (kind "1") on; every kind is then cleared so both switches
        // start off.
        assertEquals(Boolean.TRUE, user.push.get("1"));
        // The login set the default policies (ad and night push on); here the player has them off.
        user.push.replaceAll((kind, on) -> false);
        NXPPolicyManager.getInstance().showPolicySettings(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
        Dialog dialog = screen();
        waitFor("the push settings", () -> dialog.findViewById(R.id.pushset_layout).getVisibility() == View.VISIBLE);

        tap(dialog, R.id.push_set_on_off);
        waitFor("ad push on the server", () -> Boolean.TRUE.equals(user.push.get("1")));
        // The night switch stays disabled until the ad push answer has come back.
        waitFor("the night push switch", () -> dialog.findViewById(R.id.night_push_set_on_off).isEnabled());
        tap(dialog, R.id.night_push_set_on_off);
        waitFor("night push on the server", () -> Boolean.TRUE.equals(user.push.get("2")));
        // Turning night push on leaves ad push on.
        assertEquals(Boolean.TRUE, user.push.get("1"));
        answered(dialog, R.id.night_push_set_on_off);
    }

    /** Waits until the screen has the answer to its switch (the switch turns on again), so that it reaches no later test. */
    private static void answered(Dialog dialog, int toggle) {
        // The switch is disabled while its request is out and enabled again once answered.
        waitFor("the switch's answer", () -> dialog.findViewById(toggle).isEnabled());
    }

    @Test
    public void theAdInformationScreenSetsAdAndNightPush() throws Exception {
        useVersion(2);
        // The service's policy API version 2 (the stand-in's setting), which enter keeps.
        System.setProperty("toy.policyApiVer", "2");
        PushPaths.User user;
        try {
            user = register();
        } finally {
            // Cleared even on failure, so later tests get the default policy API version.
            System.clearProperty("toy.policyApiVer");
        }
        user.push.replaceAll((kind, on) -> false);
        NXPPolicyManager.getInstance().showPolicySettings(NPAForUnreal.getActivity(), NPAForUnreal.getListener());
        Dialog dialog = screen();
        // With policy API version 2, the night push row is shown next to the push row.
        waitFor("the night push setting", () -> dialog.findViewById(R.id.night_pushset_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pushset_layout).getVisibility());

        tap(dialog, R.id.push_set_on_off);
        waitFor("ad push on the server", () -> Boolean.TRUE.equals(user.push.get("1")));
        waitFor("the night push switch", () -> dialog.findViewById(R.id.night_push_set_on_off).isEnabled());
        tap(dialog, R.id.night_push_set_on_off);
        waitFor("night push on the server", () -> Boolean.TRUE.equals(user.push.get("2")));

        // Ad push off takes night push with it.
        waitFor("the push switch", () -> dialog.findViewById(R.id.push_set_on_off).isEnabled());
        tap(dialog, R.id.push_set_on_off);
        waitFor("ad push off on the server", () -> Boolean.FALSE.equals(user.push.get("1")));
        // Turning ad push off also turned night push (kind "2") off on the server.
        assertEquals(Boolean.FALSE, user.push.get("2"));
        answered(dialog, R.id.push_set_on_off);
    }
}
