package com.welsavel.ahuijia.Base;

/**
 * AppBus event posted after a device bind reply: the bound devices (and so the contacts) may have changed.
 */
public class DeviceCode {
}
