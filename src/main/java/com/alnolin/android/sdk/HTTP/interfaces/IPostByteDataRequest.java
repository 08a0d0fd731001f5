/*
 * Listener of a POST that sends raw bytes: completion hands back the undecoded answer, failure
 * pairs a ConnectionErrors reason with text, and progress may be indeterminate.
 */
package com.alnolin.android.sdk.HTTP.interfaces;

import com.alnolin.android.sdk.core.ConnectionErrors;

/** The API client of a PostByteDataRequest: it hears the answer's body, a failure, a cancel or the progress. */
public interface IPostByteDataRequest {
	void onLEGOIDPostByteDataRequestFailed(ConnectionErrors error, String errorMessage);

	void onLEGOIDPostByteDataRequestCancelled(boolean isCancelled);

	void onLEGOIdPostByteDataComplete(byte[] result);

	void onLEGOIDPostByteDataProgressUpdate(Boolean isIndeterminate, int percent);
}
