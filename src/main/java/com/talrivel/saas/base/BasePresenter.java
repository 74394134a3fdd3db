/*
 * Base of the presenters: holds the attached view and its context, and collects the Rx
 * subscriptions the presenter starts so that detachView disposes all of them when the screen
 * goes away (no callback reaches a destroyed view).
 */
package com.talrivel.saas.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> {

    protected V mView;
    protected Context mContext;
    private CompositeDisposable mDisposables;

    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    /**
     * Disposes every subscription added so far; later callbacks are dropped with them.
     */
    public void detachView() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    protected void addSubscription(Disposable disposable) {
        if (mDisposables == null || mDisposables.isDisposed()) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
