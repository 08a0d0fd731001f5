/*
 * Models one billing transaction as public, Gson-serializable fields, with a State enum whose JSON
 * form is a numeric string. A new instance starts in Initialized, with empty strings, an empty
 * JSON object as servicePayload and a fresh error object, so every field is non-null until
 * something overwrites it.
 */
package kr.co.callalin.toy.api.result.model;

import com.google.gson.annotations.SerializedName;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyBillingTransaction extends NXClassInfo {
	/**
	 * The SerializedName values make Gson read and write each state as its number in quoted form,
	 * e.g. "30" for Consumed. The numbers are sparse, so they are not the ordinal positions.
	 */
	public static enum State {
		@SerializedName("0") Initialized(0),
        @SerializedName("5") VendorChecked(5),
        @SerializedName("10") Issued(10),
        @SerializedName("15") VendorPurchased(15),
        @SerializedName("20") Purchased(20),
        @SerializedName("30") Consumed(30),
        @SerializedName("35") PaymentCompleted(35),
        @SerializedName("40") Verified(40),
        @SerializedName("50") Finished(50),
        @SerializedName("93") Canceled(93),
        @SerializedName("99") Failed(99),
        ;

        private final int value;

        private State(final int newValue) {
            value = newValue;
        }

        /**
         * Maps a number back to its state by explicit cases. Any value without a case, such as 25
         * or -1, returns null, so callers must check the result.
         */
        public static State getStateFromValue(final int value) {
        	State state = null;
        	switch(value) {
	        case 0: state = Initialized; break;
	        case 5: state = VendorChecked; break;
	        case 10: state = Issued; break;
	        case 15: state = VendorPurchased; break;
	        case 20: state = Purchased; break;
	        case 30: state = Consumed; break;
	        case 35: state = PaymentCompleted; break;
	        case 40: state = Verified; break;
	        case 50: state = Finished; break;
	        case 93: state = Canceled; break;
	        case 99: state = Failed; break;
	        }
        	return state;
        }
        public int getValue() {
        	return this.value;
        }
	}
	
	public State state = State.Initialized;
	public String productId = "";
	public String stampId = "";
	public String stampToken = "";
	public String servicePayload = "{}";
	public NXToyBillingTransactionError error = new NXToyBillingTransactionError();
}
