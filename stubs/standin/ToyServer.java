// Stand-in for the SDK's servers (the toy API, push, store and page hosts), which can't be had:
// a small HTTP server on 127.0.0.1 that answers the paths the jobs call, with the JSON the result
// classes parse, and keeps the little state the flows need. Starting it sets the setting
// "toy.server", which points every base URL of the SDK at it, twitter4j's own settings of Twitter's
// URLs, and, when unset, "toy.commonKey", the fixed key the SDK shares with its server (a new
// random one).
package standin;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXByteUtil;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToyServer {

    /** One toy API call: the caller's npsn and parameters, and the answer's "result" to fill. */
    public static class Call {
        public final long npsn;
        public final Map<String, Object> params;
        final Headers headers;
        public final Map<String, Object> result = new LinkedHashMap<>();
        int errorCode;
        String errorText = "";
        int httpStatus = 200;

        Call(long npsn, Map<String, Object> params, Headers headers) {
            this.npsn = npsn;
            this.params = params;
            this.headers = headers;
        }

        /** Answers with an error code in the body (HTTP 200), as the toy server reports failures of a call. */
        public void fail(NXToyErrorCode code, String text) {
            errorCode = code.getCode();
            errorText = text;
        }

        /** Answers with an HTTP error status and the error in the body. */
        public void reject(int status, NXToyErrorCode code, String text) {
            fail(code, text);
            httpStatus = status;
        }
    }

    interface Handler {
        void handle(Call call);
    }

    private static final Gson GSON = new Gson();

    final HttpServer server;
    private final Map<String, Handler> toyPaths = new HashMap<>();
    /** Paths that answer without a valid npToken. */
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();
    /** The users of the service. */
    public final AccountPaths accounts;
    /** The store server's stamps. */
    public final StorePaths store;
    /** The service's terms and the users' answers and policies. */
    public final TermsPaths terms;
    /** The users' push tokens and settings. */
    public final PushPaths push;
    /** The plates, banners, promotions, coupons and pages of the service. */
    public final PlatesPaths plates;
    /** The users' second passwords. */
    public final SecondPasswordPaths secondPassword;

    private ToyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        toy("/sdk/createNPToken.nx", true, this::createToken);
        toy("/sdk/getCountry.nx", true, this::country);
        AnalyticsPaths.register(this, server);
        PortalPaths.register(this);
        accounts = AccountPaths.register(this);
        GameCenterPaths.register(this);
        BackupPaths.register(this);
        secondPassword = SecondPasswordPaths.register(this);
        TwitterPaths.register(this);
        HitPaths.register(this);
        SNSPaths.register(this);
        LegoIdPaths.register(this);
        store = StorePaths.register(this, server);
        ProviderPaths.register(this);
        terms = TermsPaths.register(this);
        push = PushPaths.register(this);
        plates = PlatesPaths.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1 and points the SDK at it. */
    public static ToyServer start() throws IOException {
        ToyServer toyServer = new ToyServer();
        toyServer.server.start();
        System.setProperty("toy.server", toyServer.url());
        TwitterPaths.setTwitter4jServer(toyServer.url());
        if (System.getProperty("toy.commonKey") == null) {
            System.setProperty("toy.commonKey", UUID.randomUUID().toString().replace("-", ""));
        }
        return toyServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The mails that the service sent and that wait to be opened, newest first: each its subject and its link's action. */
    private final List<Map.Entry<String, Runnable>> mails = new CopyOnWriteArrayList<>();

    /** Mails the user (the start prints "mail <address>: <subject>"); opening it follows its link. */
    void mail(String address, String subject, Runnable link) {
        mails.add(0, Map.entry(subject, link));
        Engine.print("mail " + address + ": " + subject);
    }

    /** The user opens the newest mail of the subject and follows its link; false when none waits. */
    public boolean openMail(String subject) {
        for (Map.Entry<String, Runnable> mail : mails) {
            if (mail.getKey().equals(subject) && mails.remove(mail)) {
                mail.getValue().run();
                return true;
            }
        }
        return false;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The npToken the server holds for an npsn, or null. */
    public String tokenOf(long npsn) {
        return tokens.get(npsn);
    }

    /** The npsn whose token this is, or 0. */
    public long npsnOf(String token) {
        for (Map.Entry<Long, String> issued : tokens.entrySet()) {
            if (issued.getValue().equals(token)) {
                return issued.getKey();
            }
        }
        return 0;
    }

    /** Lets the token of an npsn run out, as time does on the real server. */
    public void expireToken(long npsn) {
        tokens.remove(npsn);
    }

    void toy(String path, boolean withoutToken, Handler handler) {
        toyPaths.put(path, handler);
        open.put(path, withoutToken);
    }

    /** Issues a new token to the caller; an unknown caller (no npsn) is not valid. */
    private void createToken(Call call) {
        if (call.npsn <= 0) {
            call.reject(400, NXToyErrorCode.TOYSERVER_AUTH_NOT_VALID, "No session to create a token for.");
            return;
        }
        call.result.put("npToken", issueToken(call.npsn));
    }

    /** Mobile country codes of the networks the server knows, and their countries. */
    private static final Map<Integer, String> MCC = Map.of(450, "KR", 440, "JP", 460, "CN", 466, "TW",
            310, "US", 311, "US", 234, "GB", 262, "DE", 208, "FR", 505, "AU");

    /** Locates the caller by its mobile network, else by the country its device is set to. */
    private void country(Call call) {
        int mcc = ((Number) call.params.getOrDefault("mcc", 0)).intValue();
        String country = MCC.getOrDefault(mcc, call.headers.getFirst("acceptCountry"));
        if (country == null || country.isEmpty()) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The country can't be located.");
            return;
        }
        call.result.put("country", country);
    }

    String issueToken(long npsn) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(npsn, token);
        return token;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/") && exchange.getRequestMethod().equals("GET")) {
                // the web shop's host, whose root is the shop's page (the log collector's root takes POSTs)
                plates.shop(exchange);
                return;
            }
            Handler handler = toyPaths.get(path);
            if (handler == null) {
                send(exchange, 404, error(NXToyErrorCode.INVALID_ARGS, "Unknown path " + path));
                return;
            }
            serveToy(exchange, path, handler);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, GSON.toJson(Map.of("error", String.valueOf(e))).getBytes());
        }
    }

    /**
     * A toy API call: the npparams header and the body come encrypted with NONE, NPSN or COMMON
     * (the request's type); the answer goes back encrypted the same way.
     */
    private void serveToy(HttpExchange exchange, String path, Handler handler) throws IOException {
        String npsnHeader = exchange.getRequestHeaders().getFirst("npsn");
        long npsn = npsnHeader == null ? 0 : Long.parseLong(npsnHeader);
        String npparamsHex = exchange.getRequestHeaders().getFirst("npparams");
        byte[] npparamsBytes = npparamsHex == null ? new byte[0] : NXByteUtil.HexStringToBytes(npparamsHex);
        NXToyCryptoType type = detect(npparamsBytes, npsn);
        Map<String, Object> npparams = type == null ? new HashMap<>() : parse(new NXCrypto().decrypt(npparamsBytes, type, npsn));
        if (type == null) {
            type = NXToyCryptoType.NONE;
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, Object> params = body.length == 0 ? new HashMap<>() : parse(new NXCrypto().decrypt(body, type, npsn));

        Call call = new Call(npsn, params, exchange.getRequestHeaders());
        String token = (String) npparams.get("npToken");
        if (!open.get(path) && (token == null || !token.equals(tokens.get(npsn)))) {
            call.fail(NXToyErrorCode.TOYSERVER_TOKEN_EXPIRED, "Token expired.");
        } else {
            handler.handle(call);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", call.errorCode);
        answer.put("errorText", call.errorText);
        answer.put("errorDetail", call.errorText);
        if (call.httpStatus != 200) {
            send(exchange, call.httpStatus, GSON.toJson(answer).getBytes());
            return;
        }
        answer.put("result", call.result);
        send(exchange, 200, new NXCrypto().encrypt(GSON.toJson(answer).getBytes(), type, npsn));
    }

    /** The crypto type under which the npparams bytes read as a JSON object, or null. */
    private static NXToyCryptoType detect(byte[] npparams, long npsn) {
        for (NXToyCryptoType type : new NXToyCryptoType[]{NXToyCryptoType.NONE, NXToyCryptoType.NPSN, NXToyCryptoType.COMMON}) {
            try {
                parse(new NXCrypto().decrypt(npparams, type, npsn));
                return type;
            } catch (RuntimeException wrongType) {
                // try the next type
            }
        }
        return null;
    }

    private static Map<String, Object> parse(byte[] json) {
        Map<String, Object> map = GSON.fromJson(new String(json), new TypeToken<Map<String, Object>>() {}.getType());
        if (map == null) {
            throw new IllegalArgumentException("not a JSON object");
        }
        return map;
    }

    private static byte[] error(NXToyErrorCode code, String text) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", code.getCode());
        answer.put("errorText", text);
        answer.put("errorDetail", text);
        return GSON.toJson(answer).getBytes();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
