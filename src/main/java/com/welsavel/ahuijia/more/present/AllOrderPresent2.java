/*
 * Same presenter pattern, wired to AllOrderImpl2 and MoreOrderAllInterface2. loadDataOfModel
 * passes the page and token to the model. The model answers through success or faild on this
 * object, which forward the parsed MyoderBean or the error message unchanged to the view. Nothing
 * is cached between requests.
 */
package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.Base.presenter.BasePresenterListerner;
import com.welsavel.ahuijia.more.bean.MyoderBean;
import com.welsavel.ahuijia.more.model.AllOrderImpl2;
import com.welsavel.ahuijia.more.model.MoreMoel;
import com.welsavel.ahuijia.more.view.MoreOrderAllInterface2;

public class AllOrderPresent2 implements AllOrderPresentInface2, BasePresenterListerner<MyoderBean> {
    private MoreOrderAllInterface2 allInterface;
    private MoreMoel moreMoel;

    public AllOrderPresent2(MoreOrderAllInterface2 allInterface) {
        this.allInterface = allInterface;
        moreMoel = new AllOrderImpl2(this);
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
