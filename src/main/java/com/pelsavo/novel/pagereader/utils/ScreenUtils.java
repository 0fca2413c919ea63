/*
 * Converts dp to pixels with the system density, rounding half up.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int dpToPx(int dp) {
        // Worked example: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
