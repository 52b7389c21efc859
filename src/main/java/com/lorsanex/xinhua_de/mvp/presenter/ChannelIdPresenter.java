/*
 * Fetches the channel and column ids from the server, parses the JSON reply with JsonUtil into a
 * ChannelIdBean and hands it to the view, or passes the error message on failure.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.bean.ChannelIdBean;
import com.lorsanex.xinhua_de.mvp.view.ChannelIdView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.JsonUtil;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 频道栏目id
 */


public class ChannelIdPresenter extends BasePresenter<ChannelIdView> {
    public ChannelIdPresenter(ChannelIdView view) {
        super(view);
    }

    /**
     * 获取频道id/栏目id
     */
    public void loadChannelIds() {
        ApiService.getChannelId(new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("result==" + result);
                // The bean goes to the view exactly as JsonUtil returns it; none of its fields are
                // checked here.
                ChannelIdBean bean = JsonUtil.fromJson(result, ChannelIdBean.class);

                if (view != null) {
                    view.onChannelIdLoaded(bean);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (view != null) {
                    view.onChannelIdError(errorMsg);
                }
            }
        }));
    }
}
