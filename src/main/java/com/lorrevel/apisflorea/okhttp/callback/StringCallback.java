/*
 * Base for callbacks that take a reply body as text. send calls onBefore on the caller's thread,
 * queues the request, and posts onError or onResponse to the main thread. A failed call, an
 * unreadable body and a status outside 200–299 all end in onError; only a 2xx status reaches
 * onResponse with the body string.
 */
package com.lorrevel.apisflorea.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 返回原始文本的回调；onBefore、onResponse、onError 都在主线程执行。
 */
public abstract class StringCallback {

    public void onBefore(Request request, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    /** response 是返回的文本（String） */
    public abstract void onResponse(Object response, int id);

    public void send(OkHttpClient client, Request request, final int id) {
        final Handler main = new Handler(Looper.getMainLooper());
        onBefore(request, id);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read on the background thread. A read failure is routed through
                    // onFailure, so it reaches onError on the main thread like a network error.
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                final int code = response.code();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a 404 reply becomes onError with an IOException whose
                        // message is "HTTP 404".
                        if (code >= 200 && code < 300) {
                            StringCallback.this.onResponse(body, id);
                        } else {
                            onError(call, new IOException("HTTP " + code), id);
                        }
                    }
                });
            }
        });
    }
}
