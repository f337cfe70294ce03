package com.welsavel.library_emob.domain;

/**
 * A chat user, known by its Hyphenate user name.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
