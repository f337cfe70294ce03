/*
 * Loads a GetInfoBean through MoreImpl and hands it to the fragment view, passing failures on as
 * messages. The model calls back success or faild on this object, which forward without change.
 */
package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.GetInfoBean;
import com.welsavel.ahuijia.more.model.MoreImpl;
import com.welsavel.ahuijia.more.model.MoreMoel;
import com.welsavel.ahuijia.more.view.MoreFragmentInterface;

public class MorePresent implements MorePresentInterface,BasePresenterListerner<GetInfoBean> {
    private MoreFragmentInterface view;
    MoreMoel moreMoel;

    public MorePresent(MoreFragmentInterface view) {
        this.view = view;
        moreMoel = new MoreImpl(this);
    }

    @Override
    public void loadDataOfModel(String token) {
        // The model's getData takes a page, but this caller always asks for page 0.
        int page = 0;
        moreMoel.getData(page, token);
    }


    @Override
    public void destrory() {

    }

    @Override
    public void success(GetInfoBean getInfoBean) {
        view.loadDataForView(getInfoBean);
    }

    @Override
    public void faild(String message) {
        view.loadError(message);
    }

}
