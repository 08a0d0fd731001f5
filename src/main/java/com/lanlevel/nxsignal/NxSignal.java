package com.lanlevel.nxsignal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.logging.NxErrorHandler;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.storage.NxPersistentStorage;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NxSignal extends BroadcastReceiver {
    private static final String TAG = "NxSignal";

    public NxSignal() {

    }

    /**
     * Order matters: logging is set up first, then storage, then configuration, which the API key
     * fallback and the later setup calls all read from.
     */
    public static void start(Activity mainActivity, String api_key, NxSignalOptions options) {
        if(options == null) {
            NxLogger.fatal(TAG, "[start] Signal Options parameter cannot be null!");
            throw new IllegalArgumentException("Signal Options parameter cannot be null!");
        }
        NxLogger.setCurrentLogLevelFromString(options.getLogLevel());
        NxLogger.setIsOutputLoggingToConsole(options.isOutputLoggingToConsole());
        NxLogger.setEnvironment(options.getEnvironment());

        // Checked after the logger is set up, so this failure is logged with the caller's
        // settings.
        if (mainActivity == null) {
            NxLogger.fatal(TAG, "[start] Activity mainActivity can not be null!");
            throw new NullPointerException("Activity mainActivity can not be null!");
        }

        NxPersistentStorage.getInstance().setup(mainActivity);
        NxStorage.getInstance().setup(mainActivity);
        NxConfigurationManager.getInstance().setup(options);

        if (!NxConfigurationManager.getInstance().isReady()) {
            NxLogger.fatal(TAG, "[start] Configuration Manager is not ready, configuration was not loaded! This usually means that a valid gameId was not found neither in the config nor in the options.");
            throw new IllegalArgumentException("Configuration Manager is not ready, configuration was not loaded! This usually means that a valid gameId was not found neither in the config nor in the options.");
        }

        // A null key is derived from the configured app id as a lowercase MD5 hex of "toy." plus
        // the id; an empty key is kept as given.
        if (api_key == null) {
            String appId = NxConfigurationManager.getInstance().getConfiguration().getAnalyticsConfiguration().getAppId();
            if (!NxUtils.isNullOrEmptyString(appId)) {
                api_key = NxUtils.md5("toy." + appId).toLowerCase();
            } else {
                NxLogger.fatal(TAG, "[start] API Key is null and a default one could not be generated (gameId in option and config is null or empty)!");
                throw new IllegalArgumentException("API Key is null and a default one could not be generated (gameId in option and config is null or empty)!");
            }
        }

        // The activity manager must be set up before the error handler, which reads its
        // environment.
        NxActivityManager.getInstance().setup(mainActivity, api_key, options);
        NxSDKGeneratedValues.getInstance().setup(mainActivity, api_key, options);
        NxErrorHandler.getInstance().setup(NxActivityManager.getInstance().getEnvironment(), NxConfigurationManager.getInstance().getConfiguration().getAnalyticsConfiguration());
    }

    public static void setOptions(NxSignalOptions options) {
        if (options == null) {
            NxLogger.fatal(TAG, "[setOptions] NxSignalOptions option can not be null!!!");
            throw new NullPointerException("NxSignalOptions option can not be null!!!");
        }

        // Only the console logging flag is copied; the other option values are ignored here.
        NxActivityManager.getInstance().setOptions(options);
    }

    public static void setGlobalDefaultValues(Map<String, Object> values) {
        NxActivityManager.getInstance().setGlobalDefaultValues(values);
    }

    public static Map<String, Object> getGlobalDefaultValues() {
        return NxActivityManager.getInstance().getGlobalDefaultValues();
    }

    public static void setNPSN(String npsn) {
        if (npsn != null) {
            NxActivityManager.getInstance().setNpsn(npsn);
            // Setting an NPSN also sends a login event with no custom dimensions.
            reportCustomEvent("sdk_login_f", new HashMap<String, Object>(), null);
        } else {
            NxLogger.warn(TAG, "[setNPSN] Tryed to set null npsn");
        }
    }

    /**
     * Log a launch event, including the type of launch.
     * <p>Launch events are ignored here when autoTrackLaunchEvents is enabled via NxSignalOptions.</p>
     *
     @param launchType Type of launch (app open or resume)

     @see NxLaunchType
     */
    public static void reportLaunchEvent(NxLaunchType launchType) {
        reportLaunchEvent(launchType, null);
    }

    /**
     * Same as above, but with additional parameters.
     *
     @param extraParameters Additional parameters to be sent along with the launch event.
     */
    public static void reportLaunchEvent(NxLaunchType launchType, Map<String, Object> extraParameters) {
        NxLogger.verbose(TAG, "[reportLaunchEvent] Function called.");

        // Manual launch events are dropped when auto-tracking is on, so a launch is never sent by
        // both paths.
        if (NxActivityManager.getInstance().getOptions().isAutoTrackLaunchEvents()) {
            NxLogger.warn(TAG, "[reportLaunchEvent] Auto-tracking of launch events already occurring. Ignoring manual launch event calls.");
        } else {
            Map<String, Object> parameters;

            if (extraParameters != null) {
                parameters = new HashMap<>(extraParameters);
            } else {
                parameters = new HashMap<>();
            }

            // Overwrites any launch_type passed in extraParameters.
            parameters.put("launch_type", launchType.toString());

            reportCustomEvent("launch_f", parameters, null);
        }
    }


    /**
     * Log payment / purchase event that a user has made within the application.
     * <p>When you have a confirmed purchase, call this method with the SKU details Bundle and the purchase Intent from Google Play.</p>

        @param productBundleFromGooglePlay Bundle with information about products, containing the DETAILS_LIST array list.
        @param receiptIntent Intent with confirmed purchase data in INAPP_PURCHASE_DATA.
     */
    public static void reportRevenue(Bundle productBundleFromGooglePlay, Intent receiptIntent) {
        reportRevenue(productBundleFromGooglePlay, receiptIntent, null);
    }

    /**
     * Same as above but additional parameters can be sent if needed.

        @param productBundleFromGooglePlay Bundle with information about products, containing the DETAILS_LIST array list.
        @param receiptIntent Intent with confirmed purchase data in INAPP_PURCHASE_DATA.
        @param additionalParams Additional parameters to be sent along with the revenue event.
     */
    public static void reportRevenue(Bundle productBundleFromGooglePlay, Intent receiptIntent, Map<String, Object> additionalParams) {
        NxLogger.verbose(TAG, "[reportRevenue] Function called.");

        //Check product bundle and receipt match
        if (productBundleFromGooglePlay == null) {
            NxLogger.error(TAG, "[reportRevenue] Bundle SKUs is null. Dropping revenue event.");
            return;
        } else if (receiptIntent == null) {
            NxLogger.error(TAG, "[reportRevenue] Intent receipt is null. Dropping revenue event.");
            return;
        } else if (!receiptDataMatchesSkuDetails(receiptIntent, productBundleFromGooglePlay)) {
            NxLogger.error(TAG, "[reportRevenue] Provided Bundle of skuDetails did not match what was in the Intent receipt data. Dropping revenue event.");
            return;
        }

        // track the key being read so a failure can be reported
        String key = "";
        try {
            JSONObject inAppPurchaseData = getInAppPurchaseDataJson(receiptIntent);

            key = "productId";
            String productId = inAppPurchaseData.getString(key);

            JSONObject skuDetails = getSkuDetailsJson(productId, productBundleFromGooglePlay);

            key = "price";
            String price = skuDetails.getString(key);

            key = "price_currency_code";
            String priceCurrencyCode = skuDetails.getString(key);

            key = "orderId";
            String orderId = inAppPurchaseData.getString(key);

            Map<String, Object> params = new HashMap<>();
            params.put("store_id", "Google Play");
            params.put("payment_type", "currency");
            params.put("displayed_price", price);
            // The currency code is sent under the price_locale name.
            params.put(("price_locale"), priceCurrencyCode);
            params.put("iap_sku", productId);
            params.put("receipt_id", orderId);

            if (additionalParams != null) {
                // Additional params are put last, so they can replace the standard revenue fields.
                params.putAll(additionalParams);
            }

            Map<String, Object> extra = new HashMap<>();

            extra.put("nx_revenue_sku_details", productBundleFromGooglePlay);
            extra.put("nx_revenue_receipt", receiptIntent);

            // Read after key is last set, so a missing price_amount_micros is reported under
            // orderId. A value that is not a number throws NumberFormatException, which this catch
            // does not handle.
            String priceAmountMicros = skuDetails.getString("price_amount_micros");
            // Micro-units to currency units, e.g. "990000" becomes 0.99.
            double numericPrice = Double.parseDouble(priceAmountMicros)/1e6;

            extra.put("numeric_price", numericPrice);

            reportCustomEvent("purchase_f", params, extra);
        } catch (JSONException e) {
            NxLogger.error(TAG,"[reportRevenue] Error extracting value from JSONObject with key " + key + " Dropping revenue event.");
        }
    }

    /**
     * Retrieve the metadata describing the client environment as it knows it currently.
     * This is useful for passing to other services that need to exchange this type of data,
     * or analytics platforms that rely on these values to normalize and enrich events
     * it is passed along with.
     *
     * @return An instrumented map of data describing the client.
     */
    public static Map<String, Object> getClientMetadata() {
        Map<String, Object> parameters = new HashMap<>(NxSDKGeneratedValues.getInstance().getParameters());

        // strip internal values before exposing the metadata
        parameters.remove("signature");
        parameters.remove("nexon_device_id");
        parameters.remove("toy_service_id");
        parameters.remove("npsn");
        parameters.remove("env");

        // Session id is added here; it is not part of the generated parameters.
        parameters.put("session_id", NxSDKGeneratedValues.getInstance().getSessionId());

        return parameters;
    }


    /**
     * JSON-compatible map of data describing the client.
     *
     * @return a JSON string containing data describing the client
     */
    public static String getJsonClientMetadata() {
        Map<String, Object> metaData = NxSignal.getClientMetadata();
        JSONObject obj = new JSONObject(metaData);
        return obj.toString();
    }


    /**
     * Verify Bundle of IAP SKUs matches what was in the receipt data.
     * @param receiptIntent intent with receipt data
     * @param skuDetailsBundle bundle with product SKU data
     * @return true if they match, false if they don't
     */
    private static boolean receiptDataMatchesSkuDetails(Intent receiptIntent, Bundle skuDetailsBundle) {
        JSONObject inAppPurchaseData = getInAppPurchaseDataJson(receiptIntent);

        String purchasedProduct = null;
        if (inAppPurchaseData != null) {
            try {
                purchasedProduct = inAppPurchaseData.getString("productId");
            } catch (JSONException e) {
                NxLogger.error(TAG, "[receiptDataMatchesSkuDetails] JSONObject of Intent receipt has no productId. " + e.getLocalizedMessage());
            }
        }

        String bundledProduct = null;
        if (purchasedProduct != null) {
            JSONObject skuDetails = getSkuDetailsJson(purchasedProduct, skuDetailsBundle);
            if (skuDetails != null) {
                try {
                    bundledProduct = skuDetails.getString("productId");
                } catch (JSONException e) {
                    NxLogger.error(TAG, "[receiptDataMatchesSkuDetails] JSONObject of retrieved sku from Bundle has no productId. " + e.getLocalizedMessage());
                }
            }
        }

        // Product ids are compared without regard to case, and a failed lookup on either side
        // counts as a mismatch.
        return purchasedProduct != null && bundledProduct != null && purchasedProduct.equalsIgnoreCase(bundledProduct);
    }

    /*
     * Extract receipt data from intent
     */
    private static JSONObject getInAppPurchaseDataJson(Intent receiptIntent) {
        // Returns null when the extra is missing or is not valid JSON; callers must check.
        String inAppPurchaseDataStr = receiptIntent.getStringExtra("INAPP_PURCHASE_DATA");

        if (inAppPurchaseDataStr == null) {
            NxLogger.error(TAG, "[getInAppPurchaseDataJson] Intent receipt has no INAPP_PURCHASE_DATA");
            return null;
        }

        JSONObject inAppPurchaseJson = null;
        try {
            inAppPurchaseJson = new JSONObject(inAppPurchaseDataStr);
        } catch (JSONException e) {
            NxLogger.error(TAG, "[getInAppPurchaseDataJson] Error converting receipt string to JSONObject.");
        }

        return inAppPurchaseJson;
    }

    /*
     * Extract product data from bundle
     */
    private static JSONObject getSkuDetailsJson(String purchasedProductId, Bundle skuDetailsBundle) {
        ArrayList<String> skuDetailsArrayList = skuDetailsBundle.getStringArrayList("DETAILS_LIST");
        if (skuDetailsArrayList == null) {
            NxLogger.error(TAG, "[getSkuDetailsJson] SKUs bundle has no DETAILS_LIST array list.");
            return null;
        }

        Iterator<String> skuDetailsIter = skuDetailsArrayList.iterator();

        JSONObject skuDetailJson = null;

        // Returns the first entry whose productId matches without regard to case; entries that
        // fail to parse or lack productId are skipped.
        while (skuDetailsIter.hasNext()) {
            String skuDetailJsonStr = skuDetailsIter.next();

            try {
                skuDetailJson = new JSONObject(skuDetailJsonStr);

                if (skuDetailJson.getString("productId").equalsIgnoreCase(purchasedProductId)) {
                    break;
                }
            } catch (JSONException e) {
                NxLogger.error(TAG, "[getSkuDetailsJson] Error converting SKU string to JSONObject.");
            }

            // Reached only when there is no match, so the loop ends with null unless it broke out.
            skuDetailJson = null;
        }

        if (skuDetailJson == null) {
            NxLogger.error(TAG, "[getSkuDetailsJson] SKUs bundle did not have any products that matched product ID " + purchasedProductId);
        }

        return skuDetailJson;
    }

    /**
     * Log an economy event (earning or spending virtual currency).
     *
     @param type type of economy event.
     @param virtualCurrencyType String name that the developer gives to the virtual currency.
     @param virtualCurrencyAmount Absolute amount of currency increase/decrease of the transaction.
     @param virtualCurrencyBalance Current balance after the transaction.
     @param source The name that developer gives to the source of the virtual currency.
     @param action The action taken in the source
     @param target The target of the virtual currency
     @param customDimensions Additional parameters to be sent along with the economy event.

     @see NxSignalEconType
     */
    public static void reportEconEvent(NxSignalEconType type, String virtualCurrencyType, Long virtualCurrencyAmount, Long virtualCurrencyBalance, String source, String action, String target, Map<String, Object> customDimensions) {

        NxLogger.verbose(TAG, "[reportEconEvent] Function called.");

        Map<String, Object> parameters;

        // A copy of customDimensions is made, so the caller's map is not changed.
        if (customDimensions != null) {
            parameters = new HashMap<>(customDimensions);
        } else {
            parameters = new HashMap<>();
        }

        // A null type drops the event without sending anything.
        if (type == null) {
            NxLogger.error(TAG, "[reportEconEvent] Economy type given is not handled.");
            return;
        }

        parameters.put("econ_type", type.toString());
        // These four fields are always written, even as null, and replace same-named custom
        // dimensions; the event path later removes null-valued params.
        parameters.put("virtual_currency_type", virtualCurrencyType);
        parameters.put("virtual_currency_amount", virtualCurrencyAmount);
        parameters.put("virtual_currency_balance", virtualCurrencyBalance);
        parameters.put("source", source);

        // action and target are written only when set, so the caller's own values for them are
        // kept when these are null.
        if (action != null) {
          parameters.put("action", action);
        }

        if (target != null) {
          parameters.put("target", target);
        }

        reportCustomEvent("econ_f", parameters, null);
    }

    /**
     * Send a custom event.
     *
     @param eventType The name that should be assigned to the event. (must not be null or empty)
     @param customDimensions Additional information to be sent along with the custom event
     @param extraParameters Additional parameters to be sent along with the custom event
     */
    public static void reportCustomEvent(String eventType, Map<String, Object> customDimensions, Map<String, Object> extraParameters) {

        if (eventType == null || eventType.isEmpty()) {
            NxLogger.error(TAG, "[reportCustomEvent] Event type is null or an empty string. Dropping custom event.");
            return;
        }

        NxActivityManager.getInstance().sendEvent(eventType, customDimensions, extraParameters);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NxActivityManager.onReceive(context, intent);
    }
}
