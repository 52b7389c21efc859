/*
 * Click listener base that forwards a click to onSingleClick only when 500 ms have passed since
 * the last forwarded click.
 */
package com.lorsanex.xinhua_de.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：500ms内的重复点击被忽略
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Example: clicks at 1000, 1300 and 1500 forward the first and the last. Ignored clicks do
        // not move the window.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
