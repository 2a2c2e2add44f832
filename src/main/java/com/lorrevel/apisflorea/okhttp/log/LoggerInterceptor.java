/*
 * An OkHttp interceptor that logs each request's method and URL, then the response status and up
 * to 64 KB of its body.
 */
package com.lorrevel.apisflorea.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印每个请求的地址和返回内容。
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies up to 64 KB without consuming the body, so the caller can still read all
        // of it.
        Log.d(tag, response.code() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
