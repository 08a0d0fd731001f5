package kr.co.callalin.android.sns.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The Google plugins on their own, through their public methods and an NPAuthListener as the SDK
 * calls them, against the Play services stand-in (stubs/com/google/android/gms). The stand-in's
 * state lives as long as the process, so the checks compare with what it held before.
 */
@RunWith(RobolectricTestRunner.class)
public class NPGooglePluginsTest {

    /** What the plugin answered, in order. */
    static class Answers implements NPAuthListener {
        final List<Object[]> answers = new ArrayList<>();

        @Override
        public void onResult(int resultCode, String resultMessage, Bundle bundle) {
            answers.add(new Object[] {resultCode, resultMessage, bundle});
        }

        Object[] last() {
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("no answer", answers.isEmpty());
            return answers.get(answers.size() - 1);
        }

        int code() {
            return (Integer) last()[0];
        }

        String string(String key) {
            return ((Bundle) last()[2]).getString(key);
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NPGoogleGame connectedGame() {
        NPGoogleGame game = new NPGoogleGame(activity);
        Answers login = new Answers();
        game.login(activity, login);
        assertEquals(0, login.code());
        return game;
    }

    private static JSONObject achievement(NPGoogleGame game, Activity activity, String id) throws Exception {
        Answers load = new Answers();
        game.loadAchievementData(activity, true, load);
        assertEquals(0, load.code());
        JSONArray list = new JSONObject(load.string("KEY_ACH_LIST")).getJSONArray("acheivements");
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(list.getJSONObject(i).getString("achievementID"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError(id + " not loaded: " + list);
    }

    /** The screen that the activity started for a result, built as the system would start it. */
    private Activity startedScreen(int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no screen started", started);
        assertEquals(requestCode, started.requestCode);
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, started.intent);
        return controller.setup().get();
    }

    /** Hands the screen's result to the SDK's activity-result manager, as the game's activity does. */
    private static void returnResult(int requestCode, Activity screen) {
        assertTrue(screen.isFinishing());
        NPActivityResultManager.getInstance().onActivityResult(requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void theGameCenterConnectsAndKeepsAnIncrementAndAnUnlock() throws Exception {
        NPGoogleGame game = connectedGame();
        assertTrue(game.isConnected());
        assertTrue(game.getGcId(), game.getGcId().startsWith("g"));
        int before = achievement(game, activity, "ach1").getInt("currentSteps");

        game.incrementAchievement(activity, "ach1", 2);
        Answers unlock = new Answers();
        game.unlockAchievementImmediate(activity, "ach2", unlock);
        assertEquals(0, unlock.code());

        JSONObject ach1 = achievement(game, activity, "ach1");
        assertEquals(1, ach1.getInt("type"));
        assertEquals(10, ach1.getInt("totalSteps"));
        assertEquals(Math.min(10, before + 2), ach1.getInt("currentSteps"));
        assertEquals(0, achievement(game, activity, "ach2").getInt("state"));
    }

    @Test
    public void aSubmittedScoreLoadsBackAsThePlayersBest() throws Exception {
        NPGoogleGame game = connectedGame();
        Answers load = new Answers();
        game.loadCurrentPlayerLeaderboardScore(activity, "board1", 2, 0, load);
        String before = load.string("KEY_PLAYER_SCORE");
        long score = before.isEmpty() ? 1200 : new JSONObject(before).getJSONObject("score").getLong("rawScore") + 1200;

        Answers submit = new Answers();
        game.submitScoreImmediate(activity, "board1", score, submit);
        assertEquals(0, submit.code());
        game.loadCurrentPlayerLeaderboardScore(activity, "board1", 2, 0, load);

        assertEquals(0, load.code());
        JSONObject loaded = new JSONObject(load.string("KEY_PLAYER_SCORE")).getJSONObject("score");
        assertEquals(score, loaded.getLong("rawScore"));
        assertEquals(1, loaded.getLong("rank"));
        assertEquals(game.getName(), loaded.getString("scoreHolderDisplayName"));
    }

    @Test
    public void callsBeforeTheGameCenterConnectsAnswerNotConnected() {
        NPGoogleGame game = new NPGoogleGame(activity);
        Answers load = new Answers();

        game.loadAchievementData(activity, false, load);

        assertEquals(NPGoogleGame.CODE_GOOGLEGAME_NOT_CONNECTED, load.code());
        assertEquals(NPGoogleGame.STR_GOOGLEGAME_NOT_CONNECTED, load.last()[1]);
    }

    @Test
    public void theAchievementsScreenListsThemAndBackAnswersSuccess() {
        NPGoogleGame game = connectedGame();
        Answers shown = new Answers();

        game.showAchievement(activity, shown);
        Activity screen = startedScreen(NPGoogleGame.REQUEST_ACHIEVEMENTS);
        String texts = texts(screen.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("Achievements\nach1 (First steps): "));
        screen.onBackPressed();
        returnResult(NPGoogleGame.REQUEST_ACHIEVEMENTS, screen);

        assertEquals(0, shown.code());
    }

    @Test
    public void afterASignOutElsewhereALoadFailsAndTheNextLoginSignsInAgain() throws Exception {
        NPGoogleGame game = connectedGame();
        NPGoogleGame other = connectedGame();
        Answers logout = new Answers();
        other.logout(activity, logout);
        assertEquals(0, logout.code());
        assertFalse(other.isConnected());

        Answers load = new Answers();
        game.loadAchievementData(activity, false, load);
        assertEquals(NPGoogleGame.CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL, load.code());
        assertEquals("STATUS_CLIENT_RECONNECT_REQUIRED", load.last()[1]);

        Answers login = new Answers();
        other.login(activity, login);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.answers.isEmpty());
        returnResult(NPGoogleGame.RC_SIGN_IN, startedScreen(NPGoogleGame.RC_SIGN_IN));
        assertEquals(0, login.code());
        assertTrue(other.isConnected());
    }

    @Test
    public void googleSignInLogsInWithTheDevicesAccountUntilLogout() {
        NPGoogleSignIn signIn = new NPGoogleSignIn(activity.getApplicationContext());
        Answers login = new Answers();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signIn.isConnected());

        signIn.login(activity, login);
        returnResult(NPGoogleSignIn.RC_SIGN_IN, startedScreen(NPGoogleSignIn.RC_SIGN_IN));

        assertEquals(0, login.code());
        String id = login.string("KEY_ID");
        assertTrue(id, id.matches("\\d{21}"));
        assertTrue(login.string("KEY_EMAIL").endsWith("@example.com"));
        Answers user = new Answers();
        signIn.getUserInfo(activity, user);
        assertEquals(0, user.code());
        assertEquals(id, user.string("KEY_ID"));
        assertEquals("", user.string("KEY_PICTURE_URL"));

        Answers logout = new Answers();
        signIn.logout(activity, logout);
        assertEquals(0, logout.code());
        signIn.getUserInfo(activity, user);
        assertEquals(90601, user.code());
        assertNull(user.last()[2]);
    }
}
