/*
 * Exposes the untyped data a request was built from.
 */
package com.callalin.core.requestpostman.request;

/**
 * A request that carries the parameters it was built from.
 */
public interface NXToyPostable {

    Object getParameters();
}
