// Stand-in for the engine's side (libUE4 and the game on it), which can't be had: it makes the
// calls the game makes into NPAForUnreal, GameActivity, NPAccount and the engine's other Java
// classes, one call a line ("setLocale 9"), and prints what comes
// back: the values calls return, every result that reaches NPAForUnreal.onResult, and what the
// other natives receive (the engine stand-in in stubs/native/UE4.c hands them here).
package standin;

import com.evrivel.ue4.GameActivity;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.callalin.core.util.NXJsonUtil;
import com.evrivel.ue4.GameActivity;

import kr.co.callalin.npaccount.NPAForUnreal;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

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
     * The objects the engine made ("Class.new ...", or a class's static getInstance), by class:
     * the target of their other calls, and an argument where a word names their class.
     */
    private static final Map<Class<?>, Object> objects = new ConcurrentHashMap<>();

    /** Where the game's and the stand-ins' classes are built: the engine calls those alone (not the JDK's, Robolectric's or the tests'). */
    private static final String BUILT = ClassLoader.getSystemResource("standin/Engine.class").toString().replace("standin/Engine.class", "");

    static Collection<Object> objects() {
        return objects.values();
    }

    /**
     * Makes one call: the method's name, then its arguments separated by spaces ("..." holds
     * spaces). A bare name is NPAForUnreal's static method or else GameActivity's; a name
     * "package.Class.member" (of the game's or a stand-in's class) is that class's static method,
     * "new" (its constructor), a method of the object last made, or a field to read; a static
     * method that answers an object of its own class (getInstance) makes that object the one its
     * later calls go to. Among overloads of the same arity, the one whose arguments convert is
     * taken (value). "{toy.server}" stands for the stand-in server's URL.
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
        URL built = ClassLoader.getSystemResource(owner.getName().replace('.', '/') + ".class");
        if (built == null || !built.toString().startsWith(BUILT)) {
            throw new IllegalArgumentException("The engine has no call " + call);
        }
        String member = name.substring(dot + 1);
        if (dot < 0 && Arrays.stream(owner.getMethods()).noneMatch(m -> m.getName().equals(member))) {
            owner = GameActivity.class;
        }
        Object target = owner == GameActivity.class ? GameActivity.Get() : objects.get(owner);
        List<Executable> candidates = new ArrayList<>();
        for (Executable executable : member.equals("new") ? owner.getConstructors() : owner.getMethods()) {
            if ((member.equals("new") || executable.getName().equals(member) && !((Method) executable).isBridge())
                    && executable.getParameterCount() == args.length) {
                candidates.add(executable);
            }
        }
        candidates.sort(Comparator.comparingLong(m -> Arrays.stream(m.getParameterTypes()).filter(t -> t == String.class).count()));
        for (Executable executable : candidates) {
            Object[] values = new Object[args.length];
            try {
                for (int i = 0; i < args.length; i++) {
                    values[i] = value(executable.getGenericParameterTypes()[i], args[i]);
                }
            } catch (Exception notThisOne) {
                continue;
            }
            if (executable instanceof Constructor) {
                objects.put(owner, ((Constructor<?>) executable).newInstance(values));
                return;
            }
            Method method = (Method) executable;
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            Object value = method.invoke(isStatic ? null : target, values);
            if (isStatic && owner.isInstance(value)) {
                objects.put(owner, value);
            }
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
     * (the game's Java side). The activity and the listener are the game's own and take no word:
     * what the listener hears is printed as a result.
     */
    private static boolean callJava(String name, String[] args) throws Exception {
        for (Object target : new Object[]{GameActivity.Get(), NPAccount.getInstance()}) {
            for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())) {
                    Object[] values = new Object[method.getParameterCount()];
                    int next = 0;
                    try {
                        for (int i = 0; i < values.length; i++) {
                            Type type = method.getGenericParameterTypes()[i];
                            values[i] = type == Activity.class || type == NPListener.class ? value(type, null) : value(type, args[next++]);
                        }
                    } catch (Exception notThisOne) {
                        continue;
                    }
                    if (next != args.length) {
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

    /**
     * An argument of the type, from its word: a number, a truth, a text; an array or a list is
     * written a,b,c (a name-value pair n=v); a byte array is the text's bytes; a JSONObject, a
     * Map, a Bundle or an Intent's extras is a JSON object (in a Bundle, an array is a list of
     * texts); an enum is its constant's name; the activity is the game's (any word), and a
     * context is the application when the word is "application", else the game's activity; a word
     * that names the class of an object the engine made is that object; NPListener is the game's
     * listener, whose results are printed as results, and another interface the game's listener
     * whose calls are printed; any other type is made from the text.
     */
    private static Object value(Type generic, String word) throws Exception {
        Class<?> type = generic instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) generic).getRawType() : (Class<?>) generic;
        for (Object made : objects.values()) {
            if (type.isInstance(made) && (made.getClass().getName().equals(word) || made.getClass().getSimpleName().equals(word))) {
                return made;
            }
        }
        type = type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
        if (type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Float.class || type == Double.class || type == Boolean.class) {
            if (type == Boolean.class && !word.equals("true") && !word.equals("false")) {
                throw new IllegalArgumentException("not a truth: " + word);
            }
            return type.getMethod("valueOf", String.class).invoke(null, word);
        } else if (type == Character.class) {
            return word.charAt(0);
        } else if (type.isAssignableFrom(String.class)) {
            return word;
        } else if (type == byte[].class) {
            return word.getBytes(StandardCharsets.UTF_8);
        } else if (type.isArray()) {
            String[] items = word.split(",");
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), items.length);
            for (int i = 0; i < items.length; i++) {
                java.lang.reflect.Array.set(array, i, value(type.getComponentType(), items[i]));
            }
            return array;
        } else if (type == List.class) {
            Type item = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : String.class;
            List<Object> items = new ArrayList<>();
            for (String text : word.split(",")) {
                items.add(item == NameValuePair.class ? new BasicNameValuePair(text.substring(0, text.indexOf('=')), text.substring(text.indexOf('=') + 1)) : value(item, text));
            }
            return items;
        } else if (type == JSONObject.class || type == Map.class || type == Bundle.class || type == Intent.class) {
            JSONObject json = new JSONObject(word);
            Map<String, Object> map = new LinkedHashMap<>();
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object item = json.get(key);
                map.put(key, item);
                if (item instanceof Integer) {
                    bundle.putInt(key, (Integer) item);
                } else if (item instanceof Long) {
                    bundle.putLong(key, (Long) item);
                } else if (item instanceof Double) {
                    bundle.putDouble(key, (Double) item);
                } else if (item instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) item);
                } else if (item instanceof JSONArray) {
                    ArrayList<String> texts = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) item).length(); i++) {
                        texts.add(((JSONArray) item).get(i).toString());
                    }
                    bundle.putStringArrayList(key, texts);
                } else {
                    bundle.putString(key, item.toString());
                }
            }
            return type == JSONObject.class ? json : type == Map.class ? map : type == Bundle.class ? bundle : new Intent().putExtras(bundle);
        } else if (type.isAssignableFrom(Application.class) && "application".equals(word)) {
            return GameActivity.Get().getApplication();
        } else if (type.isAssignableFrom(GameActivity.class)) {
            return GameActivity.Get();
        } else if (type.isEnum()) {
            return constant(type, word);
        } else if (type == NPListener.class) {
            return (NPListener) result -> onResult(result.requestTag, result.errorCode, NXJsonUtil.toJsonString(result));
        } else if (type.isInterface()) {
            return listener(type);
        }
        return type.getConstructor(String.class).newInstance(word);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object constant(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** The game's listener of an interface: each call it hears is printed ("listener IType.method [args]", bytes as text). */
    private static Object listener(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            Object[] heard = args == null ? new Object[0] : args.clone();
            for (int i = 0; i < heard.length; i++) {
                heard[i] = heard[i] instanceof byte[] ? new String((byte[]) heard[i], StandardCharsets.UTF_8) : heard[i];
            }
            print("listener " + type.getSimpleName() + "." + method.getName() + " " + Arrays.deepToString(heard));
            return null;
        });
    }
}
