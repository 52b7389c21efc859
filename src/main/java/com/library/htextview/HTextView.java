/*
 * TextView whose animateText replaces the text and fades it in.
 */
package com.library.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题文字切换时淡入显示
 */
public class HTextView extends TextView {
    private static final long DURATION = 400;

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
        // Alpha is forced to 0 first so every fade starts from invisible, then it animates to 1
        // over DURATION, which is 400 ms.
        setAlpha(0f);
        animate().alpha(1f).setDuration(DURATION).start();
    }
}
