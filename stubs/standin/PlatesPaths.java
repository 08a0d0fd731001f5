// Stand-in for the toy server's plate, banner, promotion, game-info, customer-service and coupon
// paths and for its page host (part of ToyServer, which can't be had either): the plates (the
// SDK's menus) of the service, its banners and the ending banner, the promotions of its
// placements, the game's rating card and customer-service menu, the coupons it issued, and small
// HTML pages for the web screens (notices, FAQ, forum, today, help, 1:1 inquiry, the web shop)
// with placeholder images. It counts the banner clicks and remembers the redeemed coupons.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class PlatesPaths {

    /** The plate groups the service has (showPlate's plate id). */
    public static final int MENU_PLATE = 0;
    public static final int EVENT_PLATE = 1;
    /** The placements that have promotions (getPromotion's fpcode). */
    public static final List<String> PLACEMENTS = Arrays.asList("lobby", "serverexamination");
    /** The coupons the service issued. */
    public static final List<String> COUPONS = Arrays.asList("STANDIN-COUPON-1", "STANDIN-COUPON-2");

    /** The game's rated fields, as the rating board words them (the SDK's texts). */
    private static final List<String> GRB_FIELDS = Arrays.asList("Violence", "Language");
    private static final Map<String, Color> IMAGES = Map.of("banner1", new Color(0x1e88e5), "banner2", new Color(0x43a047),
            "ending", new Color(0xfb8c00), "promotion1", new Color(0x8e24aa), "promotion2", new Color(0xe53935),
            "profile", new Color(0x607d8b));

    private final ToyServer server;
    private final Map<Integer, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Long> redeemed = new ConcurrentHashMap<>();

    private PlatesPaths(ToyServer server) {
        this.server = server;
    }

    static PlatesPaths register(ToyServer server) {
        PlatesPaths paths = new PlatesPaths(server);
        server.toy("/sdk/getPlate.nx", true, paths::plate);
        server.toy("/sdk/getGameInfo.nx", true, paths::rating);
        server.toy("/sdk/getSvcInfoForCS.nx", true, paths::customerService);
        server.toy("/sdk/getBannerList.nx", true, paths::bannerList);
        server.toy("/sdk/incrBannerClickCount.nx", true, paths::bannerClick);
        server.toy("/sdk/getPromotion.nx", true, paths::promotion);
        server.toy("/sdk/putCouponPin.nx", false, paths::coupon);
        for (String page : new String[]{"/notice", "/faq", "/forum", "/today", "/pages/", "/inquiry"}) {
            server.server.createContext(page, paths::page);
        }
        server.server.createContext("/auth", paths::auth);
        server.server.createContext("/images/", paths::image);
        return paths;
    }

    /** How often the banner of a serial number was clicked. */
    public int clicks(int sn) {
        return clicks.getOrDefault(sn, 0);
    }

    /** The plates of the service, as enterToy answers them for the caller's locale. */
    List<Map<String, Object>> basePlates() {
        return Arrays.asList(plate(MENU_PLATE), plate(EVENT_PLATE));
    }

    /** The ending banner, as enterToy answers it. */
    Map<String, Object> endingBanner() {
        return banner(100, "ending", "Play our next game", 0, server.url() + "/pages/next", null);
    }

    private Map<String, Object> plate(int group) {
        Map<String, Object> plate = new LinkedHashMap<>();
        plate.put("group", group);
        if (group == MENU_PLATE) {
            plate.put("title", "Menu");
            plate.put("items", Arrays.asList(item("Notices", "notice", null), item("FAQ", "faq", null),
                    item("Game info", "gameinfo", null), item("Customer service", "cc", null),
                    item("My account", "account", null), item("Terms", "terms", null),
                    item("Notifications", "push_sms", Map.of("push_label", "Push", "phone_label", "SMS")),
                    item("Help", "url", Map.of("url", server.url() + "/pages/help"))));
        } else {
            plate.put("title", "Events");
            plate.put("items", Arrays.asList(item("Forum", "forum", Map.of("forumId", "7")),
                    item("Today", "today", null), item("Gift box", "meta_js", Map.of("box", "gift"))));
        }
        return plate;
    }

    private static Map<String, Object> item(String title, String code, Map<String, Object> meta) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("code", code);
        item.put("meta", meta == null ? Map.of() : meta);
        return item;
    }

    /** The plate of a group; a group the service does not have is refused. */
    private void plate(ToyServer.Call call) {
        int group = ((Number) call.params.getOrDefault("group", -1)).intValue();
        if (group != MENU_PLATE && group != EVENT_PLATE) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No plate of group " + group + ".");
            return;
        }
        Map<String, Object> plate = plate(group);
        call.result.put("title", plate.get("title"));
        call.result.put("items", plate.get("items"));
    }

    /** The game's rating card. */
    private void rating(ToyServer.Call call) {
        call.result.put("title", "Security");
        call.result.put("company", "Stand-in Games");
        call.result.put("companyNo", "000-00-00000");
        call.result.put("grbRating", 12);
        call.result.put("grbField", GRB_FIELDS);
        call.result.put("tel", "000-0000-0000");
    }

    /**
     * The customer-service menu: the 1:1 inquiry on the support site's page, the SDK's own
     * notices and FAQ, and a term.
     */
    private void customerService(ToyServer.Call call) {
        rating(call);
        call.result.put("items", Arrays.asList(
                csItem("1:1 inquiry", "question", "web", server.url() + "/inquiry?site=support.example"),
                csItem("Notices", "notice", "sdk", ""), csItem("FAQ", "faq", "sdk", ""), csItem("Terms of service", "term", "sdk", "1")));
    }

    private static Map<String, Object> csItem(String title, String code, String type, String meta) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("code", code);
        item.put("type", type);
        item.put("meta", meta);
        return item;
    }

    private Map<String, Object> banner(int sn, String image, String buttonText, int landType, String landURL, String landInfo) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("sn", sn);
        banner.put("imgURL", server.url() + "/images/" + image + ".png");
        banner.put("buttonText", buttonText);
        banner.put("landType", landType);
        banner.put("landURL", landURL);
        banner.put("landInfo", landInfo);
        banner.put("imgLandType", landType);
        banner.put("imgLandURL", landURL);
        banner.put("imgLandInfo", landInfo);
        return banner;
    }

    /** The banners of a group: the two plate groups have banners, any other none. */
    private void bannerList(ToyServer.Call call) {
        int group = ((Number) call.params.getOrDefault("groupCode", -1)).intValue();
        List<Map<String, Object>> banners = new ArrayList<>();
        if (group == MENU_PLATE || group == EVENT_PLATE) {
            banners.add(banner(1, "banner1", "See the event", 3, server.url() + "/pages/event", null));
            banners.add(banner(2, "banner2", "Get the item", 1, null, "item:10"));
        }
        call.result.put("bannerList", banners);
    }

    private void bannerClick(ToyServer.Call call) {
        clicks.merge(((Number) call.params.getOrDefault("bannerSN", -1)).intValue(), 1, Integer::sum);
    }

    /** The promotions of a placement: "lobby" sells a product, "serverexamination" only tells. */
    private void promotion(ToyServer.Call call) {
        String placement = (String) call.params.get("placementId");
        List<Map<String, Object>> promotions = new ArrayList<>();
        if ("lobby".equals(placement)) {
            promotions.add(promotion("promotion1", "{\"sale\":\"starter\"}", "hit.starter.pack"));
            promotions.add(promotion("promotion2", "{\"event\":\"weekend\"}", null));
        } else if ("serverexamination".equals(placement)) {
            promotions.add(promotion("promotion2", "{\"notice\":\"maintenance\"}", null));
        }
        call.result.put("bannerList", promotions);
    }

    private Map<String, Object> promotion(String image, String meta, String pid) {
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("imgURL", server.url() + "/images/" + image + ".png");
        promotion.put("meta", meta);
        promotion.put("pid", pid);
        return promotion;
    }

    /** Redeems a coupon the service issued, once. */
    private void coupon(ToyServer.Call call) {
        String pin = (String) call.params.get("cpPin");
        if (!COUPONS.contains(pin)) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The coupon is not valid.");
        } else if (redeemed.putIfAbsent(pin, call.npsn) != null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The coupon was used.");
        } else {
            call.result.put("cpToken", pin + ":" + call.npsn);
            call.result.put("cpInfo", Map.of());
        }
    }

    /**
     * The page host's sign-in: a valid npsn and npToken go on to the page of redirect_uri, others
     * are refused.
     */
    private void auth(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String npsn = query.getOrDefault("npsn", "0");
        String token = server.tokenOf(npsn.matches("\\d+") ? Long.parseLong(npsn) : 0);
        if (token == null || !token.equals(query.get("np_token"))) {
            send(exchange, 401, "text/html", html("Sign-in needed", "Log in to the game first.").getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Location", server.url() + query.getOrDefault("redirect_uri", "/"));
        send(exchange, 302, "text/html", new byte[0]);
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.startsWith("/notice") ? "Notices" : path.startsWith("/faq") ? "FAQ" : path.startsWith("/forum") ? "Forum"
                : path.startsWith("/today") ? "Today" : path.startsWith("/inquiry") ? "1:1 inquiry"
                : path.substring(path.lastIndexOf('/') + 1);
        send(exchange, 200, "text/html", html(title, "The " + title + " page of the stand-in (" + path + ").").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The web shop's page of a shop id (its host's root): each item's link hands the game its meta
     * through the shop's scheme.
     */
    void shop(HttpExchange exchange) throws IOException {
        String shopId = query(exchange.getRequestURI().getRawQuery()).getOrDefault("shopId", "0");
        String item = "<a href=\"webshop://shop.mp.publisher.example?linktype=META&amp;link=gem_100\">100 gems</a>";
        send(exchange, 200, "text/html", html("Shop", "The shop " + shopId + " of the stand-in: " + item).getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A placeholder image: one solid colour per image. */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Color color = IMAGES.get(path.substring("/images/".length()).replace(".png", ""));
        if (color == null) {
            send(exchange, 404, "text/plain", "No image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
