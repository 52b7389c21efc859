/*
 * Wraps the private "config" preferences file with typed getters and setters. Every getInstance
 * call builds a new wrapper, but all wrappers read and write the same named file, so a value put
 * through one is seen by the next.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（SharedPreferences "config"）
 */
public class SpUtils {
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        // Going through the application context means the wrapper keeps no reference to an
        // Activity that was passed in.
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // getBoolean already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
