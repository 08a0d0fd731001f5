/*
 * Before a billing transaction is processed, collects its product, state, stamp, user, ticket and
 * client identifiers, plus any error and price, into a JSON object and reports it as the custom
 * event sdk_billing_f.
 */
package unnamed;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Processor;
import com.callalin.platform.store.billing.Transaction;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingEventReporter implements Processor.ProcessingListener {
    final NPAccount account;

    public BillingEventReporter(NPAccount account) {
        this.account = account;
    }

    @Override
    public void willProcess(Transaction transaction) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("p_id", transaction.getProductId());
            obj.put("state", transaction.getState().getValue());
            obj.put("stamp_id", transaction.getStampId());
            obj.put("stamp_token", transaction.getStampToken());
            obj.put("npsn", transaction.getUserId());
            obj.put("ticket_id", NexonStore.getTicket());
            obj.put("client_id", NexonStore.getClientId());

            // Error fields are added only when the transaction carries an error.
            if (transaction.getError() != null) {
                obj.put("error_code", transaction.getError().getCode());
                obj.put("error_message", transaction.getError().getDescription());
            }

            if (transaction.getProduct() != null) {
                // Price micros are divided by one million and formatted to two decimals, e.g.
                // 1990000 micros gives 1.99.
                obj.put("price", String.format("%.2f", Float.valueOf(transaction.getProduct().getPriceAmountMicros() / 1000000.0f)));
                obj.put("price_locale", transaction.getProduct().getPriceCurrencyCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NPMapWrapper.reportCustomEvent("sdk_billing_f", obj);
    }
}
