/*
 * Mutable fields only; totalContentLength means something only while isAbleToShowProgress is true.
 */
package com.alnolin.android.sdk.core;

/** How far an HTTP handler has read the answer; the total is known only when the server gives it. */
public class TransportProgress {
	public boolean isAbleToShowProgress;
	public long totalContentLength;
	public long recievedContentLength;
}
