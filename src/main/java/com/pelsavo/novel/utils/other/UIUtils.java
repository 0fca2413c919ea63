/*
 * Looks up the platform's status bar height dimension by name and returns 0 when the platform has
 * no resource with that name.
 */
package com.pelsavo.novel.utils.other;

import android.content.Context;

public class UIUtils {
    /** The status bar's height in pixels. */
    public static int getBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
