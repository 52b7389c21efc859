/*
 * Measures the image disk cache after asking for external storage read and write permission, and
 * reports the size to a CacheSizeCallback. requestCachePermission starts the request with this
 * presenter as the listener. onSucceed then sizes the image_manager_disk_cache folder under the
 * app cache directory and passes the result on. onFailed does nothing, so a denial produces no
 * callback at all.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import android.Manifest;
import android.content.Context;

import com.lorsanex.xinhua_de.MyApplication;
import com.lorsanex.xinhua_de.base.BasePresenter;
import com.lorsanex.xinhua_de.utils.CacheCleaner;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class CachePresenter extends BasePresenter<CachePresenter.CacheSizeCallback> implements PermissionListener{
    public CachePresenter(CacheSizeCallback cacheSizeCallback) {
        super(cacheSizeCallback);
    }

    public interface CacheSizeCallback {
        /**
         * 转换后的缓存大小
         */
        void onCacheSize(double cacheSize);
    }


    /**
     * 请求读写权限
     */
    public void requestCachePermission(Context context) {
        AndPermission.with(context).requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this).start();
    }


    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        try {
            double cacheSize = CacheCleaner.getFileSize(MyApplication.getInstance().getApplicationContext().getCacheDir() + "/image_manager_disk_cache", 3);

            if(cacheSize == 0){
                cacheSize = 0.00;
            }

            if (view != null) {
                view.onCacheSize(cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
    }
}
