/*
 * Holds the process-wide OkHttpClient and a lazily created main-thread Handler. initClient
 * replaces the client, getClient builds a default client only if none was set, and runOnMain posts
 * work to the main looper.
 */
package com.lorrevel.apisflorea.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.lorrevel.apisflorea.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient，ClientApplication 启动时设置。
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    static synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
