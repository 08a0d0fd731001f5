/*
 * Robolectric tests of the Ngsm singleton: its secure values, its argument checks and how an abuse
 * report reaches the player. The ngsm.abuse system property steers the report: a response, a flag
 * for whether the game ends, and a message. reportAbuse sets that property between ngsmInit and
 * ngsmRun, and tearDown clears it. Depending on the activity, the report shows an alert dialog,
 * goes to the activity's own OnAbuseListener, or waits while the launcher is paused. A separate
 * test checks that a reported hack reaches a toast and the engine's native call.
 */
package com.callalin.ngsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Helpers.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.evrivel.ue4.GameActivity;
import com.wellbia.xigncode.XigncodeClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.Engine;
import unnamed.LauncherActivityLifecycleCallbacks;

@RunWith(RobolectricTestRunner.class)
public class NgsmTest {

    /**
     * The same Ngsm instance serves every test; results gathers every callback given to it.
     */
    private final Ngsm ngsm = Ngsm.getInst();
    private final List<NgsmResult> results = new ArrayList<>();

    @After
    public void tearDown() {
        System.clearProperty("ngsm.abuse");
    }

    @Test
    public void aSecureValueKeepsAndChangesItsValueUntilReleased() {
        // 100 + 20 - 5 gives 115; releaseData resets the value to 0.
        NgsmInt value = new NgsmInt();

        assertTrue(value.setData(100));
        assertTrue(value.addData(20));
        assertTrue(value.subData(5));
        assertEquals(Integer.valueOf(115), value.getData());

        value.releaseData();
        assertEquals(Integer.valueOf(0), value.getData());
    }

    @Test
    public void missingArgumentsAnswerInvalidParameterWithoutReachingTheModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Each call lacks one argument: a null activity, a zero code, an empty first string or an
        // empty second string.
        ngsm.ngsmInit(null, 1234, results::add);
        ngsm.ngsmInit(activity, 0, results::add);
        ngsm.ngsmRun("", "9999", results::add);
        ngsm.ngsmRun("npaCode", "", results::add);

        // The module would answer each call a second time.
        assertEquals(4, results.size());
        // Every answer is INVALID_PARAMETER, exactly one per call.
        for (NgsmResult result : results) {
            assertEquals(NgsmResult.INVALID_PARAMETER, result.getResponse());
        }
    }

    /** Starts the module on the activity and runs it with the abuse control set. */
    private AlertDialog reportAbuse(Activity activity, String control) {
        // Listeners are null here, so the outcome is read from dialogs, started activities and
        // killed processes instead.
        ngsm.ngsmInit(activity, 1234, null);
        System.setProperty("ngsm.abuse", control);
        ngsm.ngsmRun("npaCode", "9999", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog was shown, which the listener and paused-launcher tests rely on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void clickOk(AlertDialog dialog) {
        // The dialog's reaction is posted, so the looper idles after the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAbuseThatEndsTheGameShowsTheSecurityDialogThenGoesHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Control "3:1:Speed hack" ends the game, and its message is the dialog's text.
        AlertDialog dialog = reportAbuse(activity, "3:1:Speed hack");
        assertTrue(dialog.isShowing());
        assertEquals("Speed hack", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        clickOk(dialog);
        // OK sends the player to the home screen and then kills the process; the kill is waited
        // for because it comes later.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        waitFor("the game's end", () -> ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anAbuseThatLetsTheGameGoOnOnlyShowsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty message shows "SecurityEvent", and a 0 flag leaves the game running, so OK only
        // closes the dialog.
        AlertDialog dialog = reportAbuse(activity, "3:0:");
        assertEquals("SecurityEvent", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        clickOk(dialog);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * An activity that implements OnAbuseListener receives each report as response and message,
     * and no dialog is shown.
     */
    public static class GuardedActivity extends Activity implements Ngsm.OnAbuseListener {
        final List<String> abuses = new ArrayList<>();

        @Override
        public void onAbuseDetected(int response, String message) {
            abuses.add(response + " " + message);
        }
    }

    @Test
    public void anAbuseGoesToTheActivitysOwnListenerWhenItHasOne() {
        GuardedActivity activity = Robolectric.buildActivity(GuardedActivity.class).setup().get();

        assertNull(reportAbuse(activity, "7:1:Memory edit"));
        assertEquals(List.of("7 Memory edit"), activity.abuses);
    }

    @Test
    public void thePausedLauncherReportsNoAbuseUntilItResumes() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Pausing through the callbacks holds the report back: reportAbuse returns null.
        LauncherActivityLifecycleCallbacks callbacks = new LauncherActivityLifecycleCallbacks(activity.npAccount);

        callbacks.onActivityPaused(activity);
        assertNull(reportAbuse(activity, "3:0:Paused"));

        // Resuming shows the held dialog; it is then dismissed.
        callbacks.onActivityResumed(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        clickOk(dialog);
    }

    @Test
    public void aHackThatXigncodeReportsIsShownAndHandedToTheEngine() {
        Robolectric.buildActivity(GameActivity.class).setup().get();
        // Only the engine lines written after this point are searched.
        int before = Engine.lines().size();

        // 0xFF appears as 255 in the native line.
        XigncodeClient.getInstance().reportHack(0xFF, "speed");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("A hack was detected.", ShadowToast.getTextOfLatestToast());
        assertTrue(Engine.lines().subList(before, Engine.lines().size())
                .contains("native nativeSetCrashDescWhenXigncodeDetectHack(255, speed)"));
    }
}
