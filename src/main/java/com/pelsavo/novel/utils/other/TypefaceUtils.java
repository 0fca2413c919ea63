/*
 * Makes the given TextView's text bold using the platform default bold typeface; the Context is
 * not used.
 */
package com.pelsavo.novel.utils.other;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtils {
    public static void setTitleTtf(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
