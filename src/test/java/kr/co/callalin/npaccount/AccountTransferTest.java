package kr.co.callalin.npaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.npaccount.R;
import com.evrivel.ue4.GameActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.toy.android.ui.backup.NPDataBackupDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Engine;
import standin.ToyServer;

/**
 * The second password, the data backup and restore, and the account menu's device change, as the
 * engine (and the game's Java side, for the calls with no bridge) starts them, against the
 * stand-in server; the player types and clicks on the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {

    private static final String EMAIL = "robin@standin.invalid";

    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NXToySessionManager.getInstance().remove();
        NPAccount.g(NPAForUnreal.npaInstance()).disconnect(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> resultsSince(int line) {
        List<String> results = new ArrayList<>();
        for (String printed : Engine.lines().subList(line, Engine.lines().size())) {
            if (printed.startsWith("onResult ")) {
                results.add(printed);
            }
        }
        return results;
    }

    /** Runs the main thread until the requests in flight have come back (and the screens they open are up). */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Makes a call (or a click) and runs the main thread until a result reaches the engine,
     * answering the Play Games screens started for a result (the user goes back from each).
     */
    private String result(Runnable call) throws Exception {
        int before = Engine.lines().size();
        call.run();
        long end = System.currentTimeMillis() + 20000;
        while (resultsSince(before).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
                screen.onBackPressed();
                shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            Thread.sleep(5);
        }
        assertFalse("no result came back", resultsSince(before).isEmpty());
        return resultsSince(before).get(0);
    }

    private static void assertResult(String line, NXToyRequestTag tag, int code) {
        assertTrue(line, line.startsWith("onResult tag=" + tag.getValue() + " code=" + code + " "));
    }

    private static JSONObject json(String line) throws Exception {
        return new JSONObject(line.substring(line.indexOf(" json=") + 6));
    }

    private long login(int loginType) throws Exception {
        result(() -> NPAForUnreal.login(loginType));
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    /** The dialog fragment of a type on the screen. */
    private <T extends DialogFragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The player taps a view of a dialog (a second later than the last tap, as buttons that swallow double taps need). */
    private void tap(Dialog dialog, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.findViewById(id).performClick());
        settle();
    }

    /** The player taps the button of the topmost dialog that shows a text. */
    private void tap(String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; button == null && i >= 0; i--) {
            button = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
        }
        assertNotNull(text + " is not shown", button);
        button.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view.hasOnClickListeners() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The logged-in user registers a second password through the manager, and opens its mail's link. */
    private void registerSecondPassword(String password) throws Exception {
        int before = Engine.lines().size();
        NXPSecondPasswordManager.getInstance().registerSecondPassword(EMAIL, password, NPAForUnreal.getListener());
        settle();
        assertResult(resultsSince(before).get(0), NXToyRequestTag.RegisterSecondPassword, 0);
        assertTrue(server.secondPassword.openMailLink(NXToySessionManager.getInstance().getSession().getNpsn()));
    }

    private Dialog secondPasswordScreen() {
        return shown(NXPSecondPasswordDialog.class).getDialog();
    }

    @Test
    public void theVerifyScreenSendsThePasswordOnceItHasAllItsDigits() throws Exception {
        login(9999);
        registerSecondPassword("482913");
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        settle();
        Dialog screen = secondPasswordScreen();
        int before = Engine.lines().size();

        type(screen, R.id.nxp_second_password_verify_password_edit_text, "48291");
        settle();
        assertTrue(resultsSince(before).isEmpty());
        assertFalse(texts(screen.getWindow().getDecorView()).contains("Wrong password"));
        assertTrue(screen.isShowing());

        String line = result(() -> ((EditText) screen.findViewById(R.id.nxp_second_password_verify_password_edit_text)).append("3"));
        assertResult(line, NXToyRequestTag.VerifySecondPassword, 0);
        assertEquals(3, json(line).getJSONObject("result").getInt("authStatus"));
        assertFalse(screen.isShowing());
    }

    @Test
    public void aWrongPasswordShowsTheTriesLeftThatTheServerCountsAndTheLastLocksIt() throws Exception {
        login(9999);
        registerSecondPassword("482913");
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        settle();
        Dialog screen = secondPasswordScreen();

        type(screen, R.id.nxp_second_password_verify_password_edit_text, "000000");
        settle();
        assertTrue(texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains("Wrong password. 4 tries left."));
        assertEquals("", ((EditText) screen.findViewById(R.id.nxp_second_password_verify_password_edit_text)).getText().toString());
        for (int i = 0; i < 3; i++) {
            type(screen, R.id.nxp_second_password_verify_password_edit_text, "000000");
            settle();
        }
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Wrong password. 1 tries left."));

        String line = result(() -> type(screen, R.id.nxp_second_password_verify_password_edit_text, "000000"));
        assertResult(line, NXToyRequestTag.VerifySecondPassword, NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_LOCKED.getCode());
        assertEquals(4, json(line).getJSONObject("result").getInt("authStatus"));
        assertFalse(screen.isShowing());
    }

    @Test
    public void aSecondPasswordIsRegisteredOnItsScreenAndWaitsForItsMail() throws Exception {
        login(9999);
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        settle();
        Dialog register = secondPasswordScreen();
        type(register, R.id.nxp_second_password_register_email, EMAIL);
        type(register, R.id.nxp_second_password_register_password, "482913");
        type(register, R.id.nxp_second_password_register_confirm_password, "482914");
        tap(register, R.id.nxp_second_password_register_terms_agree);
        tap(register, R.id.nxp_second_password_register_confirm);
        assertTrue(texts(register.getWindow().getDecorView()).contains("The two passwords differ."));

        type(register, R.id.nxp_second_password_register_confirm_password, "482913");
        tap(register, R.id.nxp_second_password_register_confirm);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(EMAIL));
        tap("OK");

        Dialog pending = secondPasswordScreen();
        assertNotEquals(register, pending);
        assertTrue(texts(pending.getWindow().getDecorView()).contains(EMAIL));
        String line = result(() -> pending.findViewById(R.id.closeBtn).performClick());
        assertResult(line, NXToyRequestTag.VerifySecondPassword, 0);
        assertEquals(2, json(line).getJSONObject("result").getInt("authStatus"));
        assertTrue(server.secondPassword.openMailLink(NXToySessionManager.getInstance().getSession().getNpsn()));
    }

    @Test
    public void theSetupScreenUnregistersTheSecondPasswordOnceItIsEntered() throws Exception {
        login(9999);
        registerSecondPassword("482913");
        NPAccount.getInstance().setupSecondPassword(activity, NPAForUnreal.getListener());
        settle();
        tap(secondPasswordScreen(), R.id.nxp_second_password_setup_unregister_button);

        Dialog verify = secondPasswordScreen();
        String line = result(() -> type(verify, R.id.nxp_second_password_verify_password_edit_text, "482913"));
        assertResult(line, NXToyRequestTag.SetupSecondPassword, 0);
        assertEquals(0, json(line).getJSONObject("result").getInt("authStatus"));

        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        settle();
        assertNotNull(secondPasswordScreen().findViewById(R.id.nxp_second_password_register_email));
    }

    @Test
    public void aGuestsBackupShowsTheCodeThatTheServerIssued() throws Exception {
        login(9999);
        NPAForUnreal.showDataBackup();
        settle();
        String code = ((TextView) shown(NPDataBackupDialog.class).getDialog().findViewById(R.id.mgToken)).getText().toString();
        assertTrue(code, code.matches("[A-Z0-9]{4}( [A-Z0-9]{4}){3}"));

        String line = result(() -> shown(NPDataBackupDialog.class).getDialog().findViewById(R.id.closeBtn).performClick());
        assertResult(line, NXToyRequestTag.DataBackup, NXToyErrorCode.BACKUP_CANCEL.getCode());
    }

    @Test
    public void aBackupOfAUserLoggedInWithAnAccountAnswersThatTheUserIsLoggedIn() throws Exception {
        login(9998);
        NPAForUnreal.showDataBackup();
        settle();
        Dialog message = shown(NPDataTransferMessageDialog.class).getDialog();
        assertTrue(texts(message.getWindow().getDecorView()).contains("You are logged in with"));

        String line = result(() -> message.findViewById(R.id.singleBtn).performClick());
        assertResult(line, NXToyRequestTag.DataBackup, NXToyErrorCode.ALREADY_LOGIN.getCode());
    }

    private Dialog enterRestoreCode(String code) throws Exception {
        NPAForUnreal.showDataRestore();
        settle();
        Dialog restore = shown(NPDataRestoreDialog.class).getDialog();
        int[] fields = {R.id.dataRestoreInputCodeA, R.id.dataRestoreInputCodeB, R.id.dataRestoreInputCodeC, R.id.dataRestoreInputCodeD};
        for (int i = 0; i < 4; i++) {
            type(restore, fields[i], code.substring(Math.min(code.length(), i * 4), Math.min(code.length(), i * 4 + 4)));
        }
        restore.findViewById(R.id.dataRestoreCodeLoginBtn).performClick();
        settle();
        return restore;
    }

    @Test
    public void aRestoreCodeOfTheWrongLengthIsRefusedBeforeItIsSent() throws Exception {
        login(9999);
        Dialog restore = enterRestoreCode("ABCDEFGHIJKLMNO");

        String message = texts(shown(NPDataTransferMessageDialog.class).getDialog().getWindow().getDecorView());
        assertTrue(message, message.contains(activity.getString(R.string.npres_restore_fail_code)));
        assertFalse(message, message.contains("The server knows no such code."));
        assertTrue(restore.isShowing());
    }

    @Test
    public void aRestoreCodeThatTheServerDoesNotKnowShowsTheServersError() throws Exception {
        login(9999);
        Dialog restore = enterRestoreCode("ABCDEFGHIJKLMNOP");

        String message = texts(shown(NPDataTransferMessageDialog.class).getDialog().getWindow().getDecorView());
        assertTrue(message, message.contains("The server knows no such code."));
        assertTrue(restore.isShowing());
    }

    @Test
    public void aRestoreMovesTheGuestsDataToTheNewDevicesLogin() throws Exception {
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        String oldDevice = pref.getUUID();
        long guest = login(9999);
        NPAForUnreal.showDataBackup();
        settle();
        String code = ((TextView) shown(NPDataBackupDialog.class).getDialog().findViewById(R.id.mgToken)).getText().toString().replace(" ", "");
        shown(NPDataBackupDialog.class).dismiss();

        pref.setUUID("new-device");
        NXToySessionManager.getInstance().remove();
        assertNotEquals(guest, login(9999));
        enterRestoreCode(code);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm, R.id.doubleBtn_second);
        String line = result(() -> shown(NPDataTransferMessageDialog.class).getDialog().findViewById(R.id.singleBtn).performClick());

        assertResult(line, NXToyRequestTag.DataRestore, 0);
        assertEquals(guest, NXToySessionManager.getInstance().getSession().getNpsn());
        result(NPAForUnreal::logout);
        assertEquals(guest, login(9999));
        pref.setUUID(oldDevice);
        result(NPAForUnreal::logout);
        assertNotEquals(guest, login(9999));
    }

    @Test
    public void anotherDeviceJoinsAGameCenterAccountWithTheCodeItShows() throws Exception {
        long account = login(9998);
        NPAccount.getInstance().showAccountMenu(activity, NPAForUnreal.getListener());
        settle();
        tap("Add Another Device");
        tap("Show Code");
        tap("iOS");
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.account_menu_receive_code_link_other_device)).getText().toString();
        assertTrue(code, code.matches("[A-Z0-9]{4}( [A-Z0-9]{4}){3}"));
        ShadowDialog.getLatestDialog().dismiss();

        // The other device signs in with its own Play Games player.
        result(() -> NXToyAuthManager.b(NPAccount.getAuthManager(NPAccount.getInstance()), activity, "other-player", NPAForUnreal.getListener()));
        NXToySessionManager.getInstance().getSession().setGcId("other-player");
        assertNotEquals(account, NXToySessionManager.getInstance().getSession().getNpsn());
        NPAccount.getInstance().showAccountMenu(activity, NPAForUnreal.getListener());
        settle();
        // The one Play Games of the test still plays the first device's player: the user stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        tap("Add Another Device");
        tap("Enter Code");
        Dialog enter = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.account_menu_link_other_device_code_a, R.id.account_menu_link_other_device_code_b,
                R.id.account_menu_link_other_device_code_c, R.id.account_menu_link_other_device_code_d};
        for (int i = 0; i < 4; i++) {
            type(enter, fields[i], code.split(" ")[i]);
        }
        tap(enter, R.id.account_menu_link_other_device_code_btn);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        String line = result(() -> check.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertResult(line, NXToyRequestTag.MigrationForGcid, 0);
        assertEquals(account, NXToySessionManager.getInstance().getSession().getNpsn());
        result(() -> NXToyAuthManager.b(NPAccount.getAuthManager(NPAccount.getInstance()), activity, "other-player", NPAForUnreal.getListener()));
        assertEquals(account, NXToySessionManager.getInstance().getSession().getNpsn());
    }
}
