/*
 * Connects an order-list view to its model. The constructor builds an AllOrderImpl that reports
 * back through this object's success and faild methods, and those hand the MyoderBean or error
 * text straight to the view. Callers request a page with loadDataOfModel once it is built; no
 * state is kept between calls.
 */
package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.more.model.AllOrderImpl;
import com.welsavel.ahuijia.more.model.MoreMoel;
import com.welsavel.ahuijia.more.view.MoreOrderAllInterface;

public class AllOrderPresent implements AllOrderPresentInface, BasePresenterListerner<MyoderBean> {
    private MoreOrderAllInterface allInterface;
    private MoreMoel moreMoel;

    public AllOrderPresent(MoreOrderAllInterface allInterface) {
        this.allInterface = allInterface;
        moreMoel = new AllOrderImpl(this);
    }

    @Override
    public void success(MyoderBean myoderBean) {
        allInterface.loadDataForView(myoderBean);
    }

    @Override
    public void faild(String message) {
        allInterface.loadError(message);
    }

    @Override
    public void loadDataOfModel(int page, String token) {
        moreMoel.getData(page, token);
    }

    @Override
    public void destrory() {

    }
}
