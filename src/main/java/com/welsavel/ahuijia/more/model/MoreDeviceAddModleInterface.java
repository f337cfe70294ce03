package com.welsavel.ahuijia.more.model;

import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;

/**
 * Contract for the device-add model: first check a scanned code, then confirm the bind.
 */
public interface MoreDeviceAddModleInterface {
    void deviceCode(int type, String deviceCode);
    void sureAdd(int type, DeviceCodeEntity deviceCodeEntity);
}
