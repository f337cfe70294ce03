/*
 * Same shape as MoreOrderAllInterface: a loaded MyoderBean or an error message.
 */
package com.welsavel.ahuijia.more.view;

import com.welsavel.ahuijia.more.bean.MyoderBean;

public interface MoreOrderAllInterface2 {

    void loadDataForView(MyoderBean myoderBean);

    void loadError(String error);
}
