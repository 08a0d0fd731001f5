/*
 * A static logging front end. When debugEnabled is true, each level writes to the Android log and
 * passes a prefixed line to every listener held by a lazily created singleton. When it is false,
 * all four levels do nothing.
 */
package kr.co.callalin.utility;

import android.util.Log;

import java.util.ArrayList;

public class Logger {
	private static Logger instance;

	/**
	 * Off by default and static, so one switch controls every caller.
	 */
	private static boolean debugEnabled = false;

	private ArrayList<Logger$LogListener> listeners;

	/**
	 * Synchronized so only one instance is ever created; the listener list is made here and is
	 * never null afterwards.
	 */
	public static synchronized Logger getLogger() {
		if(instance == null) {
			instance = new Logger();
			instance.listeners = new ArrayList<Logger$LogListener>();
		}
		return instance;
	}

	/**
	 * ArrayList allows duplicates, so a listener added twice receives each line twice.
	 */
	public static void addLogListener(Logger$LogListener listener) {
		getLogger().listeners.add(listener);
	}

	public static void removeLogListener(Logger$LogListener listener) {
		getLogger().listeners.remove(listener);
	}

	public static void setDebugEnabled(boolean _debugEnabled) {
		debugEnabled = _debugEnabled;
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	/**
	 * v writes through Log.d but tags listener lines "I/", so v("Net","ok") sends "I/Net: ok".
	 */
	public static void v(String tag, String msg) {
		if(isDebugEnabled()) {
			Log.d(tag, msg);
			if(getLogger().listeners != null && !getLogger().listeners.isEmpty()) {
				for(Logger$LogListener listener : getLogger().listeners) {
					listener.onLog("I/" + tag + ": " + msg);
				}
			}
		}
	}

	public static void d(String tag, String msg) {
		if(isDebugEnabled()) {
			Log.d(tag, msg);
			if(getLogger().listeners != null && !getLogger().listeners.isEmpty()) {
				for(Logger$LogListener listener : getLogger().listeners) {
					listener.onLog("D/" + tag + ": " + msg);
				}
			}
		}
	}

	public static void w(String tag, String msg) {
		if(isDebugEnabled()) {
			Log.w(tag, msg);
			if(getLogger().listeners != null && !getLogger().listeners.isEmpty()) {
				for(Logger$LogListener listener : getLogger().listeners) {
					listener.onLog("W/" + tag + ": " + msg);
				}
			}
		}
	}

	public static void e(String tag, String msg) {
		if(isDebugEnabled()) {
			Log.e(tag, msg);
			if(getLogger().listeners != null && !getLogger().listeners.isEmpty()) {
				for(Logger$LogListener listener : getLogger().listeners) {
					listener.onLog("E/" + tag + ": " + msg);
				}
			}
		}
	}
}
