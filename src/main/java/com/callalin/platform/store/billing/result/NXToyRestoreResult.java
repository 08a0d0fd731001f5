/*
 * Holds a list of stamps, each with its status, id, product ids and two payloads as text.
 */
package com.callalin.platform.store.billing.result;

import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

/**
 * The store server's answer to a restore: the user's stamps.
 */
public class NXToyRestoreResult extends NXToyResult {
    public List<RestoreStamp> restore_stamps;

    /** A stamp of the user; tx_status 30 is bought and not delivered yet. */
    public static class RestoreStamp {
        /**
         * The 30 that means bought and undelivered is the same number as the value of
         * Transaction.State.Consumed.
         */
        public int tx_status;
        public String stamp_id;
        public List<String> product_ids;
        public String service_payload;
        public String stamp_payload;

        @Override
        public String toString() {
            return "RestoreStamp{tx_status=" + tx_status + ", stamp_id=" + stamp_id + ", product_ids=" + product_ids + "}";
        }
    }
}
