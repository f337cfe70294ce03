package com.welsavel.ahuijia.more.present;

/**
 * Contract for the info presenter: load by token alone, then release.
 */
public interface MorePresentInterface {
    void loadDataOfModel(String token);
    void destrory();
}
