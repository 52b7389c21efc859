/*
 * Pages the user's browse history from the server into dataList, which the view reads through
 * getDataList. The base class drives loadData with a page number and a first-page flag.
 * parseHistory replaces the list on the first page, appends on later ones, and calls onListUpdated
 * whenever a reply parses. handleResultSize uses page sizes to decide when the load-more footer
 * stops, remembering the first non-empty appended size in lastPageSize.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.google.gson.Gson;
import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BaseListPresenter;
import com.lorsanex.xinhua_de.bean.home.EsBrowseHistoryListBean;
import com.lorsanex.xinhua_de.mvp.view.BrowseHistoryView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史浏览列表
 */

public class BrowseHistoryPresenter extends BaseListPresenter<BrowseHistoryView> {
    private List<EsBrowseHistoryListBean.DataBean> dataList = new ArrayList<>();
    /**
     * -1 means no non-empty page size has been seen yet; it is set once and afterwards only
     * compared against.
     */
    private int lastPageSize = -1;

    public BrowseHistoryPresenter(BrowseHistoryView view) {
        super(view);
    }

    public List<EsBrowseHistoryListBean.DataBean> getDataList() {
        return dataList;
    }

    @Override
    protected void loadData(int pageNum, boolean isFirstPage) {
        LogUtil.debug("pageNum", "" + pageNum);

        ApiService.getBrowseHistory(pageNum + "", new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("历史浏览记录列表==onSuccess==" + result);
                parseHistory(result, isFirstPage);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("历史浏览列表==onFault==" + errorMsg);
                if (view != null) {
                    view.onLoadError(errorMsg);
                }
            }
        }));
    }

    private void parseHistory(String result, boolean isFirstPage) {
        Gson gson = new Gson();
        EsBrowseHistoryListBean bean = gson.fromJson(result, EsBrowseHistoryListBean.class);

        if (bean != null && bean.getData() != null) {
            LogUtil.info("EsBrowseHistoryListBean：", bean.toString());
            LogUtil.info("EsBrowseHistoryListBean：", bean.getData().size() + "");

            // Only appended pages go through handleResultSize; the first page just shows the load
            // layout, so lastPageSize is seeded by the first appended page.
            if (!isFirstPage) {
                dataList.addAll(bean.getData());
                handleResultSize(bean.getData().size());
            } else {
                dataList.clear();
                loadLayout.isShowLoadLayout(true);
                dataList.addAll(bean.getData());
            }
        }

        // Reached whether or not bean or its data was null, so the view refreshes even when the
        // list did not change.
        view.onListUpdated();
    }




    /**
     * The argument is the item count of the page just appended. A count of 0
     * always ends paging. Example: 10 items first stores 10 and keeps loading open. A later 4
     * differs and is under 10, so paging ends. A later 10 changes nothing.
     */
    @Override
    protected void handleResultSize(int size) {
        if (size == 0) {
            if (loadLayout != null) {
                loadLayout.onNoMoreData(true);
                loadLayout.finish();
                loadLayout.isShowLoadLayout(false);
            }
            return;
        }

        if (lastPageSize == -1) {
            lastPageSize = size;

            if (loadLayout != null) {
                loadLayout.onNoMoreData(false);
                loadLayout.finish();
                loadLayout.isShowLoadLayout(true);
            }
            return;
        } else {
            // A size equal to the remembered one keeps paging open even below PAGE_SIZE, and a
            // different size at or above PAGE_SIZE leaves the footer untouched.
            if (lastPageSize != size) {
                if (size < PAGE_SIZE) {
                    if (loadLayout != null) {
                        loadLayout.onNoMoreData(true);
                        loadLayout.finish();
                        loadLayout.isShowLoadLayout(false);
                    }
                }
            }
        }
    }
}
