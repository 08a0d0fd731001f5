// Stand-in for ONE store's in-app payment plugin (SK Planet's IAP library and the ONE store app's
// payment screen), which can't be had. It sells the game's products (as the game's page on ONE
// store lists them) and refuses any other with an error. It answers unpaid: a payment is made only
// while a test's own call has set it to pay (setPaying); otherwise the buyer closes the payment
// screen and the callback hears an error. A paid request answers the purchase's JSON (result code
// "0000", a new transaction id and a receipt of the app, product and tid).
package com.skplanet.dodo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.skplanet.dodo.helper.PaymentParams;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IapPlugin {

    public interface RequestCallback {
        void onResponse(IapResponse response);

        void onError(String errorCode, String errorTitle, String message);
    }

    /** The products that the game sells on ONE store. */
    private static final Set<String> PRODUCTS = Set.of("gem_100", "gem_550", "starter_pack");
    private static boolean paying;
    private final String mode;

    private IapPlugin(String mode) {
        this.mode = mode;
    }

    /** The plugin in "release" or "development" mode. */
    public static IapPlugin getPlugin(Context context, String mode) {
        return new IapPlugin(mode);
    }

    /** A test's call (not public: no start call reaches it): the payments that follow are paid (true) or left unpaid (false). */
    static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Opens the payment screen; the callback hears the buyer's answer. Answers the request's id. */
    public String sendPaymentRequest(RequestCallback callback, PaymentParams params) {
        String requestId = UUID.randomUUID().toString();
        boolean paid;
        synchronized (IapPlugin.class) {
            paid = paying;
        }
        // No payment screen opens in this stub, and the answer is posted to the main thread at
        // once: it is an error unless setPaying(true) came first. ONE store's plugin answers only
        // after the buyer acts on its payment screen.
        Handler main = new Handler(Looper.getMainLooper());
        if (!PRODUCTS.contains(params.productId)) {
            main.post(() -> callback.onError("9200", "Unknown product", "ONE store does not sell " + params.productId + "."));
            return requestId;
        }
        if (!paid) {
            main.post(() -> callback.onError("9100", "Payment canceled", "The buyer closed the payment screen."));
            return requestId;
        }
        try {
            String txid = "TX" + UUID.randomUUID().toString().replace("-", "");
            String receipt = new JSONObject().put("appid", params.appId).put("product_id", params.productId)
                    .put("tid", params.tid).put("txid", txid).put("mode", mode).toString();
            JSONObject result = new JSONObject().put("code", "0000").put("message", "Purchase complete.").put("txid", txid)
                    .put("receipt", Base64.encodeToString(receipt.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            IapResponse response = new IapResponse(new JSONObject().put("method", "purchase").put("result", result).toString());
            main.post(() -> callback.onResponse(response));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return requestId;
    }
}
