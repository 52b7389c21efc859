/*
 * Sends text content to the server in one request, then passes the raw reply string to the view on
 * success or the error message on failure; nothing is parsed or stored.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.mvp.view.SubmitView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

public class SubmitPresenter extends BasePresenter<SubmitView> {
    public SubmitPresenter(SubmitView view) {
        super(view);
    }

    public void submit(String content) {
        ApiService.submit(content, new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("result==" + result);
                if (view != null) {
                    // The reply is handed over unparsed, so the view decides what it means.
                    view.onSubmitSuccess(result);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                if (view != null) {
                    view.onSubmitError(errorMsg);
                }
            }
        }));
    }
}
