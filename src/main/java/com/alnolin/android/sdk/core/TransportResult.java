/*
 * Nothing here ties the fields together; the handler that fills them decides which are set.
 */
package com.alnolin.android.sdk.core;

/** What an HTTP handler got: the answer's body and cookies, or the error and its message. */
public class TransportResult {
	public byte[] byteResult;
	public String cookies;
	public ConnectionErrors error;
	public String errorMessage;
}
