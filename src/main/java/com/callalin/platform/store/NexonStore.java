/*
 * Keeps the store's setup in static fields shared by the whole process. initialize records the
 * activity, client id and ticket, marks the store initialized and starts the vendor's setup, whose
 * result reaches the caller through NexonStoreInitCallbackAdapter. The request classes read
 * getTicket each time one is built, so after a later initialize, requests built from then on carry
 * the new ticket header.
 */
package com.callalin.platform.store;

import android.app.Activity;

import com.callalin.platform.store.billing.vendor.BillingVendorManager;

import kr.co.callalin.utility.Logger;

import unnamed.NexonStoreInitCallbackAdapter;

/**
 * The store: the game's client id and the user's ticket, with which the store server is asked,
 * and its vendor (in-app billing), which initialize sets up.
 */
public class NexonStore {

    /** An error of the store's initialization. */
    public static class Error {
        public final int code;
        public final String message;
        public final String description;

        public Error(int code, String message, String description) {
            this.code = code;
            this.message = message;
            this.description = description;
        }

        @Override
        public String toString() {
            return "Error{code=" + code + ", message=" + message + ", description=" + description + "}";
        }
    }

    public interface InitializeCallback {
        /** error is null when the store is ready. */
        void onInitialized(Error error);
    }

    private static Activity activity;
    private static String clientId;
    /**
     * Null before the first initialize; the requests then send the text "null" as their ticket
     * header, which is what String.valueOf gives for null.
     */
    private static String ticket;
    /**
     * Already true while the vendor's setup is still running, because initialize sets it before it
     * starts the vendor.
     */
    private static boolean initialized;

    /**
     * Takes the client id and the ticket (each call brings the current ones) and sets up the
     * vendor; a vendor that fails marks the store uninitialized again before the callback hears it.
     */
    public static void initialize(Activity activity, String clientId, String ticket, InitializeCallback callback) {
        NexonStore.activity = activity;
        NexonStore.clientId = clientId;
        NexonStore.ticket = ticket;
        setInitialized(true);
        BillingVendorManager.getInstance().initialize(activity, clientId, new NexonStoreInitCallbackAdapter(callback));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        NexonStore.initialized = initialized;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getTicket() {
        return ticket;
    }

    /** The store's debug mode is the SDK's debug logging. */
    public static boolean isDebugEnabled() {
        return Logger.isDebugEnabled();
    }

    /**
     * The activity from the latest initialize, or null before any.
     */
    public static Activity getActivityForDebug() {
        return activity;
    }
}
