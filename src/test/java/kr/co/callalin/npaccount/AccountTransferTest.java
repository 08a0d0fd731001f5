/*
 * Runs the second password, the data backup and restore, and the account menu's device linking end
 * to end. Calls enter through NPAForUnreal, NPAccount or the manager, and the screens they open
 * are found through the fragment manager and Robolectric's dialog shadows. The outcome of each
 * call is read as the engine's next result line. Every test starts a fresh server and GameActivity
 * and clears the stored session and account connection. A device change is made by setting the
 * preference UUID, and the session npsn shows which user a login reached.
 */
package kr.co.callalin.npaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.await;
import static standin.Helpers.json;
import static standin.Helpers.runAWhile;
import static standin.Helpers.text;
import static standin.Helpers.waitFor;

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
import java.util.List;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.toy.android.ui.backup.NPDataBackupDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreConfirmDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataRestoreDialog;
import kr.co.callalin.toy.android.ui.backup.NPDataTransferMessageDialog;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordDialog;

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
import standin.Helpers;
import standin.Helpers.Step;
import standin.ToyServer;

/**
 * The second password, the data backup and restore, and the account menu's device change, as the
 * engine (and the game's Java side, for the calls with no bridge) starts them, against the
 * stand-in server; the player types and clicks on the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {

    /**
     * This address is used both to register the password and to check that the screens show it
     * back.
     */
    private static final String EMAIL = "robin@standin.invalid";

    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Removing the session and disconnecting make every test's first login start with no
        // session.
        NXToySessionManager.getInstance().remove();
        NPAccount.g(NPAForUnreal.npaInstance()).disconnect(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Makes a call (or a click) and gives the first result that reaches the engine after it,
     * answering the Play Games screens started for a result (the user goes back from each).
     */
    private String result(Step call) {
        // The second lambda, given to Helpers.result with the call, answers any Play Games screen
        // that was started for a result.
        return Helpers.result(call, () -> {
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
                // Pressing back finishes the screen as a user cancelling it would, which sets its
                // result code.
                screen.onBackPressed();
                // receiveResult delivers the result to the game activity itself, so the activity's
                // own result handling runs.
                shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        });
    }

    private long login(int loginType) throws Exception {
        result(() -> NPAForUnreal.login(loginType));
        // Tests compare the returned npsn values to tell whether two logins reached the same user.
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    /** The dialog fragment of a type on the screen, or null. */
    private <T extends DialogFragment> T showing(Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // A fragment only counts while its dialog exists and shows, so a dismissed fragment
            // still held by the manager is skipped; the first match wins.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The dialog fragment of a type on the screen, once it shows. */
    private <T extends DialogFragment> T shown(Class<T> type) {
        return await(type.getSimpleName(), () -> showing(type));
    }

    /** The latest dialog, once it is a new one that shows the view. */
    private static Dialog dialogWith(int view, Dialog before) {
        return await("a dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The reference check against before skips the dialog that was already latest; with
            // before as null, any showing dialog that holds the view is taken.
            return dialog != before && dialog != null && dialog.isShowing() && dialog.findViewById(view) != null ? dialog : null;
        });
    }

    /** The latest alert, once it is a new one that shows. */
    private static AlertDialog newAlert(AlertDialog before) {
        // This uses the same rule as dialogWith, for alerts; the latest alert is read again at
        // each check, so it is always the current one.
        return await("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() ? ShadowAlertDialog.getLatestAlertDialog() : null);
    }

    /** The player taps a view of a dialog (a second later than the last tap, as buttons that swallow double taps need). */
    private void tap(Dialog dialog, int id) {
        // Moving the looper clock one second ahead lets a button that ignores taps too close to
        // the last one accept this tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** The player taps the button of the topmost dialog that shows a text, once it shows. */
    private void tap(String text) {
        View button = await(text, () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Searching from the newest shown dialog backwards lets the topmost button win when an
            // older dialog has one with the same text.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    private static View find(View view, String text) {
        // A match must be visible, have a click listener, be a TextView and carry exactly the
        // text, so a plain label with the same words is passed over.
        if (view.getVisibility() == View.VISIBLE && view.hasOnClickListeners() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are searched depth first and only while the parent is visible, so a hidden
        // subtree is skipped whole.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * setText replaces the whole field and fires its text watchers, which is what the screens
     * react to.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The logged-in user registers a second password through the manager, and opens its mail's link. */
    private void registerSecondPassword(String password) {
        // Registration must answer the RegisterSecondPassword tag with code 0.
        assertResult(result(() -> NXPSecondPasswordManager.getInstance().registerSecondPassword(EMAIL, password, NPAForUnreal.getListener())),
                NXToyRequestTag.RegisterSecondPassword, 0);
        // The server opens the password's mail link for the current session's npsn, and that must
        // report success.
        assertTrue(server.secondPassword.openMailLink(NXToySessionManager.getInstance().getSession().getNpsn()));
    }

    /** The second password's screen, once it shows the view. */
    private Dialog secondPasswordScreen(int view) {
        return await("the second password's screen", () -> {
            NXPSecondPasswordDialog screen = showing(NXPSecondPasswordDialog.class);
            // One fragment class shows several views, so the wanted screen is found by the view
            // its dialog holds, not by the class alone.
            return screen != null && screen.getDialog().findViewById(view) != null ? screen.getDialog() : null;
        });
    }

    @Test
    public void theVerifyScreenSendsThePasswordOnceItHasAllItsDigits() throws Exception {
        login(9999);
        registerSecondPassword("482913");
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        Dialog screen = secondPasswordScreen(R.id.nxp_second_password_verify_password_edit_text);
        // The line count taken here limits the later check to lines the engine got after this
        // point.
        int before = Engine.lines().size();

        // Five of the six digits are typed.
        type(screen, R.id.nxp_second_password_verify_password_edit_text, "48291");
        runAWhile();
        // No onResult line has arrived since the count, so nothing was sent on a partial entry.
        assertFalse(Engine.lines().subList(before, Engine.lines().size()).stream().anyMatch(line -> line.startsWith("onResult ")));
        assertFalse(text(screen.getWindow().getDecorView()).contains("Wrong password"));
        assertTrue(screen.isShowing());

        // Appending the sixth digit makes "482913", the registered password, and that alone
        // triggers the send.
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
        Dialog screen = secondPasswordScreen(R.id.nxp_second_password_verify_password_edit_text);

        // Four wrong tries show 4, 3, 2 and 1 tries left, counted by the server.
        for (int left = 4; left > 0; left--) {
            type(screen, R.id.nxp_second_password_verify_password_edit_text, "000000");
            String tries = "Wrong password. " + left + " tries left.";
            waitFor(tries, () -> text(screen.getWindow().getDecorView()).contains(tries));
            // The field is emptied after each wrong try, so the next one starts from an empty
            // field.
            assertEquals("", ((EditText) screen.findViewById(R.id.nxp_second_password_verify_password_edit_text)).getText().toString());
        }

        // The fifth wrong try answers the LOCKED error code, and the screen closes.
        String line = result(() -> type(screen, R.id.nxp_second_password_verify_password_edit_text, "000000"));
        assertResult(line, NXToyRequestTag.VerifySecondPassword, NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_LOCKED.getCode());
        assertEquals(4, json(line).getJSONObject("result").getInt("authStatus"));
        assertFalse(screen.isShowing());
    }

    @Test
    public void turningTheDeviceOnTheSecondPasswordsScreenClosesIt() throws Exception {
        login(9999);
        registerSecondPassword("482913");
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        secondPasswordScreen(R.id.nxp_second_password_verify_password_edit_text);

        // The system makes the game's activity again, and with it the screen's fragment.
        activity.recreate();
        runAWhile();
        // NPAForUnreal's current activity is asked, since recreate() replaces the one this test
        // holds.
        assertFalse(NPAForUnreal.getActivity().getFragmentManager().getFragments().stream().anyMatch(NXPSecondPasswordDialog.class::isInstance));
    }

    @Test
    public void aSecondPasswordIsRegisteredOnItsScreenAndWaitsForItsMail() throws Exception {
        login(9999);
        // With no password registered, verify opens the register view instead of the verify one.
        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        Dialog register = secondPasswordScreen(R.id.nxp_second_password_register_email);
        type(register, R.id.nxp_second_password_register_email, EMAIL);
        type(register, R.id.nxp_second_password_register_password, "482913");
        // The confirmation differs only in its last digit, so confirm must show the difference and
        // keep the screen open.
        type(register, R.id.nxp_second_password_register_confirm_password, "482914");
        // The terms box is ticked before confirm; the one-second gap in tap keeps both taps
        // accepted.
        tap(register, R.id.nxp_second_password_register_terms_agree);
        tap(register, R.id.nxp_second_password_register_confirm);
        waitFor("the passwords' difference", () -> text(register.getWindow().getDecorView()).contains("The two passwords differ."));

        type(register, R.id.nxp_second_password_register_confirm_password, "482913");
        tap(register, R.id.nxp_second_password_register_confirm);
        // The next dialog is a new one that names the address, and tapping its OK moves on.
        waitFor("the mail's address", () -> ShadowDialog.getLatestDialog() != register && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(EMAIL));
        tap("OK");

        Dialog pending = secondPasswordScreen(R.id.nxp_second_password_pending_email);
        // The pending view arrives in a different dialog from the register one.
        assertNotEquals(register, pending);
        assertTrue(text(pending.getWindow().getDecorView()).contains(EMAIL));
        // Closing the pending screen answers VerifySecondPassword with code 0 and authStatus 2.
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
        // The unregister button on the setup screen leads to the verify view, where the password
        // must be entered.
        tap(secondPasswordScreen(R.id.nxp_second_password_setup_unregister_button), R.id.nxp_second_password_setup_unregister_button);

        Dialog verify = secondPasswordScreen(R.id.nxp_second_password_verify_password_edit_text);
        // The right password answers the SetupSecondPassword tag, not the verify one, with
        // authStatus 0.
        String line = result(() -> type(verify, R.id.nxp_second_password_verify_password_edit_text, "482913"));
        assertResult(line, NXToyRequestTag.SetupSecondPassword, 0);
        assertEquals(0, json(line).getJSONObject("result").getInt("authStatus"));

        NPAccount.getInstance().verifySecondPassword(activity, NPAForUnreal.getListener());
        // Verify opening the register view again shows the password is gone.
        secondPasswordScreen(R.id.nxp_second_password_register_email);
    }

    /** The code that a screen shows, once it is one. */
    private static String code(Dialog dialog, int view) {
        return await("the code", () -> {
            String code = ((TextView) dialog.findViewById(view)).getText().toString();
            // Only four space-separated groups of four capitals or digits count, e.g. "AB12 CD34
            // EF56 GH78"; any other text keeps the wait going.
            return code.matches("[A-Z0-9]{4}( [A-Z0-9]{4}){3}") ? code : null;
        });
    }

    @Test
    public void aGuestsBackupShowsTheCodeThatTheServerIssued() throws Exception {
        login(9999);
        NPAForUnreal.showDataBackup();
        code(shown(NPDataBackupDialog.class).getDialog(), R.id.mgToken);

        String line = result(() -> shown(NPDataBackupDialog.class).getDialog().findViewById(R.id.closeBtn).performClick());
        // Closing the backup screen answers BACKUP_CANCEL.
        assertResult(line, NXToyRequestTag.DataBackup, NXToyErrorCode.BACKUP_CANCEL.getCode());
    }

    @Test
    public void aBackupOfAUserLoggedInWithAnAccountAnswersThatTheUserIsLoggedIn() throws Exception {
        login(9998);
        NPAForUnreal.showDataBackup();
        Dialog message = shown(NPDataTransferMessageDialog.class).getDialog();
        assertTrue(text(message.getWindow().getDecorView()).contains("You are logged in with"));

        String line = result(() -> message.findViewById(R.id.singleBtn).performClick());
        // The message's single button answers ALREADY_LOGIN.
        assertResult(line, NXToyRequestTag.DataBackup, NXToyErrorCode.ALREADY_LOGIN.getCode());
    }

    private Dialog enterRestoreCode(String code) {
        NPAForUnreal.showDataRestore();
        Dialog restore = shown(NPDataRestoreDialog.class).getDialog();
        int[] fields = {R.id.dataRestoreInputCodeA, R.id.dataRestoreInputCodeB, R.id.dataRestoreInputCodeC, R.id.dataRestoreInputCodeD};
        for (int i = 0; i < 4; i++) {
            // Math.min clamps each slice, so a short code gives a shorter or empty last field
            // instead of throwing; 15 characters give "ABCD", "EFGH", "IJKL" and "MNO".
            type(restore, fields[i], code.substring(Math.min(code.length(), i * 4), Math.min(code.length(), i * 4 + 4)));
        }
        restore.findViewById(R.id.dataRestoreCodeLoginBtn).performClick();
        return restore;
    }

    @Test
    public void aRestoreCodeOfTheWrongLengthIsRefusedBeforeItIsSent() throws Exception {
        login(9999);
        // The three-character last group is refused on the device, so the app's fail-code text
        // shows and the server's error does not.
        Dialog restore = enterRestoreCode("ABCDEFGHIJKLMNO");

        String message = text(shown(NPDataTransferMessageDialog.class).getDialog().getWindow().getDecorView());
        assertTrue(message, message.contains(activity.getString(R.string.npres_restore_fail_code)));
        assertFalse(message, message.contains("The server knows no such code."));
        // The restore screen stays open for another try.
        assertTrue(restore.isShowing());
    }

    @Test
    public void aRestoreCodeThatTheServerDoesNotKnowShowsTheServersError() throws Exception {
        login(9999);
        // Sixteen characters pass the length check, so the code reaches the server, which answers
        // with its own error.
        Dialog restore = enterRestoreCode("ABCDEFGHIJKLMNOP");

        String message = text(shown(NPDataTransferMessageDialog.class).getDialog().getWindow().getDecorView());
        assertTrue(message, message.contains("The server knows no such code."));
        assertTrue(restore.isShowing());
    }

    @Test
    public void aRestoreMovesTheGuestsDataToTheNewDevicesLogin() throws Exception {
        NXToyCommonPreferenceController pref = NXToyCommonPreferenceController.getInstance();
        // The old UUID is kept so the test can switch back to it at the end.
        String oldDevice = pref.getUUID();
        long guest = login(9999);
        NPAForUnreal.showDataBackup();
        // Spaces are removed to give the 16 characters that enterRestoreCode slices.
        String code = code(shown(NPDataBackupDialog.class).getDialog(), R.id.mgToken).replace(" ", "");
        shown(NPDataBackupDialog.class).dismiss();

        pref.setUUID("new-device");
        NXToySessionManager.getInstance().remove();
        // With a new UUID and no session, the login reaches a different user.
        assertNotEquals(guest, login(9999));
        enterRestoreCode(code);
        // The second button of the confirm dialog goes ahead with the restore.
        tap(shown(NPDataRestoreConfirmDialog.class).getDialog(), R.id.doubleBtn_second);
        String line = result(() -> shown(NPDataTransferMessageDialog.class).getDialog().findViewById(R.id.singleBtn).performClick());

        assertResult(line, NXToyRequestTag.DataRestore, 0);
        // After the restore, the session holds the guest's npsn.
        assertEquals(guest, NXToySessionManager.getInstance().getSession().getNpsn());
        result(NPAForUnreal::logout);
        // Logging in again on the new device still reaches the guest.
        assertEquals(guest, login(9999));
        pref.setUUID(oldDevice);
        result(NPAForUnreal::logout);
        // Back on the old UUID, a login reaches someone else, so the data now belongs only to the
        // new device.
        assertNotEquals(guest, login(9999));
    }

    @Test
    public void anotherDeviceJoinsAGameCenterAccountWithTheCodeItShows() throws Exception {
        long account = login(9998);
        NPAccount.getInstance().showAccountMenu(activity, NPAForUnreal.getListener());
        tap("Add Another Device");
        tap("Show Code");
        tap("iOS");
        // With before as null, any showing dialog that holds the code view is accepted.
        Dialog shown = dialogWith(R.id.account_menu_receive_code_link_other_device, null);
        String code = code(shown, R.id.account_menu_receive_code_link_other_device);
        shown.dismiss();

        // The other device (the SDK's device id set to another) signs in with its own Play Games player.
        NXToyCommonPreferenceController.getInstance().setUUID("other-device");
        result(NPAForUnreal::logout);
        // The other device's login reaches a different user before the code is entered.
        assertNotEquals(account, login(9998));
        // The current alert is kept so newAlert waits for the confirmation that the code entry
        // opens.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        NPAccount.getInstance().showAccountMenu(activity, NPAForUnreal.getListener());
        tap("Add Another Device");
        tap("Enter Code");
        Dialog enter = dialogWith(R.id.account_menu_link_other_device_code_a, null);
        int[] fields = {R.id.account_menu_link_other_device_code_a, R.id.account_menu_link_other_device_code_b,
                R.id.account_menu_link_other_device_code_c, R.id.account_menu_link_other_device_code_d};
        for (int i = 0; i < 4; i++) {
            // The shown code splits on spaces into four groups, one for each field.
            type(enter, fields[i], code.split(" ")[i]);
        }
        tap(enter, R.id.account_menu_link_other_device_code_btn);
        AlertDialog check = newAlert(before);
        // Confirming the alert answers MigrationForGcid with code 0 and moves this device's
        // session to the first account.
        String line = result(() -> check.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertResult(line, NXToyRequestTag.MigrationForGcid, 0);
        assertEquals(account, NXToySessionManager.getInstance().getSession().getNpsn());
        result(NPAForUnreal::logout);
        // A fresh login on this device then reaches the same account.
        assertEquals(account, login(9998));
    }
}
