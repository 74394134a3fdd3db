/*
 * The view side of every MVP contract: the state views (loading, content, empty, retry, network
 * error) that presenters switch between, and the generic data callbacks. BaseActivity and
 * BaseFragment implement all of them, so a contract's View only adds its own callbacks.
 */
package com.talrivel.saas.base;

public interface BaseViewI<T> {

    void showLoadingView();

    void showContentView();

    void showRetryView();

    void showEmptyView(String message);

    void showNetErrorView();

    /**
     * The request behind the screen answered with data.
     */
    void showDataSuccess(T data);

    void showDataError(String message);

    /**
     * A presenter finished an action; the screen refreshes what depends on it.
     */
    void applyResult();

    void setAdapter();
}
