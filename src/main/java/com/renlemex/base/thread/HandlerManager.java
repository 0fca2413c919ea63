/*
 * Keeps one process-wide Handler bound to the main looper, so postUiThread queues a Runnable to
 * run later on the UI thread.
 */
package com.renlemex.base.thread;

import android.os.Handler;
import android.os.Looper;

public class HandlerManager {
    private static final HandlerManager instance = new HandlerManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static HandlerManager getInstance() {
        return instance;
    }

    public void postUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
