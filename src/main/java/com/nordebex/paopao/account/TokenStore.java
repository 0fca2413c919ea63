/*
 * Static getters that each pass the context to the UserInfoHelper singleton and return its
 * getToken or getGToken result unchanged.
 */
package com.nordebex.paopao.account;

import android.content.Context;

import com.renlemex.common.UserInfoHelper;

/**
 * The com.renlemex.api view of UserInfoHelper's store.
 */
public class TokenStore {
    public static String getToken(Context context) {
        return UserInfoHelper.getInstance().getToken(context);
    }

    public static String getGuestToken(Context context) {
        return UserInfoHelper.getInstance().getGToken(context);
    }
}
