/*
 * Same presenter pattern, wired to AllOrderImpl3 and MoreOrderAllInterface3. Each loadDataOfModel
 * call goes straight to the model. The model calls back success or faild on this object, which
 * pass the MyoderBean or the message to the view as they arrive. No request state is held here.
 */
package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.more.model.AllOrderImpl3;
import com.welsavel.ahuijia.more.model.MoreMoel;
import com.welsavel.ahuijia.more.view.MoreOrderAllInterface3;

public class AllOrderPresent3 implements AllOrderPresentInface3, BasePresenterListerner<MyoderBean> {
    private MoreOrderAllInterface3 allInterface;
    private MoreMoel moreMoel;

    public AllOrderPresent3(MoreOrderAllInterface3 allInterface) {
        this.allInterface = allInterface;
        moreMoel = new AllOrderImpl3(this);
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
