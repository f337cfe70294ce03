/*
 * Declares the login screen's view contract, typed to DeviceAddEntity through BaseViewInterface.
 */
package com.welsavel.ahuijia.index.view;

import com.welsavel.ahuijia.Base.view.BaseViewInterface;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;

public interface LoginView extends BaseViewInterface<DeviceAddEntity>
{
}
