/*
 * Checks for an app update by requesting version data from the server, parsing it with JsonUtil
 * into a VersionUpdateBean and handing that to the view; a failure passes the error message to
 * onVersionError instead.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.bean.VersionUpdateBean;
import com.lorsanex.xinhua_de.mvp.view.VersionUpdateView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.JsonUtil;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 版本更新
 */


public class VersionPresenter extends BasePresenter<VersionUpdateView> {
    public VersionPresenter(VersionUpdateView versionUpdateView) {
        super(versionUpdateView);
    }

    /**
     * 检测版本更新
     */
    public void checkVersion() {

        ApiService.checkVersion(new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("result==" + result);
                // No comparison with the installed version is made here; the bean goes to the view
                // exactly as parsed.
                VersionUpdateBean bean = JsonUtil.fromJson(result, VersionUpdateBean.class);
                if (view != null) {
                    view.onVersionLoaded(bean);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (view != null) {
                    view.onVersionError(errorMsg);
                }
            }
        }));
    }
}
