/*
 * Application class that stores itself as a static instance, initializes ToastUtils and posts a
 * NetWorkMessage on EventBus whenever the default network becomes available.
 */
package com.lorsanex.xinhua_de;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.hjq.toast.ToastUtils;
import com.lorsanex.xinhua_de.bean.NetWorkMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口：初始化Toast，网络恢复时通过EventBus通知
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /** true: 不自动播放视频（用户关闭或非WIFI） */
    private boolean forbidAutoPlay;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Valid only after onCreate has set instance; an earlier call meets a null instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // onAvailable runs on a ConnectivityManager thread, not the main thread, so EventBus
        // subscribers that touch views need a main-thread mode.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                EventBus.getDefault().post(new NetWorkMessage(NetWorkMessage.NetWortkSatus.CONNECTIVITY));
            }
        });
    }

    /**
     * The flag is held in memory only, so it starts false each time the process starts.
     */
    public boolean isForbidAutoPlay() {
        return forbidAutoPlay;
    }

    public void setForbidAutoPlay(boolean forbidAutoPlay) {
        this.forbidAutoPlay = forbidAutoPlay;
    }
}
