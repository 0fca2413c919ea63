/*
 * Debug flag read once from SmLog.isDebug() when the class loads.
 */
package com.nordebex.paopao.config;

import com.renlemex.base.util.SmLog;

public class DebugConfig {
    public static final boolean enabled = SmLog.isDebug();
}
