/*
 * Drives the account jobs (enter, guest login, user info, logout, withdrawal and recovery, token
 * renewal, permissions) through NPAForUnreal against a ToyServer, and checks the result lines that
 * reach the engine. setUp starts a new server, builds a GameActivity, points the session manager
 * singleton at it and removes any session, so every test begins logged out. loginAsGuest is the
 * shared first step: later steps read the session it leaves in NXToySessionManager and compare
 * against the npsn it returns. tearDown stops the server after every test.
 */
package kr.co.callalin.npaccount.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.result;
import static standin.Helpers.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.evrivel.ue4.GameActivity;

import kr.co.callalin.npaccount.NPAForUnreal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ToyServer;

/**
 * The account jobs through the bridge, as the engine calls them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started in setUp and stopped in tearDown; tests also read and change its tokens directly.
     */
    private ToyServer server;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        // setup() takes the activity through create, start and resume before any bridge call is
        // made.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The SDK outlives a test: its session goes into this test's preferences, as in a new process.
        NXToySessionManager.getInstance().initialize(activity);
        // initialize must come before remove, so the removal clears this activity's preferences
        // and not an earlier test's.
        NXToySessionManager.getInstance().remove();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with type 9999, checks the answer has the LoginWithGuest tag, code 0 and the same
     * npSN the session manager now holds, and returns that npsn.
     */
    private long loginAsGuest() {
        String line = result(() -> NPAForUnreal.login(9999));
        assertResult(line, NXToyRequestTag.LoginWithGuest, 0);
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        // The npsn must appear unquoted as a JSON number; passing the line as the message shows
        // the whole answer on failure.
        assertTrue(line, line.contains("\"npSN\":" + npsn));
        return npsn;
    }

    @Test
    public void enterThenGuestLoginThenUserInfoThenLogout() throws Exception {
        // enterToy runs first, as at the game's start, before any login.
        assertResult(result(NPAForUnreal::enterToy), NXToyRequestTag.EnterToy, 0);
        long npsn = loginAsGuest();

        String info = result(NPAForUnreal::getUserInfo);
        assertResult(info, NXToyRequestTag.GetUserInfo, 0);
        // User info gives the npsn as a quoted string under npsnString, unlike the numeric npSN of
        // the login answer.
        assertTrue(info, info.contains("\"npsnString\":\"" + npsn + "\""));
        assertTrue(info, info.contains("\"memType\":9999"));
        // The session is kept for the game's next run.
        NXToySessionManager nextRun = new NXToySessionManager();
        nextRun.initialize(activity);
        assertEquals(npsn, nextRun.getSession().getNpsn());

        assertResult(result(NPAForUnreal::logout), NXToyRequestTag.Logout, 0);
        // After logout the login type reads -1, and a further user info call is refused with
        // INVALID_NETWORK's code.
        assertEquals(-1, NPAForUnreal.getLoginType());
        assertResult(result(NPAForUnreal::getUserInfo), NXToyRequestTag.GetUserInfo, NXToyErrorCode.INVALID_NETWORK.getCode());
    }

    @Test
    public void theSameDeviceLogsInAsTheSameGuest() throws Exception {
        long npsn = loginAsGuest();
        // The logout's answer is not checked; only the second login matters here.
        result(NPAForUnreal::logout);

        // Logging in again as a guest from the same device must give back the npsn of the first
        // login.
        assertEquals(npsn, loginAsGuest());
    }

    @Test
    public void theServiceInfoComesFromTheServer() throws Exception {
        String line = result(NPAForUnreal::getServiceInfo);
        assertResult(line, NXToyRequestTag.GetSvcInfo, 0);
        // The answer line carries the service info's Security title through from the server.
        assertTrue(line, line.contains("\"title\":\"Security\""));
    }

    @Test
    public void aWithdrawnGuestIsRefusedUntilRecovered() throws Exception {
        long npsn = loginAsGuest();
        // unregisterService withdraws the guest that just logged in.
        assertResult(result(NPAForUnreal::unregisterService), NXToyRequestTag.UnregisterSVC, 0);

        // Nothing waits for recovery yet.
        assertResult(result(NPAForUnreal::recoverUser), NXToyRequestTag.RecoverUser, NXToyErrorCode.NOT_FOUND_LOGIN_INFO.getCode());

        // Logging in again is refused with WITHDRAWAL_PROCESSING_BY_THE_USER; only after this
        // refusal does recoverUser find something to recover.
        String refused = result(() -> NPAForUnreal.login(9999));
        assertResult(refused, NXToyRequestTag.LoginWithGuest, NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode());

        // Recovery shows a confirmation on the main looper: idle() lets it appear, its message
        // must mention 30, and the positive button confirms. The answer that reaches the engine is
        // a LoginWithGuest result, not a RecoverUser one.
        String recovered = result(() -> {
            NPAForUnreal.recoverUser();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("30"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        assertResult(recovered, NXToyRequestTag.LoginWithGuest, 0);
        assertTrue(recovered, recovered.contains("\"npSN\":" + npsn));
        // Recovery also restores the guest's login type.
        assertEquals(9999, NPAForUnreal.getLoginType());
    }

    @Test
    public void cancellingTheRecoveryAnswersRecoveryCanceled() throws Exception {
        // The same withdrawal and refused login as above leave a recovery waiting; their answers
        // are not checked.
        loginAsGuest();
        result(NPAForUnreal::unregisterService);
        result(() -> NPAForUnreal.login(9999));

        String line = result(() -> {
            NPAForUnreal.recoverUser();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancelling the dialog, instead of pressing a button, answers RECOVERY_USER_CANCELED
            // under the RecoverUser tag.
            ShadowAlertDialog.getLatestDialog().cancel();
        });
        assertResult(line, NXToyRequestTag.RecoverUser, NXToyErrorCode.RECOVERY_USER_CANCELED.getCode());
    }

    @Test
    public void anExpiredTokenIsRenewedDuringAFlow() throws Exception {
        long npsn = loginAsGuest();
        // The token from before expiry is kept to prove a different one was issued.
        String before = server.tokenOf(npsn);
        server.expireToken(npsn);

        // User info still answers 0: the expired token is renewed inside the flow, and the session
        // then holds the server's new token.
        assertResult(result(NPAForUnreal::getUserInfo), NXToyRequestTag.GetUserInfo, 0);
        assertNotNull(server.tokenOf(npsn));
        assertNotEquals(before, server.tokenOf(npsn));
        assertEquals(server.tokenOf(npsn), NXToySessionManager.getInstance().getSession().getNptoken());
    }

    @Test
    public void aLoginTypeWithoutItsPluginAnswersUnsupported() throws Exception {
        // A login type whose plugin is not present answers UNSUPPORTED under its own tag.
        assertResult(result(() -> NPAForUnreal.login(7)), NXToyRequestTag.LoginWithMapleId, NXToyErrorCode.UNSUPPORTED.getCode());
    }

    @Test
    public void theEnginesOwnLoginKeepsTheUserForTheEngine() throws Exception {
        // The activity's own login entry is called, not NPAForUnreal, so the outcome is read back
        // from the activity after waiting instead of from a result line.
        activity.AndroidThunkJava_Toy_Login(9999);

        waitFor("the engine's login", () -> GameActivity.m(activity).get());
        assertEquals(NXToySessionManager.getInstance().getSession().getNpsn(), GameActivity.q(activity));
        assertEquals(9999, GameActivity.r(activity));
        assertEquals(server.tokenOf(GameActivity.q(activity)), GameActivity.s(activity));
    }

    @Test
    public void aPermissionAnswersWhetherTheUserGrantedIt() throws Exception {
        // The request is first denied through a delivered callback, then granted in the shadow
        // application and asked again.
        String permission = "android.permission.CAMERA";
        String denied = result(() -> {
            NPAForUnreal.requestPermissions(permission, 7, "");
            shadowOf(Looper.getMainLooper()).idle();
            // The test delivers the answer itself, with the same request code 7 it passed and
            // PERMISSION_DENIED.
            activity.onRequestPermissionsResult(7, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        });
        assertResult(denied, NXToyRequestTag.RequestPermissions, NXToyErrorCode.PERMISSION_DENIED.getCode());

        shadowOf(activity.getApplication()).grantPermissions(permission);
        // Once granted, the same request answers 0 with no callback delivered.
        assertResult(result(() -> NPAForUnreal.requestPermissions(permission, 7, "")), NXToyRequestTag.RequestPermissions, 0);
    }
}
