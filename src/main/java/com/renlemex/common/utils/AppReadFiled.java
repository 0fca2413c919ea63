/*
 * Wraps one private SharedPreferences file behind a singleton. Each save is a single-key apply(),
 * which updates memory at once and writes to disk in the background.
 */
package com.renlemex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's kept values (settings, caches, flags), in one SharedPreferences file.
 */
public class AppReadFiled {
    private static final AppReadFiled instance = new AppReadFiled();

    public static AppReadFiled getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_read_filed", Context.MODE_PRIVATE);
    }

    public void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key) {
        // A missing key reads as "", so callers check isEmpty rather than null.
        return prefs(context).getString(key, "");
    }

    public void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public int getInt(Context context, String key) {
        // A missing key reads as 0, which looks the same as a stored 0.
        return prefs(context).getInt(key, 0);
    }
}
