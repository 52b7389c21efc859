/*
 * Vertical, non-reversed LinearLayoutManager whose only constructor fixes that orientation, so
 * callers pass just a Context.
 */
package com.library;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 首页列表用的纵向LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
