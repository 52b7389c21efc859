/*
 * Reports whether the device has an active network that is connected, using the application
 * context. Callers need no context of their own.
 */
package com.lorsanex.xinhua_de.networks.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorsanex.xinhua_de.MyApplication;

/**
 * 网络是否可用
 */
public class NetworkUtils {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means there is no active network at all, which counts as not connected.
        return info != null && info.isConnected();
    }
}
