/*
 * Screen operations a presenter drives: show data or a message, show or hide progress, and tear
 * down.
 */
package com.welsavel.ahuijia.Base.view;

/**
 * What a presenter asks of its screen.
 */
public interface BaseViewInterface<T> {
    void setSuccessView(T data);

    void showMessage(String message);

    void showProgress();

    void clossProgress();

    void destory();
}
