/*
 * Single shared registry of open activities. Calling setExit(true) finishes every registered
 * activity at once.
 */
package com.lorsanex.xinhua_de.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，退出应用时全部关闭
 */
public class ExitManager {
    private static final ExitManager INSTANCE = new ExitManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ExitManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // Removes the first matching activity reference.
        activities.remove(activity);
    }

    /** true：关闭所有打开的页面 */
    public void setExit(boolean exit) {
        if (exit) {
            // Iterates over a copy, so remove calls made while activities finish do not change the
            // list being looped over.
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }
    }
}
