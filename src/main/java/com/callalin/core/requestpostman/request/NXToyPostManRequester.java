package com.callalin.core.requestpostman.request;

/**
 * A request that reports to an NXToyPostManRequestListener.
 */
public interface NXToyPostManRequester {
}
