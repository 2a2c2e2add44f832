/*
 * Wraps a built Request. execute sends it on the shared client through the callback's send method,
 * always with id 0.
 */
package com.lorrevel.apisflorea.okhttp.request;

import com.lorrevel.apisflorea.okhttp.OkHttpUtils;
import com.lorrevel.apisflorea.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 一个已建好的请求，execute 时异步发送。
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        callback.send(OkHttpUtils.getClient(), request, 0);
    }
}
