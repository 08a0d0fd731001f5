/*
 * Checks that two NPGoogleGame objects share one Play services sign-in. When one of them logs out,
 * the other's next achievement load fails with a reconnect status, and a new login then waits on a
 * sign-in screen started for a result. That screen is built from its intent, and its result goes
 * back through NPActivityResultManager. Answers records every callback, and it drains the main
 * looper before reading so that answers posted there are counted.
 */
package kr.co.callalin.android.sns.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.mdev.android.activity.NPActivityResultManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The Play Games plugin on its own, through its public methods and an NPAuthListener as the SDK
 * calls them, against the Play services stand-in (stubs/com/google/android/gms): a sign-out made
 * elsewhere, which the bridge's tests (GameCenterTest) don't reach.
 */
@RunWith(RobolectricTestRunner.class)
public class NPGooglePluginsTest {

    /** What the plugin answered, in order. */
    static class Answers implements NPAuthListener {
        /**
         * Each entry holds the three callback arguments in order: result code, message and bundle.
         */
        final List<Object[]> answers = new ArrayList<>();

        @Override
        public void onResult(int resultCode, String resultMessage, Bundle bundle) {
            answers.add(new Object[] {resultCode, resultMessage, bundle});
        }

        Object[] last() {
            // Runs queued main-looper tasks first, so an answer that was posted rather than given
            // inline is recorded before the empty check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("no answer", answers.isEmpty());
            // Only the most recent answer is read; earlier ones stay in the list.
            return answers.get(answers.size() - 1);
        }

        int code() {
            // The code sits boxed as an Integer in the array, so it is cast back here.
            return (Integer) last()[0];
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fails the test unless the login answers 0, the code every test here treats as success.
     */
    private NPGoogleGame connectedGame() {
        NPGoogleGame game = new NPGoogleGame(activity);
        Answers login = new Answers();
        game.login(activity, login);
        assertEquals(0, login.code());
        return game;
    }

    /** The screen that the activity started for a result, built as the system would start it. */
    private Activity startedScreen(int requestCode) {
        // Takes the pending start-for-result from the shadow, so a later call sees the next one.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no screen started", started);
        assertEquals(requestCode, started.requestCode);
        Class<? extends Activity> screen;
        try {
            // The intent's component names the screen's class, which is loaded by name and then
            // built with that same intent so the screen gets the extras the plugin put there.
            screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, started.intent);
        // setup() runs the screen through its lifecycle, and the screen is expected to finish with
        // a result during that run.
        return controller.setup().get();
    }

    /** Hands the screen's result to the SDK's activity-result manager, as the game's activity does. */
    private static void returnResult(int requestCode, Activity screen) {
        // Only a finished screen has a final result code and intent to hand on.
        assertTrue(screen.isFinishing());
        NPActivityResultManager.getInstance().onActivityResult(requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void afterASignOutElsewhereALoadFailsAndTheNextLoginSignsInAgain() throws Exception {
        // Two separate plugin objects each log in, and each must answer 0.
        NPGoogleGame game = connectedGame();
        NPGoogleGame other = connectedGame();
        Answers logout = new Answers();
        // Only other logs out; game gets no call.
        other.logout(activity, logout);
        assertEquals(0, logout.code());
        assertFalse(other.isConnected());

        Answers load = new Answers();
        // game made no sign-out call of its own, yet its load fails with the reconnect status, so
        // the sign-out reached it through the state the two objects share.
        game.loadAchievementData(activity, false, load);
        assertEquals(NPGoogleGame.CODE_GOOGLEGAME_GAME_LOAD_ACHEIVE_FAIL, load.code());
        assertEquals("STATUS_CLIENT_RECONNECT_REQUIRED", load.last()[1]);

        Answers login = new Answers();
        other.login(activity, login);
        shadowOf(Looper.getMainLooper()).idle();
        // This time login gives no answer after idling, unlike in connectedGame; it waits on the
        // sign-in screen instead.
        assertTrue(login.answers.isEmpty());
        // The answer and the connected state only come once the sign-in screen's result arrives
        // under RC_SIGN_IN.
        returnResult(NPGoogleGame.RC_SIGN_IN, startedScreen(NPGoogleGame.RC_SIGN_IN));
        assertEquals(0, login.code());
        assertTrue(other.isConnected());
    }
}
