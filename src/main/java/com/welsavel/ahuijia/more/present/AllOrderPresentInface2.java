package com.welsavel.ahuijia.more.present;

public interface AllOrderPresentInface2 {
    void loadDataOfModel(int state,String token);
    void destrory();
}
