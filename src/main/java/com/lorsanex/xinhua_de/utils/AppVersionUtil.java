/*
 * Reads this app's versionCode and versionName from the package manager. It falls back to 0 or an
 * empty string when the package cannot be found.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的versionCode与versionName（取自清单）
 */
public class AppVersionUtil {
    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for basic package information only, which includes both version fields.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned in place of a version code when lookup fails.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
