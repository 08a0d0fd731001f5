// Stand-in for the store server (the stamp server behind NXToyStoreRequest's /sdk/v1 paths), which
// can't be had. It knows the service's client ("standin-client", as enterToy answers it) and takes
// only the tickets that the toy server issued to the stamp's user (the user's npToken). A stamp is
// issued for a purchase to come (with the payload that the purchase is to carry), purchased with
// the vendor's receipt, which it checks with Google Play (its stand-in, InAppBillingService: a
// purchase of that product, made with that token, carrying the stamp's payload, and not used
// before), consumed (its token is then what the game's server delivers against; a restore consume
// gives a new one) or canceled. The restore answers the user's stamps that are bought and not
// delivered. Errors come as HTTP 400 with error_code, error and error_description.
package standin;

import com.android.vending.billing.InAppBillingService;
import com.callalin.platform.store.billing.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StorePaths {

    static final String CLIENT_ID = "standin-client";
    public static final int ISSUED_STATUS = 10;
    public static final int PURCHASED_STATUS = 20;
    public static final int CONSUMED_STATUS = 30;
    public static final int CANCELED_STATUS = 93;
    public static final int TICKET_INVALID = 24104;
    static final int RECEIPT_INVALID = 24105;

    /** A stamp: one purchase of a user as the store server follows it. */
    public static class Stamp {
        public final String id;
        public final String userId;
        public final String productId;
        final String issueType;
        final String servicePayload;
        final String stampParameters;
        public volatile int status = ISSUED_STATUS;
        public volatile String token;

        Stamp(String id, Map<String, String> params) {
            this.id = id;
            userId = params.get("user_id");
            productId = params.get("product_id");
            issueType = params.get("issue_type");
            servicePayload = params.getOrDefault("service_payload", "");
            stampParameters = params.getOrDefault("stamp_parameters", "");
        }
    }

    private static class StoreError extends RuntimeException {
        final int code;

        StoreError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final ToyServer server;
    private final String publicKey = Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    /** The stamps by id. */
    public final Map<String, Stamp> stamps = new ConcurrentHashMap<>();
    private final Set<String> usedReceipts = ConcurrentHashMap.newKeySet();

    private StorePaths(ToyServer server) {
        this.server = server;
    }

    static StorePaths register(ToyServer server, HttpServer http) {
        StorePaths paths = new StorePaths(server);
        http.createContext("/sdk/v1/", paths::serve);
        return paths;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String ticket = exchange.getRequestHeaders().getFirst("X-Toy-Ticket");
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/sdk/v1/enter":
                    client(params);
                    answer.put("public_key_data", publicKey);
                    break;
                case "/sdk/v1/issue":
                    issue(params, ticket, answer);
                    break;
                case "/sdk/v1/purchase":
                    purchase(params, ticket, answer);
                    break;
                case "/sdk/v1/consume":
                    consume(params, ticket, answer);
                    break;
                case "/sdk/v1/cancel":
                    stamp(params, ticket, ISSUED_STATUS).status = CANCELED_STATUS;
                    break;
                case "/sdk/v1/restore":
                    restore(params, ticket, answer);
                    break;
                default:
                    throw new StoreError(Constants.ErrorCode.ParameterInvalidError.getValue(), "Unknown path.");
            }
        } catch (StoreError e) {
            status = 400;
            answer.put("error_code", e.code);
            answer.put("error", e.getMessage());
            answer.put("error_description", e.getMessage());
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void client(Map<String, String> params) {
        if (!CLIENT_ID.equals(params.get("client_id"))) {
            throw new StoreError(Constants.ErrorCode.StoreInitializeFailError.getValue(), "Unknown client.");
        }
    }

    private void user(String userId, String ticket) {
        long npsn;
        try {
            npsn = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            npsn = 0;
        }
        String token = server.tokenOf(npsn);
        if (token == null || !token.equals(ticket)) {
            throw new StoreError(TICKET_INVALID, "The ticket is not the user's.");
        }
    }

    /** The stamp of the request, of the ticket's user, in the state the step needs. */
    private Stamp stamp(Map<String, String> params, String ticket, int needed) {
        Stamp stamp = stamps.get(String.valueOf(params.get("stamp_id")));
        if (stamp == null) {
            throw new StoreError(Constants.ErrorCode.ParameterInvalidError.getValue(), "Unknown stamp.");
        }
        user(stamp.userId, ticket);
        if (stamp.status != needed) {
            throw new StoreError(Constants.ErrorCode.InvalidTransactionFlow.getValue(), "The stamp is in state " + stamp.status + ".");
        }
        return stamp;
    }

    private void issue(Map<String, String> params, String ticket, Map<String, Object> answer) {
        client(params);
        user(params.get("user_id"), ticket);
        if (params.getOrDefault("product_id", "").isEmpty()) {
            throw new StoreError(Constants.ErrorCode.ParameterInvalidError.getValue(), "No product.");
        }
        Stamp stamp = new Stamp("ST" + UUID.randomUUID().toString().replace("-", ""), params);
        stamps.put(stamp.id, stamp);
        JsonObject payload = new JsonObject();
        payload.addProperty("stamp_id", stamp.id);
        payload.addProperty("service_payload", stamp.servicePayload);
        answer.put("stamp_id", stamp.id);
        answer.put("payload", base64(payload.toString()));
    }

    /** Checks the vendor's receipt with Google Play before the stamp counts as bought. */
    private void purchase(Map<String, String> params, String ticket, Map<String, Object> answer) {
        Stamp stamp = stamp(params, ticket, ISSUED_STATUS);
        String receiptText;
        JsonObject receipt;
        try {
            JsonObject data = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(params.get("purchase_data")), StandardCharsets.UTF_8)).getAsJsonObject();
            receiptText = data.get("receipt").getAsString();
            receipt = JsonParser.parseString(receiptText).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StoreError(RECEIPT_INVALID, "The purchase data can't be read.");
        }
        String token = receipt.get("purchaseToken").getAsString();
        String payload = receipt.get("developerPayload").getAsString();
        boolean promotion = "promotion".equals(stamp.issueType);
        if (!receiptText.equals(InAppBillingService.purchaseOf(token))
                || !stamp.productId.equals(receipt.get("productId").getAsString())
                || !(promotion ? payload.isEmpty() : carries(payload, stamp.id))) {
            throw new StoreError(RECEIPT_INVALID, "The receipt is not Google Play's purchase of this stamp.");
        }
        if (!usedReceipts.add(token)) {
            throw new StoreError(Constants.ErrorCode.AlreadyConsumedReceipt.getValue(), "The receipt was already used.");
        }
        stamp.status = PURCHASED_STATUS;
        answer.put("stamp_id", stamp.id);
    }

    /** Whether the purchase's payload is the one issued with the stamp. */
    private static boolean carries(String payload, String stampId) {
        try {
            return new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8).contains("\"" + stampId + "\"");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void consume(Map<String, String> params, String ticket, Map<String, Object> answer) {
        boolean restore = "restore".equals(params.get("consume_type"));
        Stamp stamp = stamp(params, ticket, restore ? CONSUMED_STATUS : PURCHASED_STATUS);
        stamp.status = CONSUMED_STATUS;
        stamp.token = "TK" + UUID.randomUUID().toString().replace("-", "");
        answer.put("stamp_token", stamp.token);
        answer.put("product_id", List.of(stamp.productId));
    }

    private void restore(Map<String, String> params, String ticket, Map<String, Object> answer) {
        user(params.get("user_id"), ticket);
        List<Map<String, Object>> restored = new ArrayList<>();
        for (Stamp stamp : stamps.values()) {
            if (stamp.userId.equals(params.get("user_id")) && stamp.status == CONSUMED_STATUS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tx_status", stamp.status);
                item.put("stamp_id", stamp.id);
                item.put("product_ids", List.of(stamp.productId));
                item.put("service_payload", base64(stamp.servicePayload));
                item.put("stamp_payload", base64(stamp.stampParameters));
                restored.add(item);
            }
        }
        answer.put("restore_stamps", restored);
    }

    private static String base64(String text) {
        return text.isEmpty() ? "" : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
