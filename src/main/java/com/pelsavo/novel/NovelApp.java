package com.pelsavo.novel;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.alibaba.android.arouter.routes.ARouter$$Group$$qqjwelfare;

/**
 * The app's Application: kept as the context of the helpers that are called without one.
 */
public class NovelApp extends Application {
    public static NovelApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$qqjwelfare());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$mine());
    }
}
