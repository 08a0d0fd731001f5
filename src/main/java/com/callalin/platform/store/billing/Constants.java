/*
 * Gives every outcome one ErrorCode value with a number and a message; convertIABCodeToErrorCode
 * turns in-app billing response codes into these values.
 */
package com.callalin.platform.store.billing;

/**
 * The store's constants: the error codes that a transaction, a product request and a restore end
 * with. The store server answers its own codes (AlreadyConsumedReceipt, PurchaseCanceled,
 * InvalidTransactionFlow) in the same range.
 */
public class Constants {

    public enum ErrorCode {
        Success(0, "Success."),
        /**
         * The numbers fall into groups: the 24000s for the SDK's own failures, the 24100s for the
         * store server's and the 24200s for the vendor's; only Success is 0.
         */
        UnknownError(24000, "Unknown error."),
        InternalParseError(24002, "The answer could not be read."),
        ParameterInvalidError(24003, "A parameter is invalid."),
        StoreInitializeFailError(24004, "The store could not be initialized."),
        ServerResponseInvalidError(24005, "The store server's answer is invalid."),
        /**
         * Raised by the SDK itself, unlike InvalidTransactionFlow, which the server answers.
         */
        BillingInvalidTransactionStateError(24006, "The transaction is in a state that can not go on."),
        BillingParameterInvalidError(24007, "A billing parameter is invalid."),
        BillingIabNotInitializedError(24008, "In-app billing is not initialized."),
        AlreadyConsumedReceipt(24101, "The receipt was already used."),
        PurchaseCanceled(24102, "The purchase was canceled."),
        InvalidTransactionFlow(24103, "The transaction is not in the state this step needs."),
        BillingVendorError(24200, "The store vendor failed."),
        BillingVendorPurchaseUserCancel(24201, "The user canceled the purchase."),
        BillingVendorServiceUnavailableError(24202, "The store vendor's service is unavailable."),
        BillingVendorUnavailableError(24203, "Billing is unavailable on this device."),
        BillingVendorItemUnavailableError(24204, "The product is not available in the store."),
        BillingVendorDeveloperError(24205, "The store vendor refused the request."),
        BillingVendorItemNotOwned(24206, "The product is not owned."),
        BillingVendorAccountInvalidError(24207, "The store account is invalid.");

        /**
         * The number that Error.createFromErrorCode copies as the error's code.
         */
        private final int value;
        /**
         * Error.createFromErrorCode uses this as both the message and the description.
         */
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The store's code for an in-app billing response: 0 is Success, the billing service's
         * codes 1 to 8 and the helper's cancel (-1005) have their own codes, the rest is a vendor
         * error.
         */
        public static ErrorCode convertIABCodeToErrorCode(int response) {
            // Codes 6 and 7 and any other unlisted value, negative ones included, fall to the
            // default: 7 gives BillingVendorError, number 24200, while 4 gives
            // BillingVendorItemUnavailableError, 24204.
            switch (response) {
                case 0:
                    return Success;
                case 1:
                case -1005:
                    return BillingVendorPurchaseUserCancel;
                case 2:
                    return BillingVendorServiceUnavailableError;
                case 3:
                    return BillingVendorUnavailableError;
                case 4:
                    return BillingVendorItemUnavailableError;
                case 5:
                    return BillingVendorDeveloperError;
                case 8:
                    return BillingVendorItemNotOwned;
                default:
                    return BillingVendorError;
            }
        }
    }
}
