/*
 * Single process-wide helper for long values in the "novel_pre" preferences file.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsavo.novel.NovelApp;

public class SharedPreUtils {
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call through NovelApp.instance, so it works only after the application's
     * onCreate.
     */
    private SharedPreferences prefs() {
        return NovelApp.instance.getSharedPreferences("novel_pre", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply writes to disk asynchronously, and a read right after still sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }
}
