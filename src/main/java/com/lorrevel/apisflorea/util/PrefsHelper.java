/*
 * Wraps the private "user_cache" SharedPreferences file with typed getters and setters;
 * getInstance returns a new wrapper on each call, and every wrapper reads the same file.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装，数据存在 "user_cache" 文件里（UserCache 使用）。
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "user_cache";

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background and returns at once, and the new value is visible
        // to reads in this process right away.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
