/*
 * Callback contract receiving either a loaded GetInfoBean or an error message.
 */
package com.welsavel.ahuijia.more.view;

import com.welsavel.ahuijia.more.bean.GetInfoBean;

public interface MoreFragmentInterface {

    void loadDataForView(GetInfoBean getInfoBean);

    void loadError(String error);
}
