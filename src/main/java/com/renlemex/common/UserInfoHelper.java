package com.renlemex.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one store of the signed-in identity (token, guest token, uid) for both API families.
 */
public class UserInfoHelper {
    private static final UserInfoHelper instance = new UserInfoHelper();

    public static UserInfoHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public String getGToken(Context context) {
        return prefs(context).getString("gtoken", null);
    }

    public String getUid(Context context) {
        return prefs(context).getString("uid", null);
    }

    /** Keeps the values given; a null one leaves the stored value. */
    public void save(Context context, String token, String gToken, String uid) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (token != null) editor.putString("token", token);
        if (gToken != null) editor.putString("gtoken", gToken);
        if (uid != null) editor.putString("uid", uid);
        editor.apply();
    }

    /** Drops a token the server refused, so it is not sent to autoLogin again. */
    public void clearToken(Context context) {
        prefs(context).edit().remove("token").apply();
    }

    /** Drops the whole identity, so the next initApp registers a new guest. */
    public void clearUserInfo(Context context) {
        prefs(context).edit().remove("token").remove("gtoken").remove("uid").apply();
    }
}
