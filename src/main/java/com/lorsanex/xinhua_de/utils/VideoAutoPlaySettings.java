/*
 * Boolean switch for video auto-play, kept under key "videoAutoPlay" in the shared settings, which
 * reads true until something is written. It takes the context from MyApplication, so callers pass
 * none.
 */
package com.lorsanex.xinhua_de.utils;

import com.lorsanex.xinhua_de.MyApplication;

/**
 * 视频自动播放开关，保存在设置中，默认开启
 */
public class VideoAutoPlaySettings {
    private static final String KEY = "videoAutoPlay";
    private static final VideoAutoPlaySettings INSTANCE = new VideoAutoPlaySettings();

    public static VideoAutoPlaySettings getInstance() {
        return INSTANCE;
    }

    public boolean isAutoPlay() {
        return SpUtils.getInstance(MyApplication.getContext()).getBoolean(KEY, true);
    }

    public void setAutoPlay(boolean autoPlay) {
        SpUtils.getInstance(MyApplication.getContext()).putBoolean(KEY, autoPlay);
    }
}
