/*
 * Sends analytics to Google Analytics through the NPAStats interface, keeping one instance per
 * tracking id in the static trackers map. getDefaultStats takes the id from the
 * "GoogleAnalyticsID" manifest meta-data and the two-argument getStats takes it from the caller;
 * both create and cache an instance on first use, while the single-argument getStats only looks
 * one up. E-commerce needs two calls in order: sendEcommerceItem stores savedProduct and the
 * currency, then sendEcommerceTransaction sends a purchase hit that carries that product. Each
 * method that sends a hit first sets the stored user id on the tracker.
 */
package kr.co.callalin.npaccount.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class NPAStatsGoogle implements NPAStats {
    private Tracker tracker;
    private Context context;
    public static Map<String, NPAStatsGoogle> trackers;
    private String userId;
    public Product savedProduct;

    /**
     * Returns null when the package info can't be read or no GoogleAnalyticsID is set; otherwise
     * it returns the cached or newly made instance for that id.
     */
    static public NPAStatsGoogle getDefaultStats(Context context) {
        NPAStatsGoogle ret = null;
        synchronized (NPAStatsGoogle.class) {

            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }

            String trackingId = null;

            try {

                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                trackingId = ai.metaData.getString("GoogleAnalyticsID");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            if (trackingId != null) {
                ret = trackers.get(trackingId);
                if (ret == null) {
                    ret = new NPAStatsGoogle(context, trackingId);
                    trackers.put(trackingId, ret);
                }

            }
            return ret;


        }

    }

    /**
     * Shares the cache with getDefaultStats and is keyed by the given id; the context matters only
     * when a new instance has to be made.
     */
    static public NPAStats getStats(Context context, String trackingID) {
        synchronized (NPAStats.class) {

            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }

            NPAStatsGoogle ret = trackers.get(trackingID);

            if (ret == null) {
                ret = new NPAStatsGoogle(context, trackingID);
                trackers.put(trackingID, ret);
            }

            return ret;
        }
    }

    /**
     * Lookup only: it returns null for an id not yet registered through the other two factories.
     */
    static public NPAStats getStats(String trackingID) {
        synchronized (NPAStats.class) {

            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }
            return trackers.get(trackingID);
        }
    }

    /**
     * Creates the tracker for this id from the GoogleAnalytics singleton for the given context.
     */
    private NPAStatsGoogle(Context context, String trackingId) {
        this.context = context;
        tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);

        GoogleAnalytics.getInstance(context).getLogger().setLogLevel(1);


    }


    @Override
    public void endSession() {

    }

    @Override
    public void sendScreen(String screen) {
        // "&uid" is the Analytics user id parameter; it is set before the hit so the latest
        // setUserID value goes out with it.
        tracker.set("&uid", userId);
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Sends the purchase action on a screen view named "transaction" together with the product
     * saved by the last sendEcommerceItem; the currency sent is the one that call set with "&cu".
     */
    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        tracker.set("&uid", userId);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(transactionId)
                .setTransactionAffiliation(affiliation)
                .setTransactionRevenue(revenue)
                .setTransactionTax(tax)
                .setTransactionShipping(shipping);

        HitBuilders.ScreenViewBuilder builder =
                new HitBuilders.ScreenViewBuilder()
                        .addProduct(savedProduct)
                        .setProductAction(productAction);

        tracker.setScreenName("transaction");
        tracker.send(builder.build());

    }

    @Override
    public void sendEcommerceItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currencyCode) {
        tracker.set("&uid", userId);


        // quantity is unboxed with intValue, so a null quantity throws NullPointerException; the
        // product is only stored here and goes out with the next sendEcommerceTransaction.
        savedProduct = new Product()
                .setName(name)
                .setId(sku)
                .setCategory(category)
                .setPrice(price)
                .setQuantity(quantity.intValue());

        // "&cu" is set on the tracker, so the currency applies to this tracker's later hits as
        // well.
        tracker.set("&cu", currencyCode);

    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        tracker.set("&uid", userId);
        // A value that parses as a long is sent as the event value, e.g. "25" gives 25; a null or
        // non-numeric value such as "abc" makes parseLong throw, and the event is sent with value
        // 0 instead.
        try {
            long valueobject = Long.parseLong(value);
            tracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(category)
                            .setAction(action)
                            .setLabel(label)
                            .setValue(valueobject)
                            .build()
            );
        } catch (Exception e) {


            tracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(category)
                            .setAction(action)
                            .setLabel(label)
                            .setValue(0)
                            .build()
            );


        }

    }

    @Override
    public void startSession() {

    }

    /**
     * Stored only; it reaches Analytics with the next hit that sets "&uid".
     */
    @Override
    public void setUserID(String userId) {
        this.userId = userId;
    }

    @Override
    public void setOptout(boolean isOpt) {
        // The opt-out is set on the GoogleAnalytics singleton, so it covers the whole app and not
        // just this tracker.
        GoogleAnalytics.getInstance(context).setAppOptOut(isOpt);
    }

}
