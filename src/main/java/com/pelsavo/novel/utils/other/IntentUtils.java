/*
 * Builds a URL from the stored init info and opens the web route with it.
 */
package com.pelsavo.novel.utils.other;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nordebex.paopao.api.ApiEndpoints;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.api.AppInitApi;

public class IntentUtils {
    /** Opens the web route; type 1 is the search page under app/load's h5_base_url. */
    public static void jumpWeb(Context context, int type) {
        AppInitApi.Data info = QqjInitInfoHelper.getInstance().getInitInfo(context);
        // Without init info the base is empty, so type 1 gives only the search path; other types
        // get the bare base URL.
        String url = (info == null ? "" : info.h5BaseUrl) + (type == 1 ? ApiEndpoints.searchPagePath : "");
        // greenChannel makes the navigation skip route interceptors.
        ARouter.getInstance().build("/qqjwelfare/web").withInt("type", type).withString("url", url)
                .greenChannel().navigation(context);
    }
}
