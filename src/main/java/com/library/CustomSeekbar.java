/*
 * SeekBar split into discrete levels: setLevels sets the range, and setOnLevelChangeListener
 * forwards each progress value as the level index.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 分档拖动条：每档一个值，档位改变时通知OnLevelChangeListener
 */
public class CustomSeekbar extends SeekBar {

    public interface OnLevelChangeListener {
        void onLevelChanged(int level);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 档位数，档位从0到levels-1 */
    public void setLevels(int levels) {
        // Levels count from 0, so 5 levels give max 4 and progress 0 to 4; a value of 1 gives max
        // 0.
        setMax(levels - 1);
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener) {
        // Installs a new OnSeekBarChangeListener and replaces any listener set earlier. Progress
        // changes made from code are forwarded too, because fromUser is ignored.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onLevelChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
