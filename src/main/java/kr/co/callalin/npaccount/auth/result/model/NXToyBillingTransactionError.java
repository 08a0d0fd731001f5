/*
 * Holds a billing error. The defaults mean that an unset error reads code 0 with an empty message
 * and an empty description.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * The error a billing transaction ended with; code 0 and empty texts when it has none.
 */
public class NXToyBillingTransactionError extends NXClassInfo {
    public int code = 0;
    public String message = "";
    public String description = "";
}
