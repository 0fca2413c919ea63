/*
 * Logs tag and message joined without a separator, only when debug is true.
 */
package com.nordebex.paopao.logging;

import com.renlemex.base.util.SmLog;

public class ErrorLogger {
    public static void log(String tag, String msg, boolean debug) {
        if (debug) {
            SmLog.info(tag + msg);
        }
    }
}
