package com.welsavel.ahuijia.more.present;

import com.welsavel.ahuijia.more.bean.DeviceCodeEntity;

public interface MoreDeviceAddInterface {
    void loadDataOfModel(int padNum, String token);
    void destrory();
    void sureAdd(int flag,DeviceCodeEntity deviceCode);
}
