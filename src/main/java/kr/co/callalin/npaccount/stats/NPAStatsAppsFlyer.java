/*
 * Sends analytics through the AppsFlyer SDK behind the NPAStats interface. getDefaultStats reads
 * the "AppsFlyerKey" entry from the app's manifest meta-data and builds one shared instance, whose
 * constructor starts tracking and sets the customer user id. Screens, purchase items and events
 * become AppsFlyer events, while the session and transaction calls do nothing beyond the key
 * check. Every method returns at once when no key is set.
 */
package kr.co.callalin.npaccount.stats;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class NPAStatsAppsFlyer implements  NPAStats {

    private Context context;
    private String userId;
    private String appsFlyerKey;


    static private NPAStatsAppsFlyer instance = null;

    /**
     * The context is cast to Application, so it must be the application object or the cast throws
     * ClassCastException.
     */
    private NPAStatsAppsFlyer(Context context, String userId, String appsFlyerKey) {
        this.appsFlyerKey = null;
        this.context = context;
        this.userId = userId;
        this.appsFlyerKey = appsFlyerKey;
        Application application = (Application)context;
        AppsFlyerLib.getInstance().startTracking(application, appsFlyerKey);
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    /**
     * Uses double-checked creation under the class lock. When the package info can't be read or
     * the key is absent it returns null without caching anything, so a later call tries again. The
     * userId from the first successful call is the one handed to the SDK.
     */
    static public NPAStatsAppsFlyer getDefaultStats(Context context, String userId) {
        if(instance == null)
        {
            synchronized (NPAStatsAppsFlyer.class)
            {
                if(instance == null)
                {
                    ApplicationInfo ai;
                    try {
                        ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                    String appsFlyerKey = ai.metaData.getString("AppsFlyerKey");
                    if(appsFlyerKey == null)
                    {
                        return null;
                    }
                    instance = new NPAStatsAppsFlyer(context, userId, appsFlyerKey);
                }
            }
        }

        return instance;
    }

    @Override
    public void endSession() {
        if(appsFlyerKey == null)
            return;
    }

    @Override
    public void sendScreen(String screen) {
        if(appsFlyerKey == null)
            return;

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("af_content_type", screen);
        AppsFlyerLib.getInstance().trackEvent(context, "af_content_view", m);
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        if(appsFlyerKey == null)
            return;
    }

    @Override
    public void sendEcommerceItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currencyCode) {
        if(appsFlyerKey == null)
            return;

        // The currency is set on the SDK itself before the purchase event, and the event carries
        // only the price.
        AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("af_price", price);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", m);

    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        if(appsFlyerKey == null)
            return;

        if(category == null)
            category = "";

        String event = category + (action == null ? "" : action);

        // The value is appended after a space, e.g. label "stage" and value "3" give "stage 3"; a
        // null value leaves the label unchanged.
        if(value != null)
            label += " " + value;

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("af_param_1", label);
        AppsFlyerLib.getInstance().trackEvent(context, action, m);
    }

    @Override
    public void startSession() {
        if(appsFlyerKey == null)
            return;
    }

    /**
     * Only the stored field changes; the customer user id given to the SDK in the constructor is
     * not touched here.
     */
    @Override
    public void setUserID(String userId) {
        if(appsFlyerKey == null)
            return;

        this.userId = userId;

    }

    @Override
    public void setOptout(boolean isOpt) {
        if(appsFlyerKey == null)
            return;

        // Opting out is passed to the SDK as disabling device tracking.
        AppsFlyerLib.getInstance().setDeviceTrackingDisabled(isOpt);

    }
    
    /**
     * Replaces the context used by later trackEvent calls.
     */
    public void setApplicationContext(Context applicationContext) {
        this.context = applicationContext;
    }

}
