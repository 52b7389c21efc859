package com.lorsanex.xinhua_de.networks.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把一次请求的结果交给HttpCallback；HTTP错误与网络异常都到onFault
 */
public class HttpObserver implements Observer<String> {
    private final HttpCallback callback;
    /** 请求期间页面显示加载状态（由页面的setLoading负责显示） */
    private final boolean loading;
    private Disposable disposable;

    public HttpObserver(HttpCallback callback) {
        this(callback, false);
    }

    public HttpObserver(HttpCallback callback, boolean loading) {
        this.callback = callback;
        this.loading = loading;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(String result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFault(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
