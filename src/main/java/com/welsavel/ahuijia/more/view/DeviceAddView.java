package com.welsavel.ahuijia.more.view;

import com.welsavel.ahuijia.Base.view.BaseViewInterface;
import com.welsavel.ahuijia.more.bean.DeviceAddEntity;

/**
 * Specialises the base view interface to DeviceAddEntity data and adds no members of its own.
 */
public interface DeviceAddView extends BaseViewInterface<DeviceAddEntity> {

}
