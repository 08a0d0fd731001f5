// Stand-in for the engine's side (libUE4 and the game on it), which can't be had: it makes the
// calls the game makes into NPAForUnreal, one call a line ("setLocale 9"), and prints what comes
// back: the values calls return, every result that reaches NPAForUnreal.onResult, and what the
// other natives receive (the engine stand-in in stubs/native/UE4.c hands them here).
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.co.callalin.npaccount.NPAForUnreal;

public class Engine {

    private static final List<String> lines = new CopyOnWriteArrayList<>();

    /** Everything the engine printed, in order. */
    public static List<String> lines() {
        return lines;
    }

    /** Called from the native NPAForUnreal.onResult. */
    static void onResult(int requestCode, int resultCode, String json) {
        print("onResult tag=" + requestCode + " code=" + resultCode + " json=" + json);
    }

    /** Called from the other natives of the engine. */
    static void onNative(String call) {
        print("native " + call);
    }

    static void print(String line) {
        lines.add(line);
        System.out.println(line);
    }

    /**
     * Makes one call: the NPAForUnreal method's name, then its arguments separated by spaces.
     * Among overloads of the same arity, the one whose numbers parse is taken.
     */
    public static void call(String call) throws Exception {
        String[] words = call.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        List<Method> candidates = new ArrayList<>();
        for (Method method : NPAForUnreal.class.getMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.length) {
                candidates.add(method);
            }
        }
        candidates.sort(Comparator.comparingLong(m -> Arrays.stream(m.getParameterTypes()).filter(t -> t == String.class).count()));
        for (Method method : candidates) {
            Object[] values;
            try {
                values = convert(method.getParameterTypes(), args);
            } catch (NumberFormatException notThisOne) {
                continue;
            }
            Object value = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                print("return " + words[0] + " " + value);
            }
            return;
        }
        throw new IllegalArgumentException("NPAForUnreal has no call " + call);
    }

    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            values[i] = type == int.class ? Integer.parseInt(args[i])
                    : type == long.class ? Long.parseLong(args[i])
                    : type == double.class ? Double.parseDouble(args[i])
                    : type == boolean.class ? Boolean.parseBoolean(args[i])
                    : args[i];
        }
        return values;
    }
}
