/*
 * Thin wrappers over android.util.Log. The one-argument methods log under the fixed application
 * tag, and the two-argument ones log under the caller's tag. Pairs such as info/i and debug/d make
 * the identical call, and trace and v write at verbose level.
 */
package com.lorsanex.xinhua_de.utils;

import android.util.Log;

/**
 * 日志输出，未给标签时使用应用标签
 */
public class LogUtil {
    private static final String TAG = "xinhua_de";

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
