/*
 * One callback that receives the request's result object.
 */
package com.callalin.core.requestpostman.interfaces;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Receives the result of a request sent through the postman.
 */
public interface NXToyRequestListener {

    void onComplete(NXToyResult result);
}
