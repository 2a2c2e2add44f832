/*
 * Three names that all end in CommonUtil.showToast with the same context and message.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;

/**
 * 短提示。三个名字做同一件事：交给 CommonUtil.showToast。
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        CommonUtil.showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }
}
