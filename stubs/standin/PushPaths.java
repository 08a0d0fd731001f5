// Stand-in for the SDK's push servers (part of ToyServer, which can't be had): push version 1 on
// the toy server (register the device's push key, push on and off, which is the user's push
// agreement) and the push server of version 2 (the device's token, the push policies of the user:
// ad push "1", night push "2" and the game's own kinds; the acks and clicks of the pushes it sent).
// It keeps each user's push token and settings; a user that never registered with version 2 is
// "not registered" (30000) until a token or policies come, then ad and night push are off until set.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PushPaths {

    /** The code of the push server for a user that has not registered. */
    static final int NOT_REGISTERED_NPSN = 30000;
    /** The notification group (msgType) of the pushes it sends: the SDK's default group. */
    private static final String GROUP = "2";

    /** A user's push state on the servers. */
    public static class User {
        /** The device's push key (version 1) or token (version 2). */
        public volatile String pushToken;
        /** The device that registered the token (version 2). */
        public volatile String udid;
        /** Whether the user registered with the push server of version 2. */
        public volatile boolean registered;
        /** The policies of version 2: "1" ad push, "2" night push. */
        public final Map<String, Boolean> push = new ConcurrentHashMap<>();
        /** The game's own push kinds of version 2. */
        public final Map<String, Boolean> kind = new ConcurrentHashMap<>();
    }

    private static final Gson GSON = new Gson();

    private final ToyServer server;
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, Long> sent = new ConcurrentHashMap<>();
    private final AtomicLong nextPush = new AtomicLong(1);
    private final List<Map<String, Object>> acks = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> clicks = new CopyOnWriteArrayList<>();

    private PushPaths(ToyServer server) {
        this.server = server;
    }

    static PushPaths register(ToyServer server) {
        PushPaths paths = new PushPaths(server);
        server.toy("/sdk/registerPush.nx", false, paths::registerPush);
        server.toy("/sdk/onPush.nx", false, call -> paths.agree(call, 1, "on"));
        server.toy("/sdk/offPush.nx", false, call -> paths.agree(call, 0, "off"));
        server.server.createContext("/sdk/push/", paths::pushServer);
        return paths;
    }

    /** The push state of a user, made on first use. */
    public User user(long npsn) {
        return users.computeIfAbsent(npsn, key -> new User());
    }

    /**
     * Sends a push of version 2 to a user: the message data as the device receives it (its push
     * id, the sender, the title and body and its group).
     */
    public Map<String, String> send(long npsn, String title, String body) {
        String pushId = String.valueOf(nextPush.getAndIncrement());
        sent.put(pushId, npsn);
        Map<String, String> data = new HashMap<>();
        data.put("pushId", pushId);
        data.put("senderNPSN", String.valueOf(npsn));
        data.put("title", title);
        data.put("body", body);
        data.put("msgType", GROUP);
        return data;
    }

    /**
     * The message that the push service sends to the device of a user's token: version 1's for a
     * GCM token (the body as the message, the title as the meta's subject), else version 2's (send).
     */
    public Map<String, String> message(long npsn, String title, String body) {
        if (!String.valueOf(user(npsn).pushToken).startsWith("gcm:")) {
            return send(npsn, title, body);
        }
        Map<String, String> data = new HashMap<>();
        data.put("senderNPSN", String.valueOf(npsn));
        data.put("message", body);
        data.put("meta", GSON.toJson(Map.of("subject", title)));
        data.put("msgType", GROUP);
        return data;
    }

    /** The acks (receipts) of pushes the devices sent, oldest first. */
    public List<Map<String, Object>> acks() {
        return acks;
    }

    /** The clicks on pushes the devices reported, oldest first. */
    public List<Map<String, Object>> clicks() {
        return clicks;
    }

    private void registerPush(ToyServer.Call call) {
        String pushKey = (String) call.params.get("pushKey");
        if (pushKey == null || pushKey.isEmpty()) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No push key.");
            return;
        }
        user(call.npsn).pushToken = pushKey;
    }

    /** Push on or off for the user's device: the user's push agreement, when it was set. */
    private void agree(ToyServer.Call call, int pushAgree, String status) {
        AccountPaths.Account account = server.accounts.account(call.npsn);
        if (account == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No such user.");
            return;
        }
        account.pushAgree = pushAgree;
        Object pushKey = call.params.get("pushKey");
        if (pushKey != null) {
            user(call.npsn).pushToken = (String) pushKey;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        call.result.put("status", status);
        call.result.put("createdAt", format.format(new Date()));
    }

    /** The push server of version 2: plain JSON, errors as an HTTP error with the error in the body. */
    private void pushServer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = "GET".equals(exchange.getRequestMethod());
        Map<String, Object> params = get ? query(exchange.getRequestURI().getRawQuery())
                : GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() {}.getType());
        switch (path) {
            case "/sdk/push/token":
                token(exchange, params);
                break;
            case "/sdk/push/policy":
                if (get) {
                    policy(exchange, params);
                } else {
                    setPolicy(exchange, params);
                }
                break;
            case "/sdk/push/ack":
                report(exchange, acks, (String) params.get("pushId"), params, path);
                break;
            case "/sdk/push/click":
                report(exchange, clicks, (String) params.get("pushID"), params, path);
                break;
            default:
                error(exchange, 404, NXToyErrorCode.INVALID_ARGS.getCode(), "Unknown path " + path);
        }
    }

    /** The user whose npToken a request carries, or null (the answer is then sent). */
    private User caller(HttpExchange exchange, Map<String, Object> params) throws IOException {
        long npsn = server.npsnOf((String) params.get("npToken"));
        if (npsn <= 0) {
            error(exchange, 401, NXToyErrorCode.TOYSERVER_AUTH_NOT_VALID.getCode(), "The npToken is not valid.");
            return null;
        }
        return user(npsn);
    }

    private void token(HttpExchange exchange, Map<String, Object> params) throws IOException {
        User user = caller(exchange, params);
        if (user == null) {
            return;
        }
        String pushToken = (String) params.get("pushToken");
        if (pushToken == null || pushToken.isEmpty()) {
            error(exchange, 400, NXToyErrorCode.INVALID_ARGS.getCode(), "No push token.");
            return;
        }
        user.pushToken = pushToken;
        user.udid = (String) params.get("udid");
        register(user);
        ok(exchange, new LinkedHashMap<>());
    }

    private void policy(HttpExchange exchange, Map<String, Object> params) throws IOException {
        User user = caller(exchange, params);
        if (user == null) {
            return;
        }
        if (!user.registered) {
            error(exchange, 404, NOT_REGISTERED_NPSN, "Not registered Npsn");
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("npToken", params.get("npToken"));
        answer.put("push", policies("push", user.push, Map.of("1", "ad", "2", "night")));
        answer.put("kind", policies("kind", user.kind, Map.of()));
        ok(exchange, answer);
    }

    private static Map<String, Object> policies(String name, Map<String, Boolean> values, Map<String, String> names) {
        Map<String, Object> policies = new TreeMap<>();
        for (Map.Entry<String, Boolean> value : values.entrySet()) {
            policies.put(value.getKey(), Map.of("name", names.getOrDefault(value.getKey(), value.getKey()), "enable", value.getValue()));
        }
        return Map.of("name", name, "policies", policies);
    }

    @SuppressWarnings("unchecked")
    private void setPolicy(HttpExchange exchange, Map<String, Object> params) throws IOException {
        User user = caller(exchange, params);
        if (user == null) {
            return;
        }
        register(user);
        if (params.get("push") != null) {
            user.push.putAll((Map<String, Boolean>) params.get("push"));
        }
        if (params.get("kind") != null) {
            user.kind.putAll((Map<String, Boolean>) params.get("kind"));
        }
        user.udid = (String) params.get("udid");
        ok(exchange, new LinkedHashMap<>());
    }

    /** A user's first registration: ad and night push are off until the user agrees to them. */
    private static void register(User user) {
        user.push.putIfAbsent("1", false);
        user.push.putIfAbsent("2", false);
        user.registered = true;
    }

    /** An ack or a click: kept when it names a push this server sent. */
    /** Keeps a device's ack or click of a push it sent (the start prints "push <path> <report>"). */
    private void report(HttpExchange exchange, List<Map<String, Object>> reports, String pushId, Map<String, Object> params, String path) throws IOException {
        if (pushId == null || !sent.containsKey(pushId)) {
            error(exchange, 404, NXToyErrorCode.INVALID_ARGS.getCode(), "No such push: " + pushId);
            return;
        }
        reports.add(params);
        Engine.print("push " + path + " " + GSON.toJson(new TreeMap<>(params)));
        ok(exchange, new LinkedHashMap<>());
    }

    private static Map<String, Object> query(String rawQuery) {
        Map<String, Object> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void ok(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        answer.put("errorCode", 0);
        answer.put("errorText", "");
        answer.put("errorDetail", "");
        send(exchange, 200, answer);
    }

    private static void error(HttpExchange exchange, int status, int code, String text) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", code);
        answer.put("error", text);
        answer.put("errorDescription", text);
        send(exchange, status, answer);
    }

    private static void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
