/*
 * Has one method, so any SDK call's result, whatever its type, arrives as an NXToyResult.
 */
package kr.co.callalin.toy.listener;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Receives the result of an SDK call.
 */
public interface NPListener {

    void onResult(NXToyResult result);
}
