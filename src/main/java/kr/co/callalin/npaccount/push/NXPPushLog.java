/*
 * Prefixes every message with "[NXPPush]" so push lines can be picked out of the shared debug log.
 */
package kr.co.callalin.npaccount.push;

import com.callalin.core.log.NXLog;

/**
 * The push area's debug log, written through the SDK's log.
 */
public class NXPPushLog {

    private NXPPushLog() {}

    public static void d(String message) {
        NXLog.debug("[NXPPush] " + message);
    }
}
