/*
 * Loads one article's details by id, parses the JSON reply with Gson into an EsHomeDetailsBean,
 * and gives the view both the content body and the whole bean; request failures go to onLoadError.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.google.gson.Gson;
import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.bean.home.EsHomeDetailsBean;
import com.lorsanex.xinhua_de.mvp.view.DetailView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 首页文章详情
 */


public class DetailPresenter extends BasePresenter<DetailView> {

    public DetailPresenter(DetailView view) {
        super(view);
    }

    public void loadDetail(String articleId) {
        ApiService.getDetail(articleId, new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("详情页返回=result=" + result);
                parseDetail(result);
            }

            @Override
            public void onFault(String errorMsg) {

                LogUtil.debug("详情页返回=errorMsg=" + errorMsg);

                if (view != null) {
                    view.onLoadError(errorMsg);
                }
            }
        }));
    }

    private void parseDetail(String result) {
        Gson gson = new Gson();
        EsHomeDetailsBean bean = gson.fromJson(result, EsHomeDetailsBean.class);

        // A reply without data leaves the view untouched: neither callback fires and no error is
        // reported.
        if (bean != null && bean.getData() != null) {
            // Content is shown before the bean is stored, so the view receives them in that order.
            view.showContent(bean.getData().getContent());//更新详情页
            view.setDetailBean(bean);//更新detailBean
        }
    }


}
