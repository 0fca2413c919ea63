package com.renlemex.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The common params every common.api request carries beside its own.
 */
public class BaseRequestParams {

    /** The caller's params plus the device id "dev", the app version "ver" and, once known, "uid". */
    public static Map<String, Object> getParams(Context context, Map<String, Object> params) {
        HashMap<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        all.put("dev", getDev(context));
        all.put("ver", getVersion(context));
        String uid = UserInfoHelper.getInstance().getUid(context);
        if (!TextUtils.isEmpty(uid)) {
            all.put("uid", uid);
        }
        return all;
    }

    /** The path with the params as its query. */
    public static String getUrlString(Map<String, Object> params, String path) {
        StringBuilder sb = new StringBuilder(path);
        char separator = '?';
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** A device id made once per install and kept. */
    public static String getDev(Context context) {
        String dev = AppReadFiled.getInstance().getString(context, "dev");
        if (TextUtils.isEmpty(dev)) {
            dev = UUID.randomUUID().toString().replace("-", "");
            AppReadFiled.getInstance().saveString(context, "dev", dev);
        }
        return dev;
    }

    private static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
