/*
 * Records that an article was viewed by sending its id to the server, then reports success, or the
 * error message, to the view; nothing is stored locally.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.mvp.view.BrowseView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 记录浏览
 */

public class BrowsePresenter extends BasePresenter<BrowseView> {
    public BrowsePresenter(BrowseView view) {
        super(view);
    }

    public void browse( String articleId) {
        ApiService.addBrowseRecord(articleId, new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("浏览成功");

                // Each callback checks the view for null first, so a reply that arrives with no
                // view attached is only logged.
                if (view != null) {
                    view.addSuccess();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("浏览失败");
                if (view != null) {
                    view.addError(errorMsg);
                }
            }
        }));
    }
}
