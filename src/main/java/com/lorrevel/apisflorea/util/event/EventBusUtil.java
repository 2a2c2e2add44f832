package com.lorrevel.apisflorea.util.event;

/**
 * 同一条总线的另一个名字：post 即 util.event.EventBus.post。
 */
public class EventBusUtil extends EventBus {
}
