/*
 * Holds the app's custom permission name strings as constants under Manifest.permission, each
 * prefixed with the app package name.
 */
package com.welsavel.ahuijia;

public final class Manifest {
    public static final class permission {
        public static final String INCOMING_CALL="com.welsavel.ahuijia.permission.INCOMING_CALL";
        public static final String JPUSH_MESSAGE="com.welsavel.ahuijia.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG="com.welsavel.ahuijia.permission.RECEIVE_MSG";
    }
}
