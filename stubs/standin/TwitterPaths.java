// Stand-in for Twitter's API (a sign-in service, which can't be had and is not rebuilt), on the
// stand-in server: the OAuth 1.0a sign-in (a request token; the authorization page, on which the
// stand-in's own user grants the app access at once and which redirects to the callback URL the
// app registered; the access token) and the REST calls of the login plugin (users/show,
// friends/list in pages, statuses/update), answered from the users it holds for the access tokens
// it issued. Starting the server points twitter4j's own settings (its twitter4j.* system
// properties) at it.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.callalin.android.sns.twitter.NPTwitter;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.conf.ConfigurationFactory;

class TwitterPaths {

    private static final Gson GSON = new Gson();
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    /** The stand-in's user, who signs in; the friends follow it in id order. */
    private static final long USER_ID = 2000000001L;
    private static final int FRIENDS = 150;

    /** Request token to its secret and, once the user has authorized the app, the verifier. */
    private final Map<String, String[]> requestTokens = new ConcurrentHashMap<>();
    /** Access token to the user it stands for. */
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> tweets = new ArrayList<>();

    static void register(ToyServer toyServer) {
        TwitterPaths twitter = new TwitterPaths();
        toyServer.server.createContext("/oauth/", twitter::oauth);
        toyServer.server.createContext("/1.1/", twitter::api);
    }

    /**
     * Points twitter4j's REST and OAuth URLs, read from its twitter4j.* settings, at the server;
     * its shared configuration (a request token's authorization page) is read anew each time, as
     * each server has its own port.
     */
    static void setTwitter4jServer(String server) {
        System.setProperty("twitter4j.configurationFactory", Configurations.class.getName());
        System.setProperty("twitter4j.restBaseURL", server + "/1.1/");
        System.setProperty("twitter4j.oauth.requestTokenURL", server + "/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", server + "/oauth/authorize");
        System.setProperty("twitter4j.oauth.authenticationURL", server + "/oauth/authenticate");
        System.setProperty("twitter4j.oauth.accessTokenURL", server + "/oauth/access_token");
    }

    /** twitter4j's shared configuration: its twitter4j.* settings as they are now. */
    public static class Configurations implements ConfigurationFactory {
        @Override
        public Configuration getInstance() {
            return new ConfigurationBuilder().build();
        }

        @Override
        public Configuration getInstance(String configTreePath) {
            return getInstance();
        }

        @Override
        public void dispose() {
        }
    }

    private void oauth(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String token = params.get("oauth_token");
        switch (exchange.getRequestURI().getPath()) {
            case "/oauth/request_token": {
                // Any caller gets a request token here, with no check of the consumer key or the
                // signature, both of which Twitter requires.
                String requestToken = random();
                String secret = random();
                requestTokens.put(requestToken, new String[]{secret, null});
                send(exchange, 200, "text/plain", "oauth_token=" + requestToken + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
                return;
            }
            case "/oauth/authorize":
            case "/oauth/authenticate": {
                String[] pending = token == null ? null : requestTokens.get(token);
                if (pending == null) {
                    send(exchange, 400, "text/html", "<html><body>This page is no longer valid.</body></html>");
                    return;
                }
                pending[1] = random();
                String callback = NPTwitter.CALLBACK_URL + "?oauth_token=" + token + "&oauth_verifier=" + pending[1];
                send(exchange, 200, "text/html", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + callback + "\"></head>"
                        + "<body>@" + screenName(USER_ID) + " authorized the app. <a href=\"" + callback + "\">Back to the app</a></body></html>");
                return;
            }
            case "/oauth/access_token": {
                String[] pending = token == null ? null : requestTokens.remove(token);
                if (pending == null || pending[1] == null || !pending[1].equals(params.get("oauth_verifier"))) {
                    send(exchange, 401, "text/plain", "Invalid request token.");
                    return;
                }
                String accessToken = USER_ID + "-" + random();
                accessTokens.put(accessToken, USER_ID);
                send(exchange, 200, "text/plain", "oauth_token=" + accessToken + "&oauth_token_secret=" + random()
                        + "&user_id=" + USER_ID + "&screen_name=" + screenName(USER_ID));
                return;
            }
            default:
                error(exchange, 404, 34, "Sorry, that page does not exist.");
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        // Only the oauth_token is checked here, against the access tokens this stub issued. The
        // OAuth signature, nonce and timestamp are never verified, unlike Twitter, which rejects a
        // request whose signature does not match the consumer and token secrets.
        Long caller = params.get("oauth_token") == null ? null : accessTokens.get(params.get("oauth_token"));
        if (caller == null) {
            error(exchange, 401, 89, "Invalid or expired token.");
            return;
        }
        switch (exchange.getRequestURI().getPath()) {
            case "/1.1/users/show.json": {
                // Only user_id is read here. A lookup by screen_name, which Twitter accepts, falls
                // to id 0 in this stub and gets the 404.
                long id = Long.parseLong(params.getOrDefault("user_id", "0"));
                if (!isUser(id)) {
                    error(exchange, 404, 50, "User not found.");
                    return;
                }
                json(exchange, user(id));
                return;
            }
            case "/1.1/friends/list.json": {
                long id = Long.parseLong(params.getOrDefault("user_id", String.valueOf(caller)));
                // The count is not capped in this stub, while Twitter returns at most 200 users a
                // page.
                int count = Integer.parseInt(params.getOrDefault("count", "20"));
                long cursor = Long.parseLong(params.getOrDefault("cursor", "-1"));
                int friends = id == USER_ID ? FRIENDS : 0;
                // The cursor is a plain index into the friend list here, whereas Twitter's cursors
                // are opaque values.
                int from = cursor == -1 ? 0 : (int) Math.min(cursor, friends);
                int to = Math.min(friends, from + count);
                List<Map<String, Object>> users = new ArrayList<>();
                for (int i = from; i < to; i++) {
                    users.add(user(friendId(i)));
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("users", users);
                page.put("next_cursor", to < friends ? to : 0);
                page.put("previous_cursor", from == 0 ? 0 : -from);
                json(exchange, page);
                return;
            }
            case "/1.1/statuses/update.json": {
                Map<String, Object> tweet = new LinkedHashMap<>();
                // Every status is accepted in this stub, including an empty or repeated one, while
                // Twitter rejects a duplicate status with error 187.
                synchronized (tweets) {
                    tweet.put("id", 3000000000L + tweets.size() + 1);
                    tweet.put("text", params.getOrDefault("status", ""));
                    tweet.put("created_at", date(new Date()));
                    tweet.put("user", user(caller));
                    tweets.add(tweet);
                }
                json(exchange, tweet);
                return;
            }
            default:
                error(exchange, 404, 34, "Sorry, that page does not exist.");
        }
    }

    private static boolean isUser(long id) {
        return id == USER_ID || (id >= friendId(0) && id <= friendId(FRIENDS - 1));
    }

    private static long friendId(int index) {
        return USER_ID + 100 + index;
    }

    private static String screenName(long id) {
        return id == USER_ID ? "robin_standin" : "friend" + (id - friendId(0) + 1);
    }

    private static Map<String, Object> user(long id) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("id_str", String.valueOf(id));
        user.put("screen_name", screenName(id));
        user.put("name", id == USER_ID ? "Robin Stand-in" : "Friend " + (id - friendId(0) + 1));
        user.put("profile_image_url", "http://pbs.standin.invalid/profile_images/" + id + "/normal.png");
        user.put("created_at", date(new Date(1262304000000L + (id % 1000) * 86400000L)));
        user.put("friends_count", id == USER_ID ? FRIENDS : 0);
        return user;
    }

    private static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** The query's, the form body's and the OAuth header's parameters, decoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        decode(body.toString(StandardCharsets.UTF_8), params);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("OAuth ")) {
            Matcher matcher = OAUTH_PARAM.matcher(authorization);
            while (matcher.find()) {
                params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                into.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        send(exchange, status, "application/json", GSON.toJson(Map.of("errors", List.of(error))));
    }

    private static void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", GSON.toJson(answer));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
