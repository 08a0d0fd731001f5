/*
 * Success brings the raw body, failure a ConnectionErrors reason with the exception text, and
 * cancellation carries no data.
 */
package com.alnolin.android.sdk.core.interfaces;

import com.alnolin.android.sdk.core.ConnectionErrors;

/** The caller of an HTTP handler: it hears the answer's body, a failure or a cancel. */
public interface IAsyncCaller {
	void onNotifyCallerOnPostExecute(byte[] bytes);

	void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String exception);

	void onNotifyCallerOnRequestCancelled();
}
