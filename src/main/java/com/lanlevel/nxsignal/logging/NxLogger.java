/*
 * Static logger shared by the whole SDK. The level, the console switch and the environment are
 * volatile fields set from configuration, and every level method funnels into log. log formats the
 * message once and prints it to the Android log when console output is on and the level passes the
 * threshold. Separately, it forwards ERROR and FATAL messages to NxErrorHandler whatever the
 * threshold or the console switch.
 */
package com.lanlevel.nxsignal.logging;

import android.util.Log;

import java.util.Locale;

/**
 * The analytics SDK's log: messages at or above the current level go to the Android log while
 * console output is on, and errors also go to the error event channel (NxErrorHandler). Levels
 * carry the Android log priorities, which are also the codes the error channel gets.
 */
public class NxLogger {

    /**
     * ASSERT is the highest Android priority, so fatal messages pass a threshold set to any named
     * level.
     */
    private static final int FATAL = Log.ASSERT;

    /**
     * INFO by default, so verbose messages are dropped until the level is lowered.
     */
    private static volatile int currentLogLevel = Log.INFO;
    private static volatile boolean outputLoggingToConsole = true;
    /**
     * Null prints messages unchanged; otherwise each is prefixed, so environment qa gives "[qa]
     * message".
     */
    private static volatile String environment;

    /**
     * "verbose", "debug", "info", "warn" (or "warning"), "error" or "fatal", in any case; any other
     * name leaves the level as it is.
     */
    public static void setCurrentLogLevelFromString(String logLevel) {
        if (logLevel == null) {
            return;
        }
        // Locale.US keeps the lowercasing stable under locales such as Turkish, where "INFO" would
        // not become "info".
        switch (logLevel.toLowerCase(Locale.US)) {
            case "verbose": currentLogLevel = Log.VERBOSE; break;
            case "debug": currentLogLevel = Log.DEBUG; break;
            case "info": currentLogLevel = Log.INFO; break;
            case "warn":
            case "warning": currentLogLevel = Log.WARN; break;
            case "error": currentLogLevel = Log.ERROR; break;
            case "fatal": currentLogLevel = FATAL; break;
            default: break;
        }
    }

    public static void setIsOutputLoggingToConsole(boolean isOutputLoggingToConsole) {
        outputLoggingToConsole = isOutputLoggingToConsole;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }

    public static void verbose(String tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    public static void fatal(String tag, String format, Object... args) {
        log(FATAL, tag, format, args);
    }

    private static void log(int level, String tag, String format, Object... args) {
        String message = format(format, args);
        // Example: at level WARN (5), info (4) is skipped and error (6) prints.
        if (outputLoggingToConsole && level >= currentLogLevel) {
            Log.println(level, tag, environment == null ? message : "[" + environment + "] " + message);
        }
        // This check ignores the console switch and the threshold, so errors reach the error
        // channel even when console output is off; the tag is folded into the text.
        if (level >= Log.ERROR) {
            NxErrorHandler.getInstance().sendError("[" + tag + "] " + message, level);
        }
    }

    /** The message with its arguments filled in; a format that does not fit them is kept as it is. */
    private static String format(String format, Object... args) {
        // Without arguments the format is returned verbatim, so a literal % in a plain message
        // needs no escaping; a null format becomes "null".
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException notAFormat) {
            return format;
        }
    }
}
