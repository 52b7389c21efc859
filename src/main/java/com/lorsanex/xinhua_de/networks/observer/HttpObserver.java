/*
 * Adapts an RxJava observer to HttpCallback: each emitted string goes to onSuccess and any error
 * goes to onFault with its message. On subscribe, the disposable is kept and registered through
 * BasePresenter.addToOwner with the callback, so the request can be disposed with its owner.
 */
package com.lorsanex.xinhua_de.networks.observer;

import com.lorsanex.xinhua_de.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把一次请求的结果交给HttpCallback；HTTP错误与网络异常都到onFault
 */
public class HttpObserver implements Observer<String> {
    private final HttpCallback callback;
    private Disposable disposable;

    public HttpObserver(HttpCallback callback) {
        this(callback, false);
    }

    /**
     * @param loading 请求期间是否显示加载状态；加载状态由页面的setLoading显示
     */
    public HttpObserver(HttpCallback callback, boolean loading) {
        this.callback = callback;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // Registers the subscription under the callback so the owning presenter can dispose it on
        // release.
        BasePresenter.addToOwner(callback, d);
    }

    @Override
    public void onNext(String result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        // The message of a Throwable can be null, so onFault may receive null.
        callback.onFault(e.getMessage());
    }

    /**
     * Nothing to do, since the result was already delivered in onNext.
     */
    @Override
    public void onComplete() {
    }
}
