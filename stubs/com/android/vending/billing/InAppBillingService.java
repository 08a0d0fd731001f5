// Stand-in for Google Play's in-app billing service (the Play Store app and its server), which
// can't be had: the game's products as its Play Console lists them, and the purchases of the
// device's account. It answers unpaid: a purchase is made only while a test's own call has set it
// to pay (setPaying); otherwise the buyer backs out (USER_CANCELED). An owned product can't be
// bought again until it is consumed. A promotion redeemed in the Play Store app (redeem, a test's
// call) is owned without a payload and announced with PURCHASES_UPDATED. Those two switches are
// not public: no start call reaches them, only a test's own. The in-app billing helper classes
// (util, and the SDK's copy of them) call it.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is in static memory, so owned purchases are lost when the process ends, whereas Google
 * Play keeps them on the account.
 */
public class InAppBillingService {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    /** The owned purchases by product: the purchase's JSON, its signature and its token. */
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    /** Every purchase made, by its token. */
    private static final Map<String, String> made = new HashMap<>();
    private static boolean paying;
    private static int orders;

    static {
        product("gem_100", "100 Gems", "A pouch of 100 gems.", "$0.99", 990000);
        product("gem_550", "550 Gems", "A chest of 550 gems.", "$4.99", 4990000);
        product("starter_pack", "Starter Pack", "Gems, gold and a hero to start with.", "$9.99", 9990000);
    }

    private static void product(String sku, String title, String description, String price, long micros) {
        catalogue.put(sku, json(new JSONObject(), "productId", sku, "type", "inapp", "price", price,
                "price_amount_micros", micros, "price_currency_code", "USD", "title", title, "description", description));
    }

    /** A test's call: the purchases that follow are paid (true) or left unpaid (false). */
    static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** The details of the products that the store lists, in the catalogue's order. */
    public static synchronized List<String> skuDetails(Collection<String> skus) {
        List<String> details = new ArrayList<>();
        for (Map.Entry<String, String> product : catalogue.entrySet()) {
            if (skus.contains(product.getKey())) {
                details.add(product.getValue());
            }
        }
        return details;
    }

    /** The owned purchases: each its JSON, signature and token. */
    public static synchronized List<String[]> purchases() {
        return new ArrayList<>(owned.values());
    }

    public static synchronized String[] owned(String sku) {
        return owned.get(sku);
    }

    /** The JSON of a purchase made with this token, consumed or not; null for a token it never gave. */
    public static synchronized String purchaseOf(String token) {
        return made.get(token);
    }

    /** The buyer's answer to the purchase screen: the purchase is owned once paid. */
    public static synchronized int buy(String packageName, String sku, String payload) {
        if (!catalogue.containsKey(sku)) {
            return ITEM_UNAVAILABLE;
        }
        if (owned.containsKey(sku)) {
            return ITEM_ALREADY_OWNED;
        }
        // No purchase screen is shown and the answer comes back at once, where the real service
        // hands back a buy intent for the caller to launch.
        if (!paying) {
            return USER_CANCELED;
        }
        own(packageName, sku, payload);
        return OK;
    }

    /** A test's call: a promotion code for the product is redeemed in the Play Store app. */
    static void redeem(Context context, String sku) {
        synchronized (InAppBillingService.class) {
            own(context.getPackageName(), sku, "");
        }
        context.sendBroadcast(new Intent(PURCHASES_UPDATED));
    }

    public static synchronized int consume(String token) {
        for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
            if (purchase.getValue()[2].equals(token)) {
                owned.remove(purchase.getKey());
                return OK;
            }
        }
        return ITEM_NOT_OWNED;
    }

    private static void own(String packageName, String sku, String payload) {
        String token = UUID.randomUUID().toString();
        String purchase = json(new JSONObject(), "orderId", "GPA.0000-" + (++orders), "packageName", packageName,
                "productId", sku, "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
                "developerPayload", payload == null ? "" : payload, "purchaseToken", token);
        owned.put(sku, new String[]{purchase, sign(purchase), token});
        made.put(token, purchase);
    }

    private static String sign(String data) {
        try {
            // The signature is a SHA-256 digest of the JSON, not Google Play's RSA signature, so
            // checking it against the app's public key fails.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String json(JSONObject object, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
