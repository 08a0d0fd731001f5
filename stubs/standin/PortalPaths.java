// Stand-in for the portals behind the two portal login plugins, which can't be had: the OAuth
// service of the portal login (its login page, and the token, user and logout API), the web
// account's member pages (join, find id or password, real-name check) and the toy API paths of the
// web account (its serial number, the encryptions for its pages). Plain HTML pages and the JSON
// the result classes parse; the accounts, the client products and the issued tickets and tokens
// live in memory. The setting "toy.server" points the plugins' hosts here, as it does the toy API.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.util.NXCrypto.NXCrypto;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kr.co.callalin.npaccount.auth.request.NXToyGetNexonSNByNXKLoginRequest;
import kr.co.callalin.npaccount.auth.result.model.NXToyNexonUserInfo;

public class PortalPaths {

    /** A portal account: its id, password, serial number and the email it signed up with. */
    static final class Account {
        final String id;
        String password;
        final long number;
        final String email;

        Account(String id, String password, long number, String email) {
            this.id = id;
            this.password = password;
            this.number = number;
            this.email = email;
        }
    }

    /** An issued access token, its refresh token and the account and product it was issued to. */
    private static final class Grant {
        final Account account;
        final String productId;
        final String refreshToken = newKey();

        Grant(Account account, String productId) {
            this.account = account;
            this.productId = productId;
        }
    }

    private static final Gson GSON = new Gson();
    private static final int TOKEN_SECONDS = 3600;

    // OAuth error codes of the portal API, as NPNexonNet.getNXNetErrorCode maps them.
    private static final int INVALID_USER_ID = 21;
    private static final int INVALID_CLIENT_OR_SECRET = 25;
    private static final int INVALID_ACCESS = 52;
    private static final int INVALID_TICKET = 55;

    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, String> products = new ConcurrentHashMap<>();
    private static final Map<String, Grant> tickets = new ConcurrentHashMap<>();
    private static final Map<String, Grant> tokens = new ConcurrentHashMap<>();
    private static final AtomicLong numbers = new AtomicLong(100000);
    /** What the encryption paths sealed: the join page's prefilled details, the real-name check's npsn. */
    private static final Map<String, Map<String, Object>> sealed = new ConcurrentHashMap<>();

    /** Adds the portal's paths to a new stand-in server; the portal starts empty with it. */
    static void register(ToyServer server) {
        accounts.clear();
        products.clear();
        tickets.clear();
        tokens.clear();
        sealed.clear();
        server.server.createContext("/auth/", PortalPaths::oauth);
        server.server.createContext("/users/me/", PortalPaths::oauthUser);
        server.server.createContext("/mobile/", PortalPaths::memberPages);
        server.toy(NXToyGetNexonSNByNXKLoginRequest.PATH, true, PortalPaths::serialNumber);
        server.toy("/sdk/encryptForJoinNXKWithGPlus.nx", true, call -> seal(call, call.params.get("email") == null ? null : call.params));
        server.toy("/sdk/encryptForNXKRealNameAuthentication.nx", false, call -> seal(call, Map.of("npsn", call.npsn)));
    }

    /** Opens a portal account, as its sign-up would. */
    public static void addAccount(String id, String password) {
        accounts.put(id, new Account(id, password, numbers.incrementAndGet(), null));
    }

    /** Registers a game as a client of the OAuth service, with the secret key it is given. */
    public static void addProduct(String productId, String secretKey) {
        products.put(productId, secretKey);
    }

    /** Lets an access token run out, as time does on the real service. */
    public static void expireToken(String token) {
        tokens.remove(token);
    }

    /**
     * The web account whose id and password a toy sign-in gives (an email id's password comes as
     * its HMAC), or null.
     */
    static String webAccountUser(String id, String password) {
        Account account = id == null ? null : accounts.get(id);
        try {
            return account != null && (account.password.equals(password)
                    || NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", account.password).equals(password)) ? id : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A web account's profile, as the user info of its user gives it: its serial number, its id as its name, a picture. */
    static NXToyNexonUserInfo profile(String id, String base) {
        Account account = accounts.get(id);
        NXToyNexonUserInfo profile = new NXToyNexonUserInfo();
        profile.NexonSN = account.number;
        profile.NickName = account.id;
        profile.NexonProfileThumbnailImageUrl_130 = base + "/images/profile.png";
        return profile;
    }

    /** The user number of a portal login's toy sign-in, when its access token is that user's; else null. */
    static String tokenUser(String userNo, String token) {
        Grant grant = token == null ? null : tokens.get(token);
        return grant != null && String.valueOf(grant.account.number).equals(userNo) ? userNo : null;
    }

    // --- the OAuth service: /auth/login (page), /auth/token, /auth/logout, /users/me/* ---

    private static void oauth(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> params = post ? form(exchange) : query(exchange);
        if (path.equals("/auth/login")) {
            loginPage(exchange, params, post);
        } else if (path.equals("/auth/token") && post) {
            issueToken(exchange, params);
        } else if (path.equals("/auth/token")) {
            Grant grant = bearer(exchange);
            if (grant != null) {
                json(exchange, 200, Map.of("product_id", grant.productId));
            }
        } else if (path.equals("/auth/logout") && post) {
            tokens.remove(String.valueOf(params.get("token")));
            json(exchange, 200, Map.of());
        } else {
            oauthError(exchange, 404, 2, "invalid_endpoint", "Unknown endpoint " + path);
        }
    }

    /**
     * The login page of a product: a form for the id and password; a right pair redirects to the
     * product's redirect URI with a one-time ticket, a wrong one shows the page again with an
     * error.
     */
    private static void loginPage(HttpExchange exchange, Map<String, String> params, boolean post) throws IOException {
        String productId = params.getOrDefault("prod_id", "");
        String redirectUri = params.getOrDefault("redirect_uri", "");
        if (!products.containsKey(productId) || redirectUri.isEmpty()) {
            html(exchange, 400, "<p>Unknown product or no redirect URI.</p>");
            return;
        }
        String error = "";
        if (post) {
            Account account = accounts.get(params.getOrDefault("id", ""));
            if (account != null && account.password.equals(params.get("password"))) {
                String ticket = newKey();
                tickets.put(ticket, new Grant(account, productId));
                exchange.getResponseHeaders().set("Location", redirectUri + "?ticket=" + ticket);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            error = "<p class=\"error\">The id or password is wrong.</p>";
        }
        html(exchange, 200, error
                + "<form method=\"post\" action=\"/auth/login\">"
                + "<input type=\"hidden\" name=\"prod_id\" value=\"" + escape(productId) + "\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + escape(redirectUri) + "\">"
                + "<input name=\"id\" placeholder=\"ID\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Log in</button></form>");
    }

    /** Exchanges a ticket, or a refresh token, for a new access token of the same account. */
    private static void issueToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String productId = params.getOrDefault("product_id", "");
        String secret = products.get(productId);
        if (secret == null || !secret.equals(params.get("secret_key"))) {
            oauthError(exchange, 400, INVALID_CLIENT_OR_SECRET, "invalid_client", "Invalid product id or secret key.");
            return;
        }
        Grant old;
        if ("refresh_token".equals(params.get("grant_type"))) {
            old = null;
            for (Map.Entry<String, Grant> entry : tokens.entrySet()) {
                if (entry.getValue().refreshToken.equals(params.get("refresh_token"))) {
                    old = tokens.remove(entry.getKey());
                }
            }
        } else {
            old = tickets.remove(params.getOrDefault("ticket", ""));
        }
        if (old == null || !old.productId.equals(productId)) {
            oauthError(exchange, 400, INVALID_TICKET, "invalid_grant", "Invalid or used ticket or refresh token.");
            return;
        }
        Grant grant = new Grant(old.account, productId);
        String token = newKey();
        tokens.put(token, grant);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("refresh_token", grant.refreshToken);
        answer.put("expires_in", String.valueOf(TOKEN_SECONDS));
        answer.put("ticket_type", "login");
        json(exchange, 200, answer);
    }

    /** The account behind the bearer token: its id and number, or its profile name. */
    private static void oauthUser(HttpExchange exchange) throws IOException {
        Grant grant = bearer(exchange);
        if (grant == null) {
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_no", String.valueOf(grant.account.number));
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/users/me/userid")) {
            answer.put("user_id", grant.account.id);
        } else if (path.equals("/users/me/profilename")) {
            // No profile name is ever set here, so each account shows the default one.
            answer.put("profile_name", "Player" + grant.account.number);
            answer.put("is_default", true);
        } else {
            oauthError(exchange, 404, INVALID_USER_ID, "invalid_endpoint", "Unknown endpoint " + path);
            return;
        }
        json(exchange, 200, answer);
    }

    /** The grant of the request's bearer token; answers 401 and gives null when there is none. */
    private static Grant bearer(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = header == null ? null : tokens.get(header.replaceFirst("(?i)^bearer ", ""));
        if (grant == null) {
            oauthError(exchange, 401, INVALID_ACCESS, "invalid_token", "Invalid or expired access token.");
        }
        return grant;
    }

    private static void oauthError(HttpExchange exchange, int status, int code, String type, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("type", type);
        error.put("message", message);
        json(exchange, status, Map.of("error", error));
    }

    // --- the web account: the serial number of an id and password, the encryptions for its pages ---

    private static void serialNumber(ToyServer.Call call) {
        Account account = accounts.get(String.valueOf(call.params.get("userID")));
        if (account == null || !account.password.equals(call.params.get("passwd"))) {
            call.fail(NXToyErrorCode.EMAIL_LOGIN_PASSWORD_INVALID, "Wrong id or password.");
            return;
        }
        call.result.put("nexonSN", account.number);
    }

    /** Seals details for a member page, which gets them back by the answer's "encrypt" key. */
    private static void seal(ToyServer.Call call, Map<String, Object> details) {
        if (details == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "Need email information");
            return;
        }
        String key = newKey();
        sealed.put(key, details);
        call.result.put("encrypt", key);
    }

    // --- the member pages: join, find id, find password, real-name check ---

    /**
     * Each page is a form that posts to itself; its answer ends in a link to "nxp://webviewclose",
     * the address that closes the app's web view.
     */
    private static void memberPages(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> params = query(exchange);
        if (post) {
            params.putAll(form(exchange));
        }
        Map<String, Object> details = sealed.getOrDefault(params.getOrDefault("appcrypt", ""), Map.of());
        String close = "<p><a href=\"nxp://webviewclose\">Close</a></p>";
        if (path.equals("/mobile/join/mobilejoin.aspx")) {
            String id = params.getOrDefault("id", "");
            if (post && !id.isEmpty() && !accounts.containsKey(id) && !params.getOrDefault("password", "").isEmpty()) {
                accounts.put(id, new Account(id, params.get("password"), numbers.incrementAndGet(), params.get("email")));
                html(exchange, 200, "<p>Welcome, " + escape(id) + ".</p>" + close);
                return;
            }
            html(exchange, 200, (post ? "<p class=\"error\">Choose another id, and a password.</p>" : "")
                    + "<form method=\"post\"><input name=\"id\" placeholder=\"ID\"><input name=\"password\" type=\"password\">"
                    + "<input name=\"email\" value=\"" + escape(String.valueOf(details.getOrDefault("email", ""))) + "\">"
                    + "<input name=\"nickname\" value=\"" + escape(String.valueOf(details.getOrDefault("nickname", ""))) + "\">"
                    + "<button type=\"submit\">Sign up</button></form>" + close);
        } else if (path.equals("/mobile/find/findid.aspx")) {
            StringBuilder found = new StringBuilder();
            for (Account account : accounts.values()) {
                if (post && account.email != null && account.email.equals(params.get("email"))) {
                    found.append("<p>Your ID: ").append(escape(account.id)).append("</p>");
                }
            }
            html(exchange, 200, (post && found.length() == 0 ? "<p class=\"error\">No account has this email.</p>" : found)
                    + "<form method=\"post\"><input name=\"email\" placeholder=\"Email\"><button type=\"submit\">Find ID</button></form>" + close);
        } else if (path.equals("/mobile/find/findpwd.aspx")) {
            Account account = accounts.get(params.getOrDefault("id", ""));
            if (post && account != null && account.email != null && account.email.equals(params.get("email"))) {
                account.password = newKey().substring(0, 10);
                html(exchange, 200, "<p>Your new password: " + account.password + "</p>" + close);
                return;
            }
            html(exchange, 200, (post ? "<p class=\"error\">No account has this id and email.</p>" : "")
                    + "<form method=\"post\"><input name=\"id\" placeholder=\"ID\"><input name=\"email\" placeholder=\"Email\">"
                    + "<button type=\"submit\">Find password</button></form>" + close);
        } else if (path.equals("/mobile/verify/realname.aspx") && details.containsKey("npsn")) {
            if (post && !params.getOrDefault("name", "").isEmpty() && !params.getOrDefault("birthday", "").isEmpty()) {
                html(exchange, 200, "<p>Your identity is checked.</p><p><a href=\"nxp://realnamesuccess\">Continue</a></p>" + close);
                return;
            }
            html(exchange, 200, "<form method=\"post\"><input name=\"name\" placeholder=\"Name\">"
                    + "<input name=\"birthday\" placeholder=\"Birthday\"><button type=\"submit\">Check</button></form>" + close);
        } else {
            html(exchange, 404, "<p>No such page.</p>" + close);
        }
    }

    // --- helpers ---

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static void json(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, status, ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
