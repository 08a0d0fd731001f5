/*
 * Listener of a file upload POST, with the same outcomes as the other request listeners: a byte
 * result, a ConnectionErrors reason plus message, a cancel flag, and progress.
 */
package com.alnolin.android.sdk.HTTP.interfaces;

import com.alnolin.android.sdk.core.ConnectionErrors;

/** The API client of a PostFilesRequest: it hears the answer's body, a failure, a cancel or the progress. */
public interface IPostFilesRequest {
	void onLEGOIDPostFilesRequestFailed(ConnectionErrors error, String errorMessage);

	void onLEGOIDPostFilesRequestCancelled(boolean isCancelled);

	void onLEGOIdPostFilesComplete(byte[] result);

	void onLEGOIDPostFilesRequestProgressUpdate(Boolean isIndeterminate, int percent);
}
