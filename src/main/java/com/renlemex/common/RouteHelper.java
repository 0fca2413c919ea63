/*
 * Sends navigation to an ARouter path, using greenChannel so registered interceptors are skipped.
 */
package com.renlemex.common;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteHelper {
    public static void jumpPage(String path) {
        ARouter.getInstance().build(path).greenChannel().navigation();
    }
}
