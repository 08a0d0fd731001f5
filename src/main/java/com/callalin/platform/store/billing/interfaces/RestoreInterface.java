package com.callalin.platform.store.billing.interfaces;

import com.callalin.platform.store.billing.Transaction;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Restore operations split into payments and deliveries, plus helpers that read fields from
 * purchase payloads.
 */
public interface RestoreInterface {

    /**
     * Restore purchases.
     * @param userTag User tag.
     * @param restoreCallback RestoreCallback.
     */
    void restore(String userTag, RestoreInterface$RestoreCallback restoreCallback);

    /**
     * Restore payments.
     * @param userTag User tag.
     * @param restoreCallback RestoreCallback.
     */
    void restorePayment(String userTag, RestoreInterface$RestorePaymentCallback restoreCallback);

    /**
     * Restore deliveries.
     * @param userTag User tag.
     * @param restoreCallback RestoreCallback.
     */
    void restoreDelivery(String userTag, RestoreInterface$RestoreCallback restoreCallback);


    /**
     * Works through the given transactions and signals completion through resolveCallback.
     */
    void resolve(LinkedList<Transaction> transactions, RestoreInterface$ResolveCallback resolveCallback);

    /**
     * Extracts the stamp id carried inside a purchase payload string.
     */
    String getStampIdFromPayload(String payload);

    JSONObject getServicePayloadFromPayload(String payload);
}
