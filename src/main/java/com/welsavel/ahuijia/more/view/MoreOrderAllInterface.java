/*
 * Callback contract receiving either a loaded MyoderBean or an error message.
 */
package com.welsavel.ahuijia.more.view;

import com.welsavel.ahuijia.more.bean.MyoderBean;

public interface MoreOrderAllInterface {

    void loadDataForView(MyoderBean myoderBean);

    void loadError(String error);
}
