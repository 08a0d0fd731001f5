// The tests' shared helpers: they run the host (the main thread, and what a test plays besides,
// such as the browser) until the event that a test waits for, with a bound generous enough for a
// busy machine; they read the engine's results, and the texts that a screen shows.
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

public final class Helpers {

    /** How long a test waits for an event before it fails. */
    public static final long BOUND_MILLIS = 60_000;

    /** A call, or what a test plays on each round of a wait (the browser, the screens a call started). */
    public interface Step {
        void run() throws Exception;
    }

    private Helpers() {
    }

    /** The base URL of a port of this machine where nothing listens: a server that can't be reached. */
    public static String unreachableUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static void run(Step step) {
        try {
            step.run();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main thread, and the step, until the condition holds; fails, naming what it waited for, after the bound. */
    public static void waitFor(String what, long boundMillis, BooleanSupplier condition, Step each) {
        long end = System.currentTimeMillis() + boundMillis;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            run(each);
            run(() -> Thread.sleep(5));
        }
    }

    public static void waitFor(String what, BooleanSupplier condition, Step each) {
        waitFor(what, BOUND_MILLIS, condition, each);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, BOUND_MILLIS, condition, () -> { });
    }

    /** The value, once the supplier gives one (not null). */
    public static <T> T await(String what, Supplier<T> value, Step each) {
        AtomicReference<T> got = new AtomicReference<>();
        waitFor(what, () -> {
            got.set(value.get());
            return got.get() != null;
        }, each);
        return got.get();
    }

    public static <T> T await(String what, Supplier<T> value) {
        return await(what, value, () -> { });
    }

    /** Lets the host run a while, for what should not happen. */
    public static void runAWhile() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            run(() -> Thread.sleep(5));
        }
    }

    /** Makes the call, and gives the first line that the engine hears after it that starts so (e.g. "native "). */
    public static String heard(String start, Step call, Step each) {
        int before = Engine.lines().size();
        run(call);
        return await("the engine to hear " + start.trim(), () -> {
            List<String> lines = Engine.lines();
            for (int i = before; i < lines.size(); i++) {
                if (lines.get(i).startsWith(start)) {
                    return lines.get(i);
                }
            }
            return null;
        }, each);
    }

    /** Makes the call (through the bridge, or a click), and gives the first result that reaches the engine after it. */
    public static String result(Step call, Step each) {
        return heard("onResult ", call, each);
    }

    public static String result(Step call) {
        return heard("onResult ", call, () -> { });
    }

    /** Asserts the result's tag and code; its JSON. */
    public static JSONObject assertResult(String line, int tag, int code) {
        assertTrue(line, line.startsWith("onResult tag=" + tag + " code=" + code + " "));
        return json(line);
    }

    public static JSONObject assertResult(String line, NXToyRequestTag tag, int code) {
        return assertResult(line, tag.getValue(), code);
    }

    /** The JSON of a result. */
    public static JSONObject json(String line) {
        try {
            return new JSONObject(line.substring(line.indexOf(" json=") + 6));
        } catch (JSONException e) {
            throw new AssertionError(line, e);
        }
    }

    /** The texts that the view and the views in it show, in order (the visible ones). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The same, a line each. */
    public static String text(View view) {
        return String.join("\n", texts(view));
    }

    /** The visible view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
