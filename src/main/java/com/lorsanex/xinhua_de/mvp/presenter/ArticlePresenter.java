/*
 * Loads one channel's article pages for the home screen into one list that the view reads through
 * getArticleList, and also collects and uncollects articles. setChannel must run before paging
 * starts, because loadData sends the stored channel id with each request. The base class calls
 * loadData with a page number and a first-page flag. The success callback parses the reply with
 * Gson, replaces or extends the list, reports the page size to handleResultSize and then tells the
 * view which kind of update happened. Every failed request passes its message to onLoadError.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BaseListPresenter;
import com.lorsanex.xinhua_de.bean.EventBusMessage;
import com.lorsanex.xinhua_de.bean.home.EsHomeArticleBean;
import com.lorsanex.xinhua_de.mvp.view.ArticleListView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页每个频道下的文章
 */

public class ArticlePresenter extends BaseListPresenter<ArticleListView> {
    /**
     * Shared with the view: a first page clears and refills it, later pages append to it, and the
     * list object itself is never replaced.
     */
    private List<EsHomeArticleBean.DataBean.ListBean> articleList = new ArrayList<>();

    private Context  context;

    public ArticlePresenter(Context  context, ArticleListView view) {
        super(view);
        this.context = context;
    }


    public List<EsHomeArticleBean.DataBean.ListBean> getArticleList() {
        return articleList;
    }


    String channelId;
    /**
     * Last update kind passed to view.onResult: 4 after a first-page reload, 3 after an appended
     * page.
     */
    int resultType = 0;


    public void setChannel(String channel) {
        //init channelId
        channelId = channel;
    }


    @Override
    protected void loadData(int pageNum, boolean isFirstPage) {
        // The page number goes out as a string, so page 2 is sent as "2".
        ApiService.getArticles(channelId, pageNum + "", new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("首页返回数据信息==" + result);
                parseArticles(pageNum, result, isFirstPage);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("首页返回数据信息失败==" + errorMsg);
                if (view != null) {
                    view.onLoadError("" + errorMsg);
                }
            }
        }));
    }

    private void parseArticles(int pageNum, String result, boolean isFirstPage) {
        Gson gson = new Gson();
        EsHomeArticleBean bean = gson.fromJson(result, EsHomeArticleBean.class);
        // A reply with no data or no list is dropped without notice: the list stays as it was and
        // the view gets no callback.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {

            // This check uses the page number rather than isFirstPage; only page 1 posts an
            // EventBus message and pushes the xi value to the view, and later pages skip both.
            if (pageNum == 1) {
                // 第一页为空时发送 269，否则发送 270
                if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                    EventBus.getDefault().post(new EventBusMessage(269, null));
                }else{
                    EventBus.getDefault().post(new EventBusMessage(270, null));
                }

                if(view != null){
                    view.updateXi(bean.getData().getXi());
                }
            }


            // Example: a first page of 10 items leaves the list holding those 10; a following page
            // of 4 appends them, giving 14.
            if (!isFirstPage) {
                resultType = 3;
                articleList.addAll(bean.getData().getList());
            } else {
                resultType = 4;
                articleList.clear();
                articleList.addAll(bean.getData().getList());
            }
            handleResultSize(bean.getData().getList().size());
            view.onResult(resultType);
        }
    }

    @Override
    protected void handleResultSize(int size) {
        super.handleResultSize(size);
        if (view != null) {
            // A short page turns the bottom view on: if PAGE_SIZE were 10, a page of 4 passes true
            // and a page of 10 passes false.
            view.setHasBottomView(size < PAGE_SIZE);
        }
    }

    @Override
    protected void onRefresh() {
        // Runs the base refresh first, then shows the loading state.
        super.onRefresh();
        if (view != null) {
            view.setLoading(true);
        }
    }


    public void collect(String articleId) {

        ApiService.collect(articleId, new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("收藏成功");
                if (view != null) {
                    // A successful collect reports 1 to onResult, while cancelCollect reports 2,
                    // so the view can tell the two apart.
                    view.onResult(1);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("收藏失败");
                if (view != null) {
                    view.onLoadError(errorMsg);
                }
            }
        }));
    }

    public void cancelCollect(String articleId) {
        ApiService.cancelCollect(articleId, new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("收藏成功");
                if (view != null) {
                    view.onResult(2);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("收藏失败");
                if (view != null) {
                    view.onLoadError(errorMsg);
                }
            }
        }));
    }
}
