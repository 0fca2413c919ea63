package com.pelsavo.novel;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.alibaba.android.arouter.routes.ARouter$$Group$$qqjwelfare;

import java.lang.reflect.Field;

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
        try {
            // ARouter inits once per process and keeps that first Application for context-less
            // navigations; where Applications follow one another (test sandboxes) use this one.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException ignored) {
        }
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$qqjwelfare());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$mine());
    }
}
