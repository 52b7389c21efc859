/*
 * Adds load-more to SwipeRefreshLayout's pull-to-refresh. A RecyclerView child is captured in
 * onViewAdded. Load-more is requested when that list's last adapter item attaches during a scroll,
 * or when an upward drag passes the touch slop while the list is already at its bottom. Every
 * trigger goes through loadMore(), which blocks while a load is running, while refreshing, when
 * disabled or when noMoreData is set. The OnLoadListener receives this layout, the pull-to-refresh
 * calls and the load-more calls.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载：下拉时调用refresh()，用户滑动列表、最后一条出现时，或列表已到底时上滑，调用loadMore()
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
    /**
     * Set when a load-more call goes out and reset only by finish(). The listener must call
     * finish() after each load, or no further page is ever requested.
     */
    private boolean loadingMore;
    private RecyclerView list;
    private float downY;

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
            list = (RecyclerView) child;
            list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    RecyclerView.Adapter<?> adapter = list.getAdapter();
                    // A scroll must be in progress, so the last item appearing during the first
                    // layout of a short list does not start a load.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && list != null && !list.canScrollVertically(1)
                && downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            loadMore();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setMyOnLoadMoreListener(OnLoadListener listener) {
        this.listener = listener;
        listener.setLoadLayout(this);
        setOnRefreshListener(listener::refresh);
    }

    /** 显示刷新状态并刷新 */
    public void autoRefresh() {
        // Calls refresh() directly because setRefreshing(true) only shows the spinner and does not
        // invoke the OnRefreshListener.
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
