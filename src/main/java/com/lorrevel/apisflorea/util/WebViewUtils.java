/*
 * Collects small page helpers: a login gate that opens a target page only when
 * ClientApplication.mainUser is set and otherwise opens LoginActivity, WebView setup with
 * JavaScript and DOM storage turned on, color and status bar lookups, and phone masking. The gated
 * methods all funnel into launchIntent.
 */
package com.lorrevel.apisflorea.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;

/**
 * 页面相关的小工具：需要登录的跳转、网页加载、颜色、状态栏高度、手机号打码。
 */
public class WebViewUtils {

    public static Context getContext() {
        return ClientApplication.getContext();
    }

    /**
     * 已登录（ClientApplication.mainUser 不为空）时打开 intent，否则打开登录页。
     */
    public static void launchIntent(Intent intent, ClientApplication application, Context context) {
        // When no user is logged in, the passed intent is not started; only the login page opens.
        if (ClientApplication.mainUser != null) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 已登录时打开 cls 页面，否则打开登录页。launchActivity、startActivity 是它的别名。
     */
    public static void openActivity(Class<?> cls, ClientApplication application, Context context) {
        launchIntent(new Intent(context, cls), application, context);
    }

    public static void launchActivity(Class<?> cls, ClientApplication application, Activity activity) {
        openActivity(cls, application, activity);
    }

    public static void startActivity(Class<?> cls, ClientApplication application, Context context) {
        openActivity(cls, application, context);
    }

    public static void loadUrl(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // The settings are changed before loadUrl so the first page load already runs with
        // JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    public static int getColor(int colorId) {
        // Uses the application context, so the color resolves against the application's theme
        // rather than an activity's.
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimension by name; a failed lookup returns 0, and the method then
        // reports a height of 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 手机号中间四位打码显示，例如 "13800138000" 显示为 "138****8000"。
     */
    public static void showPhone(String phone, TextView textView) {
        // Other lengths, and null, are shown unmasked as given.
        if (phone != null && phone.length() == 11) {
            textView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            textView.setText(phone);
        }
    }
}
