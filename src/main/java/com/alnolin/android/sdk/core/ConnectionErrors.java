/*
 * Three reasons only; TransportResult.error holds one, and listeners receive it next to a
 * free-text message.
 */
package com.alnolin.android.sdk.core;

/**
 * Why a request of the SDK failed, as its HTTP handlers tell their callers: the connection or the
 * server's answer timed out, or the answer was not a 200 (or could not be read).
 */
public enum ConnectionErrors {
	HttpConnectionTimeout,
	SocketTimeout,
	ResponseError
}
