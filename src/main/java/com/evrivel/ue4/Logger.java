/*
 * Thin wrapper over android.util.Log that keeps one tag per instance, so callers pass only the
 * message at debug, warn or error priority.
 */
package com.evrivel.ue4;

import android.util.Log;

/**
 * The engine's Java log: each line goes to the Android log under the logger's tag.
 */
public class Logger {

	private final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public void debug(String message) {
		Log.d(tag, message);
	}

	public void warn(String message) {
		Log.w(tag, message);
	}

	public void error(String message) {
		Log.e(tag, message);
	}
}
