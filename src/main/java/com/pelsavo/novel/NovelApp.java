package com.pelsavo.novel;

import android.app.Application;

/**
 * The app's Application: kept as the context of the helpers that are called without one.
 */
public class NovelApp extends Application {
    public static NovelApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
