package com.pelsavo.novel.utils;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.api.AppInitApi;
import com.renlemex.common.utils.AppReadFiled;

public class StateHelper {
    /** The welfare entry shows when the stored app/load welf_sw is 1. */
    public static boolean isOpenWelfare(Context context) {
        AppInitApi.Data info = QqjInitInfoHelper.getInstance().getInitInfo(context);
        return info != null && info.welSw == 1;
    }

    /** Whether the home list has been scrolled down once ("dongyixtag"). */
    public static boolean isScrollHome(Context context) {
        return AppReadFiled.getInstance().getInt(context, "dongyixtag") == 1;
    }
}
