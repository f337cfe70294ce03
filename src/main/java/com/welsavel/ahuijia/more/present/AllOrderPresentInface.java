/*
 * Presenter contract: request one page with a token, then release.
 */
package com.welsavel.ahuijia.more.present;

public interface AllOrderPresentInface {
    void loadDataOfModel(int page,String token);
    void destrory();
}
