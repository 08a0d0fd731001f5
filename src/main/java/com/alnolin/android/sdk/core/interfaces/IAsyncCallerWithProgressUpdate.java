/*
 * Adds progress to IAsyncCaller; isIndeterminate is boxed, so it may be null.
 */
package com.alnolin.android.sdk.core.interfaces;

/** A caller that also hears how far the answer has been read, in percent. */
public interface IAsyncCallerWithProgressUpdate extends IAsyncCaller {
	void onNotifyCallerOnProgressUpdate(Boolean isIndeterminate, int percent);
}
