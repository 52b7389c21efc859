/*
 * Pages the user's favourite articles into dataList, which the view reads through getDataList. The
 * base class calls loadData, and parseFavorites replaces the list on the first page and appends on
 * later ones before calling onListUpdated. handleResultSize closes the load-more footer when a
 * page is empty, or when a page is below PAGE_SIZE and differs in size from the first appended
 * page.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.google.gson.Gson;
import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BaseListPresenter;
import com.lorsanex.xinhua_de.bean.home.EsFavoritosListBean;
import com.lorsanex.xinhua_de.mvp.view.ArticleListView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */

public class FavoritesPresenter extends BaseListPresenter<ArticleListView> {
    private List<EsFavoritosListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Stays -1 until the first non-empty appended page; that size is then kept for comparison.
     */
    private int lastPageSize = -1;

    public FavoritesPresenter(ArticleListView view) {
        super(view);
    }

    public List<EsFavoritosListBean.DataBean> getDataList() {
        return dataList;
    }

    @Override
    protected void loadData(int pageNum, boolean isFirstPage) {
        ApiService.getFavorites(pageNum + "", new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("收藏列表==onSuccess==" + result);
                parseFavorites(result, isFirstPage);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("收藏列表==onFault==" + errorMsg);
                if (view != null) {
                    view.onLoadError(errorMsg);
                }
            }
        }));
    }

    private void parseFavorites(String result, boolean isFirstPage) {
        Gson gson = new Gson();
        EsFavoritosListBean bean = gson.fromJson(result, EsFavoritosListBean.class);

        if (bean != null && bean.getData() != null) {

            if (!isFirstPage) {
                dataList.addAll(bean.getData());
                handleResultSize(bean.getData().size());
            } else {
                dataList.clear();
                // The first page shows the load layout but skips handleResultSize, so its size
                // never seeds lastPageSize.
                loadLayout.isShowLoadLayout(true);
                dataList.addAll(bean.getData());
            }

        }

        view.onListUpdated();
    }


    @Override
    protected void handleResultSize(int size) {
        // Example with appended pages of 10, 10 and 0: the first 10 is stored and loading stays
        // open, the second 10 matches and changes nothing, and the 0 ends paging.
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
