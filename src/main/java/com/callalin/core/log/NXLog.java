/*
 * Fans each log call out to every NXLogger registered in a static map keyed by name. Callers
 * register sinks with setLogger or initDefaultLogger, and every level method then loops over all
 * registered entries in the map's iteration order.
 */
package com.callalin.core.log;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConsoleLogger;

public class NXLog {
	/**
	 * Map from name to sink; with no entries, every log call is silently dropped.
	 */
	private static HashMap<String, NXLogger> loggers = new HashMap<String, NXLogger>();
	
	private static NXLog instance = null;
	
	public static void setLogger(String key, NXLogger logger) {
		// Reusing a key replaces the earlier logger, so each name holds at most one sink.
		loggers.put(key, logger);
	}
	
	public static void initDefaultLogger() {
		// Calling this twice leaves a single console sink under "Default", not two.
		setLogger("Default", new ConsoleLogger());
	}
	
	private static void ensureLoggers() {
		// Recreates an empty map if the field is null, so the loops below have something to
		// iterate.
		if ( loggers == null ) {
			loggers = new HashMap<String, NXLogger>();
		}
	}
	
	public static void debug(String message) {
		ensureLoggers();
		
		for (Map.Entry<String, NXLogger> entry : loggers.entrySet()) {
			entry.getValue().debug(message);
		}
	}
	
	public static void error(String message) {
		ensureLoggers();
		
		for (Map.Entry<String, NXLogger> entry : loggers.entrySet()) {
			entry.getValue().error(message);
		}
	}
	
	public static void info(String message) {
		ensureLoggers();
		
		for (Map.Entry<String, NXLogger> entry : loggers.entrySet()) {
			entry.getValue().info(message);
		}
	}
	
	public static void verbose(String message) {
		ensureLoggers();
		
		for (Map.Entry<String, NXLogger> entry : loggers.entrySet()) {
			entry.getValue().verbose(message);
		}
	}
	
	public static void warning(String message) {
		ensureLoggers();
		
		for (Map.Entry<String, NXLogger> entry : loggers.entrySet()) {
			entry.getValue().warning(message);
		}
	}
}
