/*
 * Runs a keyword search page by page and keeps the results in listData, which the view reads
 * through getListData. search stores the keyword, clears the list, sets the loading flag and calls
 * refresh, after which the base class calls loadData. The success callback parses with Gson,
 * replaces or extends the list, reports the page size, turns the loading state off and sends the
 * total hit count. The loading flag goes to HttpObserver with each request and is reset when the
 * reply or failure arrives.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.google.gson.Gson;
import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BaseListPresenter;
import com.lorsanex.xinhua_de.bean.home.EsHomeSearchBean;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */



public class SearchPresenter extends BaseListPresenter<SearchPresenter.SearchView> {
    List<EsHomeSearchBean.DataBean.ListBean> listData = new ArrayList<>();

    private String keyword;
    /**
     * True from search until its reply or failure arrives; its value when the request is made goes
     * to HttpObserver.
     */
    private boolean loading = false;
    private int lastPageSize = -1;

    public SearchPresenter(SearchView searchView) {
        super(searchView);
    }

    private ApiService model = new ApiService(disposables);

    public List<EsHomeSearchBean.DataBean.ListBean> getListData() {
        return listData;
    }

    public void search(String keyword) {
        this.keyword = keyword;
        listData.clear();
        view.setLoading(true);
        loading = true;
        refresh();
    }

    public String getKeyword() {
        // A null keyword is replaced by an empty string and kept, so callers never receive null.
        if (keyword == null) {
            keyword = "";
        }
        return keyword;
    }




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

        // The first non-empty page seeds lastPageSize. After that, paging ends only when a page
        // differs from it and falls below PAGE_SIZE; if PAGE_SIZE were 10, pages of 10, 10 and 6
        // would stop at the 6.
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


    @Override
    protected void loadData(int pageNum, boolean isFirstPage) {
        model.search(pageNum, keyword, new HttpObserver(new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                LogUtil.debug("首页首页结果==" + result);
                Gson gson = new Gson();
                EsHomeSearchBean bean = gson.fromJson(result, EsHomeSearchBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // Unlike the history and favourites lists, the first page also goes through
                    // handleResultSize here, so it seeds lastPageSize.
                    if (isFirstPage) {
                        listData.clear();
                    }
                    loadLayout.isShowLoadLayout(true);
                    listData.addAll(bean.getData().getList());
                    handleResultSize(bean.getData().getList().size());
                    view.setLoading(false);
                    view.onTotalSize(bean.getData().getSize());
                }
                // Reset even when the body has no list, so the next page request passes false to
                // HttpObserver.
                loading = false;
            }

            @Override
            public void onFault(String errorMsg) {
                if (view != null) {
                    view.onSearchError();
                }
                loading = false;
            }
        }, loading));
    }




    public interface SearchView {
        void setLoading(boolean isloading);

        void onSearchError();

        void onTotalSize(int totalSize);
    }



}
