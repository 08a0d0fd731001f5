/*
 * Picks the page and web-shop base URLs for the environment held in one static field, which
 * defaults to Live and which setServerEnvironments changes for every later caller in the process.
 * Both getters choose a URL with a switch and then pass it through route, so the system property
 * toy.server can replace the host of either one.
 */
package com.callalin.core.requestpostman.constants;

import com.callalin.core.log.NXLog;

public class  NXToyServerURL {


    private static final String livePageUrl = "https://m-page.example";
    private static final String alphaPageUrl = "http://alpha-page.mp.example";
    private static final String developmentPageUrl = "https://mt-page.example";


    private static final String liveShopUrl = "https://shop.mp.example";
    private static final String alphaShopUrl = "http://alpha-shop.mp.example";
    private static final String developmentShopUrl = "https://dev-shop.mp.example";


    /**
     *  기본값 : 라이브
     */
    private static ServerEnvironments serverEnvironments  = ServerEnvironments.Live;


    /**
     * Only logs the current environment's label; all members are static, so an instance holds no
     * state of its own.
     */
    public NXToyServerURL() {
        NXLog.debug("Server URL is " + serverEnvironments.getValue());
    }

    /**
     * The setting "toy.server" (a system property) points every server of the SDK at that base
     * URL, e.g. a stand-in server on this machine, keeping the path of a full URL
     * ("https://host/a.php" becomes "<toy.server>/a.php"); unset, each environment's own URL is used.
     */
    public static String route(String serverURL) {
        String server = System.getProperty("toy.server");
        // With the property unset, the URL comes back as given, even if it is null; with a null
        // URL, the property value alone is returned.
        if (server == null || serverURL == null) {
            return server == null ? serverURL : server;
        }
        int path = serverURL.indexOf('/', serverURL.indexOf("://") + 3);
        return path < 0 ? server : server + serverURL.substring(path);
    }

    public static ServerEnvironments getServerEnvironments() {
        return serverEnvironments;
    }

    /**
     * Affects only URLs fetched after this call, because each getter reads the field every time it
     * runs.
     */
    public static void setServerEnvironments(ServerEnvironments serverEnvironments) {
        NXToyServerURL.serverEnvironments = serverEnvironments;
    }

    public static  String getPageServerURL() {
        String pageServerURL = null;

        switch (serverEnvironments) {
            case Live:
                pageServerURL = livePageUrl;
                break;
            case Alpha:
                pageServerURL = alphaPageUrl;
                break;
            case Development:
                pageServerURL = developmentPageUrl;
                break;
            default:
                pageServerURL = livePageUrl;
                break;
        }

        return route(pageServerURL);
    }

    public static String getWebshopServerURL() {
        String webshopServerURL = null;

        switch (serverEnvironments) {
            case Live:
                webshopServerURL = liveShopUrl;
                break;
            case Alpha:
                webshopServerURL = alphaShopUrl;
                break;
            case Development:
                webshopServerURL = developmentShopUrl;
                break;
            default:
                webshopServerURL = liveShopUrl;
                break;
        }

        return route(webshopServerURL);
    }

    /**
     * server environment type
     **/
    public enum ServerEnvironments {
        Live("Live"),
        Alpha("Alpha"),
        Development("Development");

        /**
         * The label matches the constant's name and is the text the NXToyServerURL constructor
         * logs.
         */
        private String label;

        ServerEnvironments(String label){
            this.label = label;
        }

        public String getValue(){
            return label;
        }
    }

}
