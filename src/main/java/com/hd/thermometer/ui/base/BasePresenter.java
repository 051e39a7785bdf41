package com.hd.thermometer.ui.base;

import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the running request. Callbacks check isViewAvailable() before
 * touching the view.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V view;
    protected Disposable disposable;

    @Override
    public void takeView(V view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        releaseResource();
    }

    public boolean isViewAvailable() {
        return view != null;
    }

    protected abstract void releaseResource();
}
