/*
 * Listener of a plain POST: the same four outcomes as the other request listeners, with the answer
 * body left as bytes and the failure reason drawn from ConnectionErrors.
 */
package com.alnolin.android.sdk.HTTP.interfaces;

import com.alnolin.android.sdk.core.ConnectionErrors;

/** The API client of a PostRequest: it hears the answer's body, a failure, a cancel or the progress. */
public interface IPostRequest {
	void onLEGOIDPostRequestFailed(ConnectionErrors error, String errorMessage);

	void onLEGOIDPostRequestCancelled(boolean isCancelled);

	void onLEGOIdPostRequestComplete(byte[] result);

	void onLEGOIDPostRequestProgressUpdate(Boolean isIndeterminate, int percent);
}
