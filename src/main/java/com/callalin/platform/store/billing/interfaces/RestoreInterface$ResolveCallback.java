/*
 * Callback signalling a resolve operation finished; it carries no result.
 */
package com.callalin.platform.store.billing.interfaces;

public interface RestoreInterface$ResolveCallback {
    void onResolved();
}
