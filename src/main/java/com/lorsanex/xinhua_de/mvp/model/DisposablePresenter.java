/*
 * Model that only hands a shared CompositeDisposable to BaseModel and adds no behaviour of its
 * own.
 */
package com.lorsanex.xinhua_de.mvp.model;

import com.lorsanex.xinhua_de.base.BaseModel;

public class DisposablePresenter extends BaseModel {
    public DisposablePresenter(io.reactivex.disposables.CompositeDisposable disposables) {
        super(disposables);
    }
}
