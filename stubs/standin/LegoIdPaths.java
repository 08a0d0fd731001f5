// Stand-in for the LEGO ID identity service behind the LEGO SDK and NPLegoId, which can't be had:
// the app's and the endpoints' configuration, the login page (small HTML whose redirect signs the
// service's player in) and the registration address (whose redirect signs a new player up), both
// setting the session cookies that the SDK's web screen waits for, the current user of a session,
// the logout (which ends the session and expires its cookies in its answer), the partner token
// that NPLegoIdAccessToken asks for, and the legal pages. Players and sessions live in memory. The
// setting "toy.server" points the SDK's hosts here, as it does the toy API.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class LegoIdPaths {

    /** The session cookies' names, as the endpoint configuration gives them. */
    static final String SESSION_COOKIE = "LegoIdSession";
    static final String VERSION_COOKIE = "LegoIdVersion";
    private static final String LOGIN_COOKIE = "LID1";

    /** A LEGO ID player. */
    static final class Player {
        final String id = UUID.randomUUID().toString();
        final String name;

        Player(String name) {
            this.name = name;
        }
    }

    private final String base;
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Map<String, Player> sessions = new ConcurrentHashMap<>();
    /** How many times the endpoint configuration was asked for, since the server started. */
    public static final AtomicInteger configurations = new AtomicInteger();

    private LegoIdPaths(String base) {
        this.base = base;
        players.add(new Player("brick_builder"));
    }

    /** Adds the identity service's paths to a new stand-in server; it starts with one player. */
    static LegoIdPaths register(ToyServer server) {
        LegoIdPaths paths = new LegoIdPaths(server.url());
        configurations.set(0);
        server.server.createContext("/legoid/", paths::serve);
        server.server.createContext("/account/v1/partnertoken/", paths::partnerToken);
        return paths;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/legoid/".length());
        String experience = PortalPaths.query(exchange).getOrDefault("experience", "");
        String[] parts = path.split("/");
        switch (parts[0]) {
            case "apps":
                PortalPaths.json(exchange, 200, Map.of("Experience", parts[1].replace(".json", ""),
                        "LegoIdEndpoints", Map.of("legoidconfiguration", base + "/legoid/configuration/en-us.json")));
                break;
            case "configuration":
                configurations.incrementAndGet();
                PortalPaths.json(exchange, 200, configuration(parts[1].replace(".json", "")));
                break;
            case "login":
                PortalPaths.html(exchange, 200, "<h1>LEGO ID</h1><p>Log in as " + players.get(0).name + "</p>"
                        + refresh(base + "/legoid/signin?experience=" + PortalPaths.encode(experience)));
                break;
            case "signin":
                startSession(exchange, players.get(0));
                break;
            case "register":
                // The new player's session replaces any other in the cookies before a page shows.
                Player player = new Player("builder" + (players.size() + 1));
                players.add(player);
                startSession(exchange, player);
                break;
            case "signedin":
                Player signedIn = sessions.get(String.valueOf(session(exchange)));
                PortalPaths.html(exchange, 200, "<p>" + (signedIn == null ? "Not logged in" : "Logged in as " + signedIn.name) + "</p>");
                break;
            case "currentuser":
                // currentuser/<session id>/<session version>
                Player user = parts.length == 3 && parts[2].equals("1") ? sessions.get(parts[1]) : null;
                PortalPaths.json(exchange, 200, Map.of("Data", user == null ? Map.of("Authenticated", false) : userData(user)));
                break;
            case "logout":
                String session = session(exchange);
                if (session != null) {
                    sessions.remove(session);
                }
                for (String cookie : new String[]{SESSION_COOKIE, VERSION_COOKIE}) {
                    exchange.getResponseHeaders().add("Set-Cookie", cookie + "=ended; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
                PortalPaths.json(exchange, 200, Map.of("LoggedOut", session != null));
                break;
            case "legal":
                PortalPaths.html(exchange, 200, "<h1>" + ("cookies".equals(parts[1]) ? "Cookie policy" : "Terms of use")
                        + "</h1><p>Language: " + PortalPaths.escape(PortalPaths.query(exchange).getOrDefault("language", "")) + "</p>");
                break;
            default:
                PortalPaths.json(exchange, 404, Map.of("Error", "Unknown path " + path));
        }
    }

    private Map<String, Object> configuration(String locale) {
        Map<String, Object> resources = new LinkedHashMap<>();
        resources.put("MobileLoginUrl", base + "/legoid/login");
        resources.put("MobileRegistrationUrl", base + "/legoid/register");
        resources.put("CurrentUserEndpoint", base + "/legoid/currentuser");
        resources.put("LogoutUrl", base + "/legoid/logout");
        resources.put("AccountAPIBaseUrl", base + "/account/v1");
        resources.put("CookiePolicyUrl", base + "/legoid/legal/cookies");
        resources.put("TermsOfUseForLEGOAppsUrl", base + "/legoid/legal/terms");
        return Map.of("Cookies", Map.of("LID1CookieName", LOGIN_COOKIE, "SessionIdentityCookieName", SESSION_COOKIE,
                        "SessionVersionCookieName", VERSION_COOKIE),
                "Resources", resources,
                "Texts", Map.of("Login", Map.of("Title", "LEGO ID", "Locale", locale)));
    }

    private static Map<String, Object> userData(Player player) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Authenticated", true);
        data.put("PublicUserId", player.id);
        data.put("UserName", player.name);
        data.put("Email", player.name + "@standin.invalid");
        data.put("Gender", "female");
        data.put("Avatar", "");
        data.put("Age", 10);
        data.put("DateOfBirth", "/Date(1262304000000)/");
        return data;
    }

    private static String refresh(String url) {
        return "<meta http-equiv=\"refresh\" content=\"0; url=" + url + "\">";
    }

    /** Signs a player in: the session cookies, then the page that says who is logged in. */
    private void startSession(HttpExchange exchange, Player player) throws IOException {
        String session = PortalPaths.newKey();
        sessions.put(session, player);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
        exchange.getResponseHeaders().add("Set-Cookie", VERSION_COOKIE + "=1; Path=/");
        exchange.getResponseHeaders().set("Location", base + "/legoid/signedin");
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** The session that the request's cookies carry, or null. */
    private static String session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair[0].equals(SESSION_COOKIE) && pair.length == 2) {
                return pair[1];
            }
        }
        return null;
    }

    /** The partner token of the experience for the session's player; without a session, 401. */
    private void partnerToken(HttpExchange exchange) throws IOException {
        Player player = sessions.get(String.valueOf(session(exchange)));
        if (player == null) {
            PortalPaths.json(exchange, 401, Map.of("Error", "Not logged in"));
            return;
        }
        PortalPaths.json(exchange, 200, Map.of("Token", PortalPaths.newKey()));
    }
}
