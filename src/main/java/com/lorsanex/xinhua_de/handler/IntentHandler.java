/*
 * Opens a link carried in an intent's content extra in the link page. It optionally closes the
 * calling page afterwards.
 */
package com.lorsanex.xinhua_de.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsanex.xinhua_de.push.LinkPushActivity;

/**
 * 处理带链接（content）的启动Intent：打开链接页面
 */
public class IntentHandler {
    public static void handle(Intent intent, Activity activity, boolean finishAfter) {
        // A null intent is treated like a missing extra, so nothing is opened.
        String link = intent == null ? null : intent.getStringExtra("content");
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent linkIntent = new Intent(activity, LinkPushActivity.class);
        linkIntent.putExtra("content", link);
        activity.startActivity(linkIntent);
        // Closes the caller only after the link page was started.
        if (finishAfter) {
            activity.finish();
        }
    }
}
