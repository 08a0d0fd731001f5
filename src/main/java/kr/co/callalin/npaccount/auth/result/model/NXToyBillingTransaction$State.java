/*
 * Lists the states of a billing transaction, each paired with a fixed integer code. The codes are
 * sparse rather than consecutive, so neither ordinal() nor position in the enum gives the code.
 * For Gson, each constant's SerializedName is its code written as a string, so JSON "20" maps to
 * Purchased and back. getStateFromValue does the same mapping from a plain int.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.google.gson.annotations.SerializedName;

public enum NXToyBillingTransaction$State {
    @SerializedName("0")
    Initialized(0),
    @SerializedName("2")
    PromotionInitialized(2),
    @SerializedName("3")
    RecoverInitailzed(3),
    @SerializedName("5")
    VendorChecked(5),
    @SerializedName("10")
    Issued(10),
    @SerializedName("15")
    VendorPurchased(15),
    @SerializedName("20")
    Purchased(20),
    @SerializedName("30")
    Consumed(30),
    @SerializedName("35")
    PaymentCompleted(35),
    @SerializedName("40")
    Verified(40),
    @SerializedName("50")
    Finished(50),
    @SerializedName("93")
    Canceled(93),
    @SerializedName("99")
    Failed(99);

    /**
     * Code returned by getValue; for every constant it matches that constant's SerializedName
     * text.
     */
    private final int value;

    private NXToyBillingTransaction$State(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Switches over the known codes only, so any other value, for example 1 or 100, leaves result
     * at null and callers must handle a null return.
     */
    public static NXToyBillingTransaction$State getStateFromValue(int value) {
        NXToyBillingTransaction$State result = null;
        switch(value) {
            case 0:
                result = Initialized;
                break;
            case 2:
                result = PromotionInitialized;
                break;
            case 3:
                result = RecoverInitailzed;
                break;
            case 5:
                result = VendorChecked;
                break;
            case 10:
                result = Issued;
                break;
            case 15:
                result = VendorPurchased;
                break;
            case 20:
                result = Purchased;
                break;
            case 30:
                result = Consumed;
                break;
            case 35:
                result = PaymentCompleted;
                break;
            case 40:
                result = Verified;
                break;
            case 50:
                result = Finished;
                break;
            case 93:
                result = Canceled;
                break;
            case 99:
                result = Failed;
        }

        return result;
    }
}
