/*
 * Presenter contract for adding a device: look up a code, confirm with entity details, release.
 */
package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;

public interface MoreDeviceAddInterface {
    void loadDataOfModel(int type, String deviceCode);
    void destrory();
    void sureAdd(int type,DeviceCodeEntity deviceCode);
}
