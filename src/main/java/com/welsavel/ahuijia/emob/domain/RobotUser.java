/*
 * User whose username is lower-cased before EaseUser stores it.
 */
package com.welsavel.ahuijia.emob.domain;

import com.welsavel.library_emob.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }


}
