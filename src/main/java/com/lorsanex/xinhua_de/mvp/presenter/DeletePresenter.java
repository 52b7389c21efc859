/*
 * Asks the server to delete the browse history in one call and tells the view whether it worked,
 * passing the error message on failure. The request carries no record id.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import com.lorsanex.xinhua_de.api.ApiService;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.mvp.view.DeleteView;
import com.lorsanex.xinhua_de.networks.observer.HttpCallback;
import com.lorsanex.xinhua_de.networks.observer.HttpObserver;
import com.lorsanex.xinhua_de.utils.LogUtil;

/**
 * 删除记录
 */

public class DeletePresenter extends BasePresenter<DeleteView> {
    public DeletePresenter(DeleteView view) {
        super(view);
    }

    public void delete() {

        ApiService.deleteBrowseHistory(new HttpObserver(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.debug("删除成功");
                if (view != null) {
                    view.onDeleteSuccess();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.debug("删除失败");
                if (view != null) {
                    view.onDeleteError(errorMsg);
                }
            }
        }));
    }
}
