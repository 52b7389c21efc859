/*
 * Switches the status bar between dark and light icons while keeping all other system UI flags.
 */
package com.lorsanex.xinhua_de.statusbar.statusbartwo.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏图标颜色：dark为true时深色图标（浅色背景），否则浅色图标
 */
public class StatusBarUtil {
    public static void setDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR sets only the light-status-bar bit and AND with its inverse clears only that bit, so
        // other flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
