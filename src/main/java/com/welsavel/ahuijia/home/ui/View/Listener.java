/*
 * Presenter listener that adds a float progress callback to the base ones.
 */
package com.welsavel.ahuijia.home.ui.View;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;

public interface    Listener<T> extends BasePresenterListerner {
    void progress(float progress);
}
