/*
 * Mutable billing transaction record whose public fields all start non-null: state is Initialized,
 * the id and token strings are empty, servicePayload is "{}", and error is a fresh object.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyBillingTransaction extends NXClassInfo {
    public NXToyBillingTransaction$State state = NXToyBillingTransaction$State.Initialized;
    public String productId = "";
    public String stampId = "";
    public String stampToken = "";
    public String servicePayload = "{}";
    public NXToyBillingTransactionError error = new NXToyBillingTransactionError();

    public NXToyBillingTransaction() {
    }
}
