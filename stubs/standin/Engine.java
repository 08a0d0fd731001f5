// Stand-in for the engine's side (libUE4 and the game on it), which can't be had: it makes the
// calls the game makes into NPAForUnreal, GameActivity, NPAccount and the engine's other Java
// classes, one call a line ("setLocale 9"), and prints what comes
// back: the values calls return, every result that reaches NPAForUnreal.onResult, and what the
// other natives receive (the engine stand-in in stubs/native/UE4.c hands them here).
package standin;

import com.evrivel.ue4.GameActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** The objects the engine made ("Class.new ..."), by class: the target of their other calls. */
    private static final Map<Class<?>, Object> objects = new ConcurrentHashMap<>();

    /**
     * Makes one call: the method's name, then its arguments separated by spaces ("..." holds
     * spaces). A bare name is NPAForUnreal's static method or else GameActivity's; a name
     * "package.Class.member" is that class's static method, "new" (its constructor), a method of
     * the object last made, or a field to read. Among overloads of the same arity, the one whose
     * numbers parse is taken. "{toy.server}" stands for the stand-in server's URL. An enum
     * argument is its constant's name; an interface argument is the game's listener, whose calls
     * are printed.
     */
    public static void call(String call) throws Exception {
        List<String> words = new ArrayList<>();
        Matcher word = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(call.replace("{toy.server}", System.getProperty("toy.server", "")));
        while (word.find()) {
            words.add(word.group(1) != null ? word.group(1) : word.group(2));
        }
        String name = words.get(0);
        String[] args = words.subList(1, words.size()).toArray(new String[0]);
        int dot = name.lastIndexOf('.');
        Class<?> owner = dot < 0 ? NPAForUnreal.class : Class.forName(name.substring(0, dot));
        String member = name.substring(dot + 1);
        if (dot < 0 && Arrays.stream(owner.getMethods()).noneMatch(m -> m.getName().equals(member))) {
            owner = GameActivity.class;
        }
        Object target = owner == GameActivity.class ? GameActivity.Get() : objects.get(owner);
        List<Executable> candidates = new ArrayList<>();
        for (Executable executable : member.equals("new") ? owner.getConstructors() : owner.getMethods()) {
            if ((member.equals("new") || executable.getName().equals(member)) && executable.getParameterCount() == args.length) {
                candidates.add(executable);
            }
        }
        candidates.sort(Comparator.comparingLong(m -> Arrays.stream(m.getParameterTypes()).filter(t -> t == String.class).count()));
        for (Executable executable : candidates) {
            Object[] values;
            try {
                values = convert(executable.getParameterTypes(), args);
            } catch (NumberFormatException notThisOne) {
                continue;
            }
            if (executable instanceof Constructor) {
                objects.put(owner, ((Constructor<?>) executable).newInstance(values));
                return;
            }
            Method method = (Method) executable;
            Object value = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, values);
            if (method.getReturnType() != void.class) {
                print("return " + name + " " + value);
            }
            return;
        }
        if (args.length == 0 && dot >= 0) {
            Field field = owner.getField(member);
            print("return " + name + " " + field.get(Modifier.isStatic(field.getModifiers()) ? null : target));
            return;
        }
        if (dot >= 0 || !callJava(name, args)) {
            throw new IllegalArgumentException("The engine has no call " + call);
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
                    : type.isAssignableFrom(GameActivity.class) ? GameActivity.Get()
                    : type.isEnum() ? constant(type, args[i])
                    : type.isInterface() ? listener(type)
                    : args[i];
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object constant(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** The game's listener of an interface: each call it hears is printed ("listener IType.method [args]"). */
    private static Object listener(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            print("listener " + type.getSimpleName() + "." + method.getName() + " " + Arrays.toString(args == null ? new Object[0] : args));
            return null;
        });
    }
}
