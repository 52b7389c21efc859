/*
 * Base class holding the CompositeDisposable passed in, so subclasses can add their request
 * subscriptions to it.
 */
package com.lorsanex.xinhua_de.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Model基类：请求的订阅加入presenter的disposables
 */
public class BaseModel {
    protected final CompositeDisposable disposables;

    public BaseModel(CompositeDisposable disposables) {
        this.disposables = disposables;
    }
}
