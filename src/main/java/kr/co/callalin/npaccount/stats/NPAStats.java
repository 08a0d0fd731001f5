/*
 * Interface that each statistics backend implements. The numeric e-commerce values are boxed
 * Double and Long, so unlike primitives they can carry null.
 */
package kr.co.callalin.npaccount.stats;

/**
 * A statistics backend: sessions, screens, events, e-commerce and the user, as NPAStatsManager fans
 * them out.
 */
public interface NPAStats {

    void endSession();

    void sendScreen(String screen);

    void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode);

    void sendEcommerceItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currencyCode);

    /**
     * The event's value is a String here, not a number.
     */
    void sendEvent(String category, String action, String label, String value);

    void startSession();

    void setUserID(String userId);

    void setOptout(boolean isOpt);
}
