/*
 * Creates the empty-list view that starts a refresh of the given layout when tapped.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.library.MySmartRefreshLayout;
import com.lorsanex.xinhua_de.R;

/**
 * 列表的空数据/加载失败视图，点击后重新刷新
 */
public class EmptyViewUtil {
    public static View create(Context context, View refreshLayout) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null, false);
        // The view passed in must be a MySmartRefreshLayout; the cast only happens when the user
        // taps.
        view.setOnClickListener(v -> ((MySmartRefreshLayout) refreshLayout).autoRefresh());
        return view;
    }
}
