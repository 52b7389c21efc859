/*
 * Reads whether this app's notifications are enabled and sends the user to the system notification
 * page for this app. The switch is only changed there by the user.
 */
package com.lorsanex.xinhua_de.feature.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.library.SwitchButton;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 系统通知（推送）开关
 */
public class PushSettingsUtil {
    public static boolean isPushEnabled(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /**
     * 打开系统的通知设置；开关先恢复为系统当前状态，回到页面时再同步
     */
    public static void openPushSettings(Activity activity, boolean enable, SwitchButton switchButton) {
        // enable is only written to the log; the change itself is made by the user in system
        // settings.
        LogUtil.i("push", "open notification settings to turn push " + (enable ? "on" : "off"));
        switchButton.setChecked(isPushEnabled(activity));
        // This settings action with the package extra opens the notification page of this app
        // rather than a global list.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
