/*
 * Drives the game-center calls of NPAForUnreal, and of NPAccount where the bridge has none, inside
 * Robolectric, and reads each answer from the lines the engine printed. Every test starts from
 * setUp, which starts a new server, builds a GameActivity, drops any session and disconnects the
 * platform, so a test that needs the platform must call connect first. The result helper runs a
 * call and, while waiting, plays any Play Games screen started for a result: it opens the screen,
 * presses back and feeds the screen's result to the activity. Those screens are kept in
 * openScreens and ended in tearDown, and because Play Games progress outlives a test, assertions
 * compare with values read before the call.
 */
package kr.co.callalin.npaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.assertResult;
import static standin.Helpers.json;
import static standin.Helpers.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.evrivel.ue4.GameActivity;
import com.google.android.gms.games.stats.PlayerStats;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.setting.NPOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Engine;
import standin.Helpers;
import standin.Helpers.Step;
import standin.ToyServer;

/**
 * The game center's jobs through the bridge (and NPAccount for those with no bridge call), as the
 * engine calls them, against the Play Games stand-in and the stand-in server. Play Games keeps
 * its player's progress as long as the process lives, so checks compare with what it held before.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    /**
     * A new server is started for each test and stopped after it.
     */
    private ToyServer server;
    /**
     * The engine's activity; Play Games screens are started from it, so its shadow is where
     * started intents are taken and results are delivered.
     */
    private GameActivity activity;
    /** The Play Games screens left open by a test, closed after it. */
    private final List<ActivityController<? extends Activity>> openScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ToyServer.start();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The session manager and NPAccount live on between tests, so the session is dropped and
        // the platform disconnected here; without this, a connection left by an earlier test would
        // break the checks that expect no connection.
        NXToySessionManager.getInstance().remove();
        NPAccount.g(NPAForUnreal.npaInstance()).disconnect(null);
    }

    @After
    public void tearDown() {
        // Each screen built by open is walked through pause, stop and destroy, so none is left
        // running when the next test builds its activity.
        for (ActivityController<? extends Activity> screen : openScreens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** The results that reached the engine since a line. */
    private static List<String> resultsSince(int line) {
        // Only the lines printed from index line to the end are scanned; e.g. with 12 lines before
        // a call and 14 after, just the last two are checked for the "onResult " prefix.
        List<String> results = new ArrayList<>();
        for (String printed : Engine.lines().subList(line, Engine.lines().size())) {
            if (printed.startsWith("onResult ")) {
                results.add(printed);
            }
        }
        return results;
    }

    /**
     * Makes a call and gives the first result that reaches the engine, answering the Play Games
     * screens started for a result on the way (the user goes back from each).
     */
    private String result(Step call) {
        // Helpers.result runs the call and then this step while it waits; the step takes the next
        // activity started for a result, so each screen is answered once and a null means nothing
        // is pending.
        return Helpers.result(call, () -> {
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                Activity screen = open(started);
                // Back sets the screen's result code and intent, and these are handed to the
                // activity unchanged, as the system would on return.
                screen.onBackPressed();
                shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        });
    }

    /** Makes a call that answers nothing: no result reaches the engine. */
    private static void noResult(Runnable call) {
        // Counting the lines before the call lets only what this call printed be compared.
        int before = Engine.lines().size();
        call.run();
        // Idling the main looper runs callbacks the call posted, so a result posted after the call
        // returns would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with an empty list puts any stray result lines in the failure message.
        assertEquals(new ArrayList<String>(), resultsSince(before));
    }

    private Activity open(IntentForResult started) throws ClassNotFoundException {
        // The screen's class is loaded from the started intent's component, so any Activity the
        // platform starts can be built here without naming it.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, started.intent).setup();
        // Recorded so tearDown can end its lifecycle.
        openScreens.add(screen);
        return screen.get();
    }

    private void connect() throws Exception {
        // Connecting must answer success and leave the platform enabled, or the test stops here.
        assertResult(result(NPAForUnreal::connectGamePlatform), NXToyRequestTag.ConnectGamePlatform, 0);
        assertTrue(NPAForUnreal.isEnableGamePlatform());
    }

    private JSONObject achievement(String id) throws Exception {
        String line = result(() -> NPAForUnreal.loadAchievementData(0));
        assertResult(line, NXToyRequestTag.LoadAchievementData, 0);
        // The entry whose achievementID matches is returned; an id missing from the load fails the
        // test with the whole result line.
        JSONArray list = json(line).getJSONObject("result").getJSONArray("acheivements");
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(list.getJSONObject(i).getString("achievementID"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError(id + " not loaded: " + line);
    }

    private long bestScore() throws Exception {
        String line = result(() -> NPAForUnreal.loadCurrentPlayerLeaderboardScore("board1", 0, 2));
        assertResult(line, NXToyRequestTag.LoadCurrentPlayerScore, 0);
        JSONObject result = json(line).optJSONObject("result");
        // A result with no score object means no score is kept yet, so 0 is returned and callers
        // can add to it; e.g. a first run gives 0 and then submits 1200.
        return result == null || !result.has("score") ? 0 : result.getJSONObject("score").getLong("rawScore");
    }

    private long loginAsGuest() throws Exception {
        // Login type 9999 is answered with the guest login tag.
        assertResult(result(() -> NPAForUnreal.login(9999)), NXToyRequestTag.LoginWithGuest, 0);
        return NXToySessionManager.getInstance().getSession().getNpsn();
    }

    @Test
    public void theConnectedPlatformKeepsAnIncrementAndAnUnlockAndLoadsThemBack() throws Exception {
        connect();
        // Steps are read before the increment because Play Games keeps them from earlier tests.
        int before = achievement("ach1").getInt("currentSteps");

        // The plain increment and unlock print no result line, so success is only seen by loading
        // the data back.
        noResult(() -> NPAForUnreal.incrementAchievement("ach1", 2));
        noResult(() -> NPAForUnreal.unlockAchievement("ach2"));

        // The expected steps are capped at the total of 10; e.g. 9 before plus 2 loads back as 10,
        // not 11.
        assertEquals(Math.min(10, before + 2), achievement("ach1").getInt("currentSteps"));
        assertEquals(10, achievement("ach1").getInt("totalSteps"));
        assertEquals(1, achievement("ach1").getInt("type"));
        assertEquals(0, achievement("ach2").getInt("state"));
        // Disconnecting answers success and must leave the platform disabled.
        assertResult(result(NPAForUnreal::disconnectGamePlatform), NXToyRequestTag.DisconnectGamePlatform, 0);
        assertFalse(NPAForUnreal.isEnableGamePlatform());
    }

    @Test
    public void aSubmittedScoreLoadsBackAsThePlayersScore() throws Exception {
        connect();
        // Adding 1200 to the best score kept so far makes the submission the player's best,
        // whatever earlier tests left.
        long score = bestScore() + 1200;

        noResult(() -> NPAForUnreal.submitScore("board1", score));

        String line = result(() -> NPAForUnreal.loadCurrentPlayerLeaderboardScore("board1", 0, 2));
        JSONObject loaded = json(line).getJSONObject("result").getJSONObject("score");
        assertEquals(score, loaded.getLong("rawScore"));
        // Rank 1 and the account's name as holder show that the loaded score is the current
        // player's own.
        assertEquals(1, loaded.getLong("rank"));
        assertEquals(NPAccount.g(NPAForUnreal.npaInstance()).getName(), loaded.getString("scoreHolderDisplayName"));
    }

    @Test
    public void theImmediateFormsAnswerWithPlayGamesStatusWhereThePlainOnesAnswerNothing() throws Exception {
        connect();
        // ach2 is not incremental, so the plain setSteps fails without a result line while the
        // immediate form reports 3002 with the Play Games status text.
        noResult(() -> NPAForUnreal.setStepsAchievement("ach2", 1));

        String line = result(() -> NPAForUnreal.setStepsAchievementImmediate("ach2", 1));
        assertResult(line, NXToyRequestTag.SetStepsAchievementImmediate, 3002);
        assertEquals("STATUS_ACHIEVEMENT_NOT_INCREMENTAL", json(line).getString("errorText"));
        long score = bestScore() + 1;
        // The immediate submit answers success, and a score one above the best must then load back
        // as the best.
        assertResult(result(() -> NPAForUnreal.submitScoreImmediate("board1", score)), NXToyRequestTag.SubmitScoreImmediate, 0);
        assertEquals(score, bestScore());
    }

    @Test
    public void beforeConnectingTheImmediateFormsAnswerNotConnectedAndALoadFailsWith90605() throws Exception {
        // setUp disconnected the platform, so every call here meets a disconnected client.
        assertFalse(NPAForUnreal.isEnableGamePlatform());
        noResult(() -> NPAForUnreal.incrementAchievement("ach1", 1));

        assertResult(result(() -> NPAForUnreal.unlockAchievementImmediate("ach2")), NXToyRequestTag.UnlockAchievementImmediate,
                NPGoogleGame.CODE_GOOGLEGAME_NOT_CONNECTED);
        String load = result(() -> NPAForUnreal.loadAchievementData(1));
        // A load fails with a code of its own, carrying the load-failure string as errorText and
        // the not-connected string as errorDetail.
        assertResult(load, NXToyRequestTag.LoadAchievementData, 90605);
        assertEquals(activity.getString(com.callalin.npaccount.R.string.npres_load_achievement_data_fail), json(load).getString("errorText"));
        assertEquals(NPGoogleGame.STR_GOOGLEGAME_NOT_CONNECTED, json(load).getString("errorDetail"));
        // Disconnecting while not connected also answers not-connected rather than success.
        assertResult(result(NPAForUnreal::disconnectGamePlatform), NXToyRequestTag.DisconnectGamePlatform, NPGoogleGame.CODE_GOOGLEGAME_NOT_CONNECTED);
    }

    @Test
    public void theAchievementScreenShowsTheProgressAndBackAnswersSuccess() throws Exception {
        connect();

        NPAForUnreal.showAchievement();
        // showAchievement does its work on the main looper, so the looper is idled before the
        // started screen is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NPGoogleGame.REQUEST_ACHIEVEMENTS, started.requestCode);
        Activity screen = open(started);
        String texts = text(screen.getWindow().getDecorView());
        // Only the start of the screen's text is checked, because the progress after it depends on
        // what earlier tests kept.
        assertTrue(texts, texts.startsWith("Achievements\nach1 (First steps): "));

        String line = result(() -> {
            // Back is pressed inside the call, so the result that this return produces is the one
            // captured.
            screen.onBackPressed();
            shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        });
        assertResult(line, NXToyRequestTag.GameServiceScreen, 0);
    }

    @Test
    public void theGameCenterLoginSignsInWithThePlayersIdKeepingTheGuestsAccount() throws Exception {
        // A guest logs in first so the game-center login can be seen to keep that account.
        long guest = loginAsGuest();

        String line = result(() -> NPAForUnreal.login(9998));
        assertResult(line, NXToyRequestTag.LoginWithGameCenter, 0);
        // The returned npSN equals the guest's, so the player's id was attached to the existing
        // account rather than a new one.
        assertEquals(guest, json(line).getJSONObject("result").getLong("npSN"));
        String gcId = NPAccount.g(NPAForUnreal.npaInstance()).getGcId();
        JSONObject user = json(result(NPAForUnreal::getUserInfo)).getJSONObject("result").getJSONObject("npsnUserInfo");
        assertEquals(9998, user.getInt("memType"));
        assertEquals(gcId, user.getString("gcid"));

        // After a logout, logging in again with 9998 must find the same account by the player's
        // id.
        result(NPAForUnreal::logout);
        assertResult(result(() -> NPAForUnreal.login(9998)), NXToyRequestTag.LoginWithGameCenter, 0);
        assertEquals(guest, NXToySessionManager.getInstance().getSession().getNpsn());
        assertEquals(9998, NPAForUnreal.getLoginType());
    }

    @Test
    public void aWithdrawnGameCenterUserIsRecoveredByThePlayersId() throws Exception {
        result(() -> NPAForUnreal.login(9998));
        long npsn = NXToySessionManager.getInstance().getSession().getNpsn();
        // Unregistering withdraws the account, so the next game-center login is refused with the
        // withdrawal code.
        assertResult(result(NPAForUnreal::unregisterService), NXToyRequestTag.UnregisterSVC, 0);
        assertResult(result(() -> NPAForUnreal.login(9998)), NXToyRequestTag.LoginWithGameCenter,
                NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode());

        String recovered = result(() -> {
            // recoverUser shows a dialog once the looper runs; its positive button sends the
            // recovery, and the login answer that follows is what result returns.
            NPAForUnreal.recoverUser();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });

        assertResult(recovered, NXToyRequestTag.LoginWithGameCenter, 0);
        // Recovery brings back the npsn that was withdrawn, not a new one.
        assertEquals(npsn, NXToySessionManager.getInstance().getSession().getNpsn());
        assertEquals(9998, NPAForUnreal.getLoginType());
    }

    @Test
    public void enteringWithAGameCenterLoginConnectsThePlatformFirst() throws Exception {
        result(() -> NPAForUnreal.login(9998));
        // The game-center login is kept in the session while the platform is disconnected.
        result(NPAForUnreal::disconnectGamePlatform);
        assertFalse(NPAForUnreal.isEnableGamePlatform());

        // enterToy with that login must connect the platform again before answering.
        assertResult(result(NPAForUnreal::enterToy), NXToyRequestTag.EnterToy, 0);

        assertTrue(NPAForUnreal.isEnableGamePlatform());
    }

    @Test
    public void withGoogleSignInInPlaceOfTheGcidTheGameCenterLoginGoesOnAsAGoogleLogin() throws Exception {
        NPOptions options = new NPOptions();
        options.setGoogleSignInInsteadOfGcidLogin(true);
        // The options are shared state of NPAccount, so they are reset in finally to keep later
        // tests on the gcid login.
        NPAForUnreal.npaInstance().setOptions(options);
        try {
            String line = result(() -> NPAForUnreal.login(9998));

            // Only the tag is checked, taken from convertLoginTypeToRequestTag for the Google
            // login type rather than written out.
            assertTrue(line, line.startsWith("onResult tag=" + NXToyRequestTag.convertLoginTypeToRequestTag(NXToyLoginType.LoginTypeGoogle.getValue()) + " "));
            assertTrue(NPAForUnreal.isEnableGamePlatform());
        } finally {
            options.setGoogleSignInInsteadOfGcidLogin(false);
            NPAForUnreal.npaInstance().setOptions(options);
        }
    }

    @Test
    public void thePlayersStatsComeFromPlayGames() throws Exception {
        connect();

        // getPlayerStats has no bridge call, so it is called on the NPAccount instance with the
        // bridge's listener, whose answers reach the engine like the others.
        String line = result(() -> NPAForUnreal.npaInstance().getPlayerStats(true, NPAForUnreal.getListener()));

        assertResult(line, NXToyRequestTag.GetPlayerStats, 0);
        JSONObject stats = json(line).getJSONObject("result").getJSONObject("googlePlayerStats");
        assertTrue(line, stats.getInt("numberOfSessions") >= 1);
        // The spend prediction must be exactly PlayerStats.UNSET_VALUE, compared with no
        // tolerance.
        assertEquals(PlayerStats.UNSET_VALUE, stats.getDouble("totalSpendNext28Days"), 0);
    }

    @Test
    public void theScreenCaptureOpensTheOverlayAndAnswersOnlyAFailure() throws Exception {
        connect();

        // The first capture starts the overlay screen and answers nothing.
        noResult(() -> NPAForUnreal.npaInstance().screenCapture(activity, NPAForUnreal.getListener()));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NPGoogleGame.REQUEST_SCREEN_CAPTURE, started.requestCode);
        // With the overlay screen open, a second capture answers only the already-started failure.
        open(started);

        assertResult(result(() -> NPAForUnreal.npaInstance().screenCapture(activity, NPAForUnreal.getListener())),
                NXToyRequestTag.ScreenCapture, NPGoogleGame.CODE_GOOGLEGAME_CAPTURE_STATE_ALREADY_START);
    }
}
