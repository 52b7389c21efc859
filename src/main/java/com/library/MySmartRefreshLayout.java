package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载：下拉时调用refresh()，用户滑动列表、最后一条出现时调用loadMore()
 */
public class MySmartRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void setLoadLayout(MySmartRefreshLayout layout);

        void refresh();

        void loadMore();
    }

    private OnLoadListener listener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean loadingMore;

    public MySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) child;
            list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    RecyclerView.Adapter<?> adapter = list.getAdapter();
                    boolean scrolling = list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                            || list.getLayoutManager().isSmoothScrolling();
                    if (scrolling && adapter != null
                            && list.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    public void setMyOnLoadMoreListener(OnLoadListener listener) {
        this.listener = listener;
        listener.setLoadLayout(this);
        setOnRefreshListener(listener::refresh);
    }

    /** 显示刷新状态并刷新 */
    public void autoRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.refresh();
        }
    }

    private void loadMore() {
        if (listener != null && enableLoadMore && !noMoreData && !loadingMore && !isRefreshing()) {
            loadingMore = true;
            listener.loadMore();
        }
    }

    /** 结束刷新和加载 */
    public void finish() {
        setRefreshing(false);
        loadingMore = false;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void isShowLoadLayout(boolean show) {
        setEnableLoadMore(show);
    }

    public void onNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
