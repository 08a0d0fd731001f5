/*
 * Holds two kinds of state: public static fields that any code may overwrite, and a lazily made
 * singleton carrying the endpoint flag.
 */
package com.alnolin.android.sdk.core;

/**
 * The SDK's settings: the app's experience (sent with every LEGO ID request), the timeouts of its
 * HTTP handlers, and whether the LEGO ID endpoints have been configured.
 */
public class CoreSettings {

	public static String EXPERIENCE = "";
	public static int TIME_OUT_CONNECTION = 30000;
	public static int TIME_OUT_SOCKET = 30000;

	private static CoreSettings instance;

	/**
	 * One-way: nothing here resets it, so once set it stays true for the life of the process.
	 */
	private boolean endpointReady;

	public static synchronized CoreSettings getInstance() {
		if (instance == null) {
			instance = new CoreSettings();
		}
		return instance;
	}

	public boolean isEndpointReady() {
		return endpointReady;
	}

	/** Set once the endpoint configuration has filled LegoIdEndpointEntries. */
	public void setEndpointIsReady() {
		endpointReady = true;
	}
}
