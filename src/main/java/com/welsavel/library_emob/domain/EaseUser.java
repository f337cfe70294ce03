/*
 * The constructor throws away its argument, so an instance holds no state.
 */
package com.welsavel.library_emob.domain;

/**
 * A chat user, known by its Hyphenate user name (RobotUser's base; nothing here reads the name).
 */
public class EaseUser {
    public EaseUser(String username) {
    }
}
