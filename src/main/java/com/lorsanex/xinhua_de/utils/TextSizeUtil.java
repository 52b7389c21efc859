/*
 * Keeps the reader's font choice as the enum ordinal under key "textSize" in the shared settings.
 * Reading it returns body and title sizes, and with nothing stored it falls back to NORMAL (16
 * body, 20 title).
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;

/**
 * 正文字号：四档，用户在TextActivity中选择并保存
 */
public class TextSizeUtil {
    private static final String KEY = "textSize";
    private static final TextSizeUtil INSTANCE = new TextSizeUtil();

    public enum TextSize {
        /**
         * The constants' order is the stored format. A saved 2 reads back as LARGE (19/23), so
         * reordering or inserting constants changes what existing saved numbers mean.
         */
        SMALL(14, 18), NORMAL(16, 20), LARGE(19, 23), EXTRA_LARGE(22, 26);

        private final int bodyTextSize;
        private final int titleTextSize;

        TextSize(int bodyTextSize, int titleTextSize) {
            this.bodyTextSize = bodyTextSize;
            this.titleTextSize = titleTextSize;
        }

        public int getBodyTextSize() {
            return bodyTextSize;
        }

        public int getTitleTextSize() {
            return titleTextSize;
        }
    }

    public static TextSizeUtil getInstance() {
        return INSTANCE;
    }

    public TextSize getCurrentSize(Context context) {
        // The stored int indexes values() directly, so only ordinals 0 to 3 map to a size.
        return TextSize.values()[SpUtils.getInstance(context).getInt(KEY, TextSize.NORMAL.ordinal())];
    }

    public void setCurrentSize(Context context, TextSize size) {
        SpUtils.getInstance(context).putInt(KEY, size.ordinal());
    }
}
