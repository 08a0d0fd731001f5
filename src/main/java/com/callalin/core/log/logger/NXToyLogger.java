/*
 * Implementations get the caller's stack info, a level and a message, plus varargs arguments whose
 * meaning each subclass decides.
 */
package com.callalin.core.log.logger;

import com.callalin.core.log.constant.NXToyLogLevel;
import com.callalin.core.log.model.NXToyStackTraceInfo;

/**
 * Base of the loggers that take a log with its caller, level, message and key/value arguments.
 */
public abstract class NXToyLogger {

    public abstract void addLog(NXToyStackTraceInfo stackTraceInfo, NXToyLogLevel logLevel, String message, Object... args);
}
