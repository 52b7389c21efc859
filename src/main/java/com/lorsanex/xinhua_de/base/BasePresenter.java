package com.lorsanex.xinhua_de.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter基类：持有view与本页面的网络订阅
 */
public class BasePresenter<V> {
    protected V view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /** 页面销毁时调用：取消订阅并断开view */
    public void release() {
        disposables.clear();
        view = null;
    }
}
