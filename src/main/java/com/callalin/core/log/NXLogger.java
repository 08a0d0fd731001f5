/*
 * Five levels, each taking only a message: no tag, throwable or arguments reach an implementation.
 */
package com.callalin.core.log;

/**
 * A destination of NXLog's messages.
 */
public interface NXLogger {

    void debug(String message);

    void error(String message);

    void info(String message);

    void verbose(String message);

    void warning(String message);
}
