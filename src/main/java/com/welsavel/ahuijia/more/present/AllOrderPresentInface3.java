package com.welsavel.ahuijia.more.present;

public interface AllOrderPresentInface3 {
    void loadDataOfModel(int state,String token);
    void destrory();
}
