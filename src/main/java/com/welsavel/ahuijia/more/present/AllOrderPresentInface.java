package com.welsavel.ahuijia.more.present;

public interface AllOrderPresentInface {
    void loadDataOfModel(int state,String token);
    void destrory();
}
