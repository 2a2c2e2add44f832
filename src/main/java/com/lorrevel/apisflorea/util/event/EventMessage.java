/*
 * Has no setters, so code and data are fixed once built; data is null when only a code is given.
 */
package com.lorrevel.apisflorea.util.event;

/**
 * 事件总线上的消息：code 区分事件，data 为可选的附带数据。
 */
public class EventMessage {

    private int code;
    private Object data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
