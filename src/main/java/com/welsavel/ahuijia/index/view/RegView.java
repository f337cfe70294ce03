/*
 * Declares the registration screen's view contract over RegBackDataEntity, and adds a getter for
 * the code the user entered.
 */
package com.welsavel.ahuijia.index.view;

import com.welsavel.ahuijia.Base.view.BaseViewInterface;
import com.welsavel.ahuijia.index.bean.RegBackDataEntity;

public interface RegView extends BaseViewInterface<RegBackDataEntity>
{
    public String getInputCode();
}
