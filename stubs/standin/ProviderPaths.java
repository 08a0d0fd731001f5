// Stand-in for the services behind the other login providers, which can't be had: the toy
// server's email accounts (is an email registered, sign-up, the password reset mail, the account's
// user info), and the OAuth services of Daum and Naver (sign-in services, not rebuilt: the device's
// own user of each grants the app access at once; Daum's authorization hands the token to the
// app's callback address, Naver's gives a code that the app exchanges for tokens, which it can
// refresh and revoke). It keeps the accounts, the mails it sent and the tokens it issued, and
// vouches for them when the toy server signs in a Naver (3) or Daum (5) login. The setting
// "toy.server" points the plugins' hosts here, as it does the toy API.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProviderPaths {

    /** The user of the device on each OAuth service. */
    static final String DAUM_USER = "daum-standin-user";
    static final String NAVER_USER = "naver-standin-user";
    private static final int TOKEN_SECONDS = 3600;

    /** A token's user and when it expires (ms). */
    private static final class Grant {
        final String user;
        final String clientId;
        final long expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;

        Grant(String user, String clientId) {
            this.user = user;
            this.clientId = clientId;
        }

        boolean valid() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    private static final List<String[]> mails = new CopyOnWriteArrayList<>();

    private final ToyServer server;
    private final Map<String, Grant> daumTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> naverCodes = new ConcurrentHashMap<>();
    private final Map<String, Grant> naverTokens = new ConcurrentHashMap<>();
    /** Naver's refresh tokens, to the user and client they were issued to. */
    private final Map<String, Grant> naverRefreshTokens = new ConcurrentHashMap<>();

    private ProviderPaths(ToyServer server) {
        this.server = server;
    }

    static void register(ToyServer server) {
        ProviderPaths paths = new ProviderPaths(server);
        mails.clear();
        server.toy("/sdk/isRegisteredNPAA.nx", true, paths::isRegistered);
        server.toy("/sdk/signUpNPAA.nx", true, paths::signUp);
        server.toy("/sdk/requestResetPasswordNPAA.nx", true, paths::resetPassword);
        server.server.createContext("/auth/me.nx", paths::emailUserInfo);
        server.server.createContext("/oauth2/", paths::daum);
        server.server.createContext("/oauth2.0/", paths::naver);
        server.accounts.providers.put(3, (id, token) -> paths.user(paths.naverTokens, token));
        server.accounts.providers.put(5, (id, token) -> paths.user(paths.daumTokens, token));
    }

    /** The mails the password reset sent: each its address and the key of its reset link. */
    public static List<String[]> mails() {
        return mails;
    }

    // --- the toy server's email accounts ---

    private void isRegistered(ToyServer.Call call) {
        call.result.put("isRegistered", server.accounts.account(4, (String) call.params.get("userID")) == null ? 0 : 1);
    }

    /** Opens an email account (for the guest that signs up, who keeps its data) and signs it in. */
    private void signUp(ToyServer.Call call) {
        String email = (String) call.params.get("userID");
        String passwd = (String) call.params.get("passwd");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || passwd == null || passwd.length() < 6) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "Enter an email address and a password of 6 characters or more.");
        } else if (server.accounts.account(4, email) != null) {
            call.fail(NXToyErrorCode.ALREADY_USING_EMAIL, "The email is already signed up.");
        } else {
            server.accounts.loggedIn(call, server.accounts.open(call, 4, email, passwd));
        }
    }

    /** Mails a link to reset the password to a signed-up email. */
    private void resetPassword(ToyServer.Call call) {
        String email = (String) call.params.get("userID");
        if (server.accounts.account(4, email) == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No account has this email.");
            return;
        }
        mails.add(new String[]{email, PortalPaths.newKey()});
    }

    /** The email account of the bearer npToken (the caller's npsn's), as plain JSON. */
    private void emailUserInfo(HttpExchange exchange) throws IOException {
        String npsn = exchange.getRequestHeaders().getFirst("npsn");
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        AccountPaths.Account account = npsn == null ? null : server.accounts.account(Long.parseLong(npsn));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (account == null || header == null || !header.equals("Bearer " + server.tokenOf(account.npsn))) {
            answer.put("errorCode", NXToyErrorCode.TOYSERVER_TOKEN_EXPIRED.getCode());
            answer.put("errorText", "Token expired.");
        } else if (account.memType != 4) {
            answer.put("errorCode", NXToyErrorCode.INVALID_ARGS.getCode());
            answer.put("errorText", "Not an email account.");
        } else {
            answer.put("errorCode", 0);
            answer.put("errorText", "");
            answer.put("npsn", String.valueOf(account.npsn));
            answer.put("verified", 1);
            answer.put("auth_type", "email");
            answer.put("email", account.id);
            answer.put("extend", Map.of("id", account.id));
        }
        PortalPaths.json(exchange, 200, answer);
    }

    // --- Daum's OAuth (implicit grant): /oauth2/authorize, /oauth2/authorized ---

    /**
     * The authorization: for the app's own callback address ("daum-<client id>://oauth"), the
     * device's user grants access at once; the token goes to the callback in its fragment, through
     * a page that says so ("/oauth2/authorized?...&redirect_uri=<callback>#access_token=...").
     */
    private void daum(HttpExchange exchange) throws IOException {
        Map<String, String> params = PortalPaths.query(exchange);
        String redirectUri = params.getOrDefault("redirect_uri", "");
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/oauth2/authorize")) {
            String clientId = params.getOrDefault("client_id", "");
            if (clientId.isEmpty() || !redirectUri.equalsIgnoreCase("daum-" + clientId + "://oauth")) {
                PortalPaths.html(exchange, 400, "<p>Unknown client or callback address.</p>");
            } else if (!"token".equals(params.get("response_type"))) {
                redirect(exchange, redirectUri + "#error=unsupported_response_type");
            } else {
                String token = PortalPaths.newKey();
                daumTokens.put(token, new Grant(DAUM_USER, clientId));
                redirect(exchange, server.url() + "/oauth2/authorized?token=" + token + "&redirect_uri=" + redirectUri + "#" + fragment(token));
            }
        } else if (path.equals("/oauth2/authorized") && daumTokens.containsKey(params.getOrDefault("token", ""))
                && redirectUri.equalsIgnoreCase("daum-" + daumTokens.get(params.get("token")).clientId + "://oauth")) {
            String callback = PortalPaths.escape(redirectUri + "#" + fragment(params.get("token")));
            PortalPaths.html(exchange, 200, "<meta http-equiv=\"refresh\" content=\"0;url=" + callback + "\">"
                    + "<p>" + DAUM_USER + " allowed the app. <a href=\"" + callback + "\">Back to the app</a></p>");
        } else {
            PortalPaths.html(exchange, 404, "<p>No such page.</p>");
        }
    }

    private String fragment(String token) {
        long seconds = (daumTokens.get(token).expiresAt - System.currentTimeMillis()) / 1000;
        return "access_token=" + token + "&token_type=bearer&expires_in=" + seconds;
    }

    // --- Naver's OAuth (authorization code): /oauth2.0/authorize, /oauth2.0/token ---

    private void naver(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/oauth2.0/authorize")) {
            Map<String, String> params = PortalPaths.query(exchange);
            String clientId = params.getOrDefault("client_id", "");
            String redirectUri = params.getOrDefault("redirect_uri", "");
            String state = PortalPaths.encode(params.getOrDefault("state", ""));
            // Any non-empty callback address is accepted here, and a missing state becomes an
            // empty one. Naver's authorization instead requires the state and refuses a
            // redirect_uri that does not match the callback registered for the client.
            if (clientId.isEmpty() || redirectUri.isEmpty()) {
                PortalPaths.html(exchange, 400, "<p>Unknown client or callback address.</p>");
            } else if (!"code".equals(params.get("response_type"))) {
                redirect(exchange, redirectUri + "?error=invalid_request&error_description=response_type&state=" + state);
            } else {
                String code = PortalPaths.newKey();
                naverCodes.put(code, new Grant(NAVER_USER, clientId));
                redirect(exchange, redirectUri + "?code=" + code + "&state=" + state);
            }
        } else if (path.equals("/oauth2.0/token") && "POST".equals(exchange.getRequestMethod())) {
            naverToken(exchange, PortalPaths.form(exchange));
        } else {
            PortalPaths.html(exchange, 404, "<p>No such page.</p>");
        }
    }

    /** Issues tokens for a code or a refresh token, or revokes an access token ("delete"). */
    private void naverToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String clientId = params.getOrDefault("client_id", "");
        String grantType = params.getOrDefault("grant_type", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        // Any non-empty client secret passes in this stub. Naver checks the secret against the one
        // issued to the client and answers invalid_client when they differ.
        if (clientId.isEmpty() || params.getOrDefault("client_secret", "").isEmpty()) {
            answer.put("error", "invalid_client");
            answer.put("error_description", "no client id or secret");
        } else if (grantType.equals("delete")) {
            String token = params.getOrDefault("access_token", "");
            Grant grant = naverTokens.get(token);
            if (grant == null || !grant.clientId.equals(clientId)) {
                answer.put("error", "invalid_request");
                answer.put("error_description", "invalid access token");
            } else {
                naverTokens.remove(token);
                naverRefreshTokens.values().removeIf(refresh -> refresh.user.equals(grant.user) && refresh.clientId.equals(clientId));
                answer.put("access_token", token);
                answer.put("result", "success");
            }
        } else {
            boolean refresh = grantType.equals("refresh_token");
            Grant old = refresh ? naverRefreshTokens.get(params.getOrDefault("refresh_token", ""))
                    : grantType.equals("authorization_code") ? naverCodes.remove(params.getOrDefault("code", "")) : null;
            if (old == null || !old.clientId.equals(clientId)) {
                answer.put("error", "invalid_request");
                answer.put("error_description", "invalid " + (refresh ? "refresh token" : "code"));
            } else {
                Grant grant = new Grant(old.user, clientId);
                String token = PortalPaths.newKey();
                naverTokens.put(token, grant);
                answer.put("access_token", token);
                if (!refresh) {
                    String refreshToken = PortalPaths.newKey();
                    naverRefreshTokens.put(refreshToken, grant);
                    answer.put("refresh_token", refreshToken);
                }
                answer.put("token_type", "bearer");
                answer.put("expires_in", String.valueOf(TOKEN_SECONDS));
            }
        }
        PortalPaths.json(exchange, 200, answer);
    }

    /** The user of a valid token ("Bearer " before it or not), or null. */
    private String user(Map<String, Grant> tokens, String token) {
        Grant grant = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", ""));
        return grant != null && grant.valid() ? grant.user : null;
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }
}
