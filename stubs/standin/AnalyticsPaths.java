// Stand-in for the analytics and log servers (part of ToyServer): the analytics API of NxSignal
// (signatures, event batches, errors), the log collector of the SDK's loggers (its root path) and
// its log path, and the telemetry endpoint of the engine's Spectrum. Everything they receive is kept
// in received(); under the start (start.sh) each is also printed as a line "analytics <path> ...".
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsPaths {

    private static final Gson GSON = new Gson();
    /** The key that the analytics server signs devices with; the same for every server of this run. */
    private static final String SIGNING_SECRET = UUID.randomUUID().toString();
    /** The key Spectrum signs its events with (the engine's placeholder for it). */
    private static final String SPECTRUM_KEY = "SPECTRUM_SIGNATURE_KEY";

    private static final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    /**
     * What the servers received, oldest first: one map for each event, log line, error or
     * telemetry hit, with its "path" and its fields.
     */
    public static List<Map<String, Object>> received() {
        return received;
    }

    static void register(ToyServer server, HttpServer http) {
        // The log collector: each log line is a JSON object posted to its root.
        server.toy("/", true, call -> keep("/", call.params));
        http.createContext("/api/", AnalyticsPaths::api);
        http.createContext("/event.php", AnalyticsPaths::spectrum);
        http.createContext("/nxlog", AnalyticsPaths::nxlog);
    }

    private static void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> body = parse(exchange.getRequestBody().readAllBytes());
        switch (path) {
            case "/api/create_sig":
                send(exchange, 200, Map.of("sig", signature(body.get("api_key"), body.get("nexon_device_id"))));
                break;
            case "/api/events":
                List<Map<String, Object>> events = (List<Map<String, Object>>) body.get("events");
                for (Map<String, Object> event : events) {
                    if (!signature(body.get("api_key"), event.get("nexon_device_id")).equals(event.get("signature"))) {
                        send(exchange, 401, Map.of("error", "event not signed for its device"));
                        return;
                    }
                }
                for (Map<String, Object> event : events) {
                    keep(path, event);
                }
                send(exchange, 200, Map.of("received", events.size()));
                break;
            case "/api/error":
                keep(path, body);
                send(exchange, 200, Map.of());
                break;
            default:
                send(exchange, 404, Map.of("error", "unknown path " + path));
        }
    }

    /** A Spectrum hit: its parameters in the query, signed by "sig", the MD5 of the sorted keys and values and the key. */
    private static void spectrum(HttpExchange exchange) throws IOException {
        Map<String, Object> params = new TreeMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        Object sig = params.remove("sig");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            signed.append(param.getKey()).append(param.getValue());
        }
        boolean valid = md5(signed + SPECTRUM_KEY).equals(sig);
        params.put("signed", valid);
        keep("/event.php", params);
        send(exchange, valid ? 200 : 403, Map.of());
    }

    /** A funnel or NX log, posted as the form body "json=<json>" (the JSON is not encoded). */
    private static void nxlog(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        keep("/nxlog", parse(body.substring(body.indexOf('=') + 1).getBytes(StandardCharsets.UTF_8)));
        send(exchange, 200, Map.of());
    }

    private static void keep(String path, Map<String, Object> fields) {
        Map<String, Object> record = new TreeMap<>(fields);
        record.put("path", path);
        received.add(record);
        if (System.getProperty("start.calls") != null) {
            Engine.print("analytics " + path + " " + GSON.toJson(new TreeMap<>(fields)));
        }
    }

    private static String signature(Object apiKey, Object deviceId) {
        return md5(apiKey + ":" + deviceId + ":" + SIGNING_SECRET);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> parse(byte[] json) {
        return GSON.fromJson(new String(json, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
    }

    private static void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
