/*
 * Pages a list through a subclass's loadData. refresh and reload restart at page 1, loadMore
 * requests the next page, and handleResultSize tells the layout whether more pages exist and ends
 * its loading state.
 */
package com.lorsanex.xinhua_de.base;

import com.library.MySmartRefreshLayout;

/**
 * 分页列表Presenter：下拉刷新加载第1页，上拉加载下一页，每页10条
 */
public abstract class BaseListPresenter<V> extends BasePresenter<V> implements MySmartRefreshLayout.OnLoadListener {
    public static final int PAGE_SIZE = 10;
    /** 由MySmartRefreshLayout.setMyOnLoadMoreListener传入 */
    protected MySmartRefreshLayout loadLayout;
    private int page = 1;

    public BaseListPresenter(V view) {
        super(view);
    }

    protected abstract void loadData(int pageNum, boolean isFirstPage);

    @Override
    public void setLoadLayout(MySmartRefreshLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    @Override
    public void refresh() {
        onRefresh();
        loadData(1, true);
    }

    @Override
    public void loadMore() {
        // Pre-increment: after page 1, the first load-more requests page 2.
        loadData(++page, false);
    }

    /** 不显示刷新状态，重新加载第1页 */
    public void reload() {
        // Unlike refresh(), this leaves the layout's noMoreData flag as it is.
        page = 1;
        loadData(1, true);
    }

    protected void onRefresh() {
        page = 1;
        if (loadLayout != null) {
            loadLayout.onNoMoreData(false);
        }
    }

    /** 返回条数不足一页时没有更多数据 */
    protected void handleResultSize(int size) {
        if (loadLayout != null) {
            // Example: 7 results set noMoreData and 10 clear it; finish() then lets the layout
            // request again.
            loadLayout.onNoMoreData(size < PAGE_SIZE);
            loadLayout.finish();
        }
    }
}
