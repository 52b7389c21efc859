// Stand-in for the video player library's manager (GSYVideoPlayer is not served by a registry):
// tracks which player is playing, with its position and tag; decodes no video.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;

public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;
    private int playPosition = -1;
    private String playTag = "";

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes the player the playing one; the previous one is stopped. */
    public void setCurrent(GSYBaseVideoPlayer player, int position, String tag) {
        if (current != null && current != player) {
            current.setState(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL);
        }
        current = player;
        playPosition = position;
        playTag = tag;
    }

    public static void releaseAllVideos() {
        INSTANCE.setCurrent(null, -1, "");
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            player.setState(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    /** This stand-in has no full screen mode. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    /** Deletes the video cache folder. */
    public void clearAllDefaultCache(Context context) {
        delete(new File(context.getCacheDir(), "video_cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
