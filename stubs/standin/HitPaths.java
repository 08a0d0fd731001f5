// Stand-in for the game's server-select host, which can't be had: it answers, in plain text, the
// zone that a client region's players play in; a region it doesn't know gets 404.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

class HitPaths {

    private static final Map<String, String> ZONES = Map.of("Korea", "kr-1", "Global", "global-1", "China", "cn-1");

    static void register(ToyServer server) {
        server.server.createContext("/serverselect/zone", HitPaths::zone);
    }

    private static void zone(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String zone = ZONES.get(query.startsWith("region=") ? query.substring("region=".length()) : "");
        byte[] body = (zone == null ? "Unknown region" : zone).getBytes("UTF-8");
        exchange.sendResponseHeaders(zone == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
