package com.welsavel.ahuijia.more.model;

/**
 * Single-method contract shared by the order and profile loaders: fetch a page using a token.
 */
public interface MoreMoel {
    void getData(int page, String token);
}
