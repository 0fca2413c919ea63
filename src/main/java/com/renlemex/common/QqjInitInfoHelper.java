/*
 * Turns the app/load data into JSON with Gson, stores it under one key in AppReadFiled, and parses
 * it back on each read.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlemex.common.api.AppInitApi;
import com.renlemex.common.utils.AppReadFiled;

/**
 * Keeps the app/load config across restarts.
 */
public class QqjInitInfoHelper {
    private static final QqjInitInfoHelper instance = new QqjInitInfoHelper();

    public static QqjInitInfoHelper getInstance() {
        return instance;
    }

    public void setInitInfo(Context context, AppInitApi.Data data) {
        AppReadFiled.getInstance().saveString(context, "init_info", new Gson().toJson(data));
    }

    public AppInitApi.Data getInitInfo(Context context) {
        String json = AppReadFiled.getInstance().getString(context, "init_info");
        // AppReadFiled returns "" for a missing key, so when nothing is stored this returns null
        // instead of attempting a parse.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AppInitApi.Data.class);
    }

    /** The starting channel tab: app/load's favor_tag. */
    public int getPreference(Context context) {
        AppInitApi.Data data = getInitInfo(context);
        // Returns 0 until app/load data has been saved.
        return data == null ? 0 : data.favorTag;
    }
}
