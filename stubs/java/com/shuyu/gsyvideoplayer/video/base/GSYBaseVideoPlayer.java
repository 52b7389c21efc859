// Stand-in for the video player library's player view (GSYVideoPlayer is not served by a registry):
// a FrameLayout with a start button and the player states; it neither decodes nor draws frames.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final TextView startButton;
    private int state = CURRENT_STATE_NORMAL;
    private String url;
    private String playTag = "";
    private int playPosition = -1;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(0xCC000000);
        startButton.setPadding(24, 12, 24, 12);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) {
                setState(CURRENT_STATE_PAUSE);
            } else {
                GSYVideoManager.instance().setCurrent(this, playPosition, playTag);
                setState(url == null ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING);
            }
        });
        setState(CURRENT_STATE_NORMAL);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public View getStartButton() {
        return startButton;
    }

    public int getCurrentState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        startButton.setText(state == CURRENT_STATE_PLAYING ? "\u275A\u275A" : "\u25B6");
    }
}
