/*
 * Callback pair that a model calls with either a result or an error message.
 */
package com.welsavel.ahuijia.Base.presenter;

/**
 * What a model reports back to its presenter.
 */
public interface BasePresenterListerner<T> {
    void success(T result);

    void faild(String message);
}
