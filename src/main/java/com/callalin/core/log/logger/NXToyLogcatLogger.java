/*
 * Writes log entries to Android logcat without blocking the caller. addLog turns the message and
 * its key/value arguments into a JSON string through NXToyLogUtil.parseVarargs, then puts it on a
 * queue with the level and the tag from the stack-trace info. A worker thread started in the
 * constructor takes entries one at a time and prints each at the logcat priority that matches its
 * level. The queue is the only state the two threads share, so entries print in the order they
 * were enqueued.
 */
package com.callalin.core.log.logger;

import android.util.Log;

import com.callalin.core.log.constant.NXToyLogLevel;
import com.callalin.core.log.model.NXToyLogcatLog;
import com.callalin.core.log.model.NXToyStackTraceInfo;
import com.callalin.core.log.util.NXToyLogUtil;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 실제 디버깅용 Logcat에 찍는 Logger
 *
 */
public class NXToyLogcatLogger extends NXToyLogger {

    private final int capacity = 2048;
    private final BlockingQueue<NXToyLogcatLog> queue;
    private final Thread thread;

    public NXToyLogcatLogger() {
        // No capacity is given, so the bound is Integer.MAX_VALUE and add in addLog does not
        // block.
        this.queue = new LinkedBlockingQueue<>();

        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // take waits until an entry exists; an interrupt falls into the empty
                        // catch and the loop waits again.
                        NXToyLogcatLog log = queue.take();

                        switch (log.getLogLevel()) {
                            case DEVELOP:
                                // DEVELOP has no logcat priority of its own, so it prints at
                                // ASSERT, the highest one.
                                Log.println(Log.ASSERT, log.getTag(), log.getMessage());
                                break;
                            case VERBOSE:
                                Log.v(log.getTag(), log.getMessage());
                                break;
                            case DEBUG:
                                Log.d(log.getTag(), log.getMessage());
                                break;
                            case INFO:
                                Log.i(log.getTag(), log.getMessage());
                                break;
                            case ERROR:
                                Log.e(log.getTag(), log.getMessage());
                                break;
                        }

                    } catch (InterruptedException ignore) {
                    }
                }
            }
        });

        this.thread.start();
    }

    @Override
    public void addLog(NXToyStackTraceInfo stackTraceInfo, NXToyLogLevel logLevel, String message, Object... args) {
        if (!NXStringUtil.isNull(message)) {
            // The argument map is serialized, so even a bare message becomes structured: "hi" with
            // no args is the map {message=hi} before toJsonString.
            message = NXJsonUtil.toJsonString(NXToyLogUtil.parseVarargs(message, args));

            queue.add(new NXToyLogcatLog(logLevel, message, stackTraceInfo.getTag()));
        }
    }

}
