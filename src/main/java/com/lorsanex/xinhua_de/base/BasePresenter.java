/*
 * Presenter base holding a view and a CompositeDisposable. release clears both, and addToOwner
 * lets a callback register a request with the presenter it references.
 */
package com.lorsanex.xinhua_de.base;

import java.lang.reflect.Field;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

    /** 回调写在presenter内部时，请求加入该presenter的disposables，release()后不再回调 */
    public static void addToOwner(Object callback, Disposable request) {
        // Scans only the callback class's own declared fields. An anonymous callback inside a
        // presenter holds its enclosing presenter in such a field, so the request joins that
        // presenter's set.
        for (Field field : callback.getClass().getDeclaredFields()) {
            if (BasePresenter.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    ((BasePresenter<?>) field.get(callback)).disposables.add(request);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
