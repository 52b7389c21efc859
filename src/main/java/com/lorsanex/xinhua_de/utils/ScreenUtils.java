/*
 * Reads the display height in pixels from the context's resources on every call.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;

public class ScreenUtils {
    /** 屏幕高度（px） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
