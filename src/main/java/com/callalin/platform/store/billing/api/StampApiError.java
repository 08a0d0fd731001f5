/*
 * Error type for stamp API failures, carrying a code, a message and a description.
 */
package com.callalin.platform.store.billing.api;

public class StampApiError extends com.callalin.platform.store.billing.Error {
	StampApiError(int errorCode, String message, String description) {
		super(errorCode, message, description);
	}
}
