/*
 * Both callbacks receive the request itself; a log request lets the failure handler reach its
 * parameters through NXToyPostable.
 */
package com.callalin.core.requestpostman.listener;

import com.callalin.core.requestpostman.request.NXToyPostManRequester;
import com.callalin.core.requestpostman.result.NXToyErrorModel;

/**
 * Hears whether a request handed to a request queue went out.
 */
public interface NXToyPostManRequestListener {

    void onSuccess(NXToyPostManRequester requester);

    void onFailure(NXToyPostManRequester requester, NXToyErrorModel errorModel);
}
