// Stand-in for the engine's side (libUE4 and the game on it), which can't be had: it makes the
// calls the game makes into NPAForUnreal (or, where NPAForUnreal has none, into GameActivity and
// NPAccount), one call a line ("setLocale 9"), and prints what comes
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

import android.app.Activity;

import com.callalin.core.util.NXJsonUtil;
import com.evrivel.ue4.GameActivity;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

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
        if (!callJava(words[0], args)) {
            throw new IllegalArgumentException("NPAForUnreal has no call " + call);
        }
    }

    /**
     * A call that NPAForUnreal does not have: GameActivity's (the engine's thunks) or NPAccount's
     * (the game's Java side). The activity and the listener are the game's own: what the listener
     * hears is printed as a result; a list or array argument is written a,b,c; any other
     * argument type is made from its text.
     */
    private static boolean callJava(String name, String[] args) throws Exception {
        for (Object target : new Object[]{GameActivity.Get(), NPAccount.getInstance()}) {
            for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())) {
                    Object[] values;
                    try {
                        values = convertJava(method.getParameterTypes(), args);
                    } catch (IllegalArgumentException | ReflectiveOperationException notThisOne) {
                        continue;
                    }
                    Object value = method.invoke(target, values);
                    if (method.getReturnType() != void.class) {
                        print("return " + name + " " + value);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private static Object[] convertJava(Class<?>[] types, String[] args) throws ReflectiveOperationException {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == Activity.class) {
                values[i] = GameActivity.Get();
            } else if (type == NPListener.class) {
                values[i] = (NPListener) result -> onResult(result.requestTag, result.errorCode, NXJsonUtil.toJsonString(result));
            } else if (next == args.length) {
                throw new IllegalArgumentException("too few arguments");
            } else {
                String arg = args[next++];
                values[i] = type == String[].class ? arg.split(",")
                        : type == List.class ? Arrays.asList(arg.split(","))
                        : type == boolean[].class ? booleans(arg.split(","))
                        : type.isPrimitive() || type == String.class ? convert(new Class<?>[]{type}, new String[]{arg})[0]
                        : type.getConstructor(String.class).newInstance(arg);
            }
        }
        if (next != args.length) {
            throw new IllegalArgumentException("too many arguments");
        }
        return values;
    }

    private static boolean[] booleans(String[] words) {
        boolean[] values = new boolean[words.length];
        for (int i = 0; i < words.length; i++) {
            values[i] = Boolean.parseBoolean(words[i]);
        }
        return values;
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
