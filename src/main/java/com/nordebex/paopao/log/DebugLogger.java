/*
 * Forwards every message to SmLog.info without any filtering.
 */
package com.nordebex.paopao.log;

import com.renlemex.base.util.SmLog;

public class DebugLogger {
    public static void log(String msg) {
        SmLog.info(msg);
    }
}
