/*
 * Three outcomes of a permission lookup: granted, denied, not found.
 */
package com.welsavel.ahuijia.emob.runtimepermissions;

enum Permissions {
    GRANTED,DENIED,NOT_FOUND;
}
