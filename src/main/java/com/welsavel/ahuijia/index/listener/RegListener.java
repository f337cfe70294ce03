/*
 * Registration listener: base callbacks carry RegBackDataEntity, while setSuccess delivers a
 * separately typed value.
 */
package com.welsavel.ahuijia.index.listener;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.index.bean.RegBackDataEntity;

public interface RegListener<T> extends BasePresenterListerner<RegBackDataEntity> {
    void setSuccess(T t);
}
