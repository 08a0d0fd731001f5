/*
 * Callback contract for one GET request: the finished body arrives as raw bytes for the listener
 * to decode, and progress comes as a percent unless flagged indeterminate.
 */
package com.alnolin.android.sdk.HTTP.interfaces;

import com.alnolin.android.sdk.core.ConnectionErrors;

/** The API client of a GetRequest: it hears the answer's body, a failure, a cancel or the progress. */
public interface IGetRequest {
	void onLEGOIDGetRequestFailed(ConnectionErrors error, String errorMessage);

	void onLEGOIDGetRequestCancelled(boolean isCancelled);

	void onLEGOIdGetComplete(byte[] result);

	void onLEGOIDGetRequestProgressUpdate(Boolean isIndeterminate, int percent);
}
