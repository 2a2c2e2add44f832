/*
 * Static accessors that read and write user login data through PrefsHelper under fixed keys,
 * fetching the helper with the context from WebViewUtils on every call. save and clear cover the
 * same four keys (username, pwd, att, JSON). The USERMYJSON entry and the once value have their
 * own save and clear methods, so clear leaves them in place. getStrSharePre reads Android
 * SharedPreferences directly instead of going through PrefsHelper.
 */
package com.lorrevel.apisflorea.model.cache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorrevel.apisflorea.util.PrefsHelper;
import com.lorrevel.apisflorea.util.WebViewUtils;

public class UserCache {

    /**
     * Returns an empty string when nothing is stored; saveSearch writes this same key, so calling
     * it replaces the name that save stored.
     */
    public static String getName() {
        return PrefsHelper.getInstance(WebViewUtils.getContext()).getString("username", "");
    }

    public static String getPwd() {
        return PrefsHelper.getInstance(WebViewUtils.getContext()).getString("pwd", "");
    }

    public static String getJson() {
        return PrefsHelper.getInstance(WebViewUtils.getContext()).getString("JSON", "");
    }

    public static String getUserJson() {
        return PrefsHelper.getInstance(WebViewUtils.getContext()).getString("USERMYJSON", "");
    }

    /**
     * Defaults to 0 when save has not stored a value or after clear.
     */
    public static int getUserAtt() {
        return PrefsHelper.getInstance(WebViewUtils.getContext()).getInt("att", 0);
    }

    /**
     * USERJSON is stored under the JSON key, not USERMYJSON: getJson reads it back, while
     * getUserJson reads the separate value written by saveUser.
     */
    public static void save(String UserName, String Pwd,int UserATT,String USERJSON) {
        PrefsHelper.getInstance(WebViewUtils.getContext()).putString("username", UserName);
        PrefsHelper.getInstance(WebViewUtils.getContext()).putString("pwd", Pwd);
        PrefsHelper.getInstance(WebViewUtils.getContext()).putInt("att", UserATT);
        PrefsHelper.getInstance(WebViewUtils.getContext()).putString("JSON",USERJSON);
    }

    public static void saveSearch(String UserName) {
        PrefsHelper.getInstance(WebViewUtils.getContext()).putString("username", UserName);
    }

    /**
     * Removes only the four keys written by save; USERMYJSON and once remain until clearUser and
     * clearOnce are called.
     */
    public static void clear() {
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("username");
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("pwd");
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("att");
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("JSON");
    }


    /**
     * 读取保存在SharePreference中的指定数据
     */
    public static String getStrSharePre(Context context, String keyString) {
        return getStrSharePres(context, keyString);
    }


    /**
     * 获取指定SharePreference下的同名字段
     */
    private static String getStrSharePres(Context context, String fileString) {
        // The key doubles as the preferences file name, so the value comes from a private file
        // named after the key and is empty when absent.
        SharedPreferences preference = context.getSharedPreferences(
                fileString, Activity.MODE_PRIVATE);
        return preference.getString(fileString, "");
    }

    /**
     * 保存用户信息的JSON
     *
     * @param newUser 用户信息JSON
     */
    public static void saveUser(String newUser) {
        PrefsHelper.getInstance(WebViewUtils.getContext()).putString("USERMYJSON", newUser);
    }

    public static void clearUser() {
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("USERMYJSON");
    }

    /**
     * Returns 0 until saveOnce stores a value, and again after clearOnce.
     */
    public static int getOnce() {
        return  PrefsHelper.getInstance(WebViewUtils.getContext()).getInt("once", 0);
    }
    public static void saveOnce(int once) {
        PrefsHelper.getInstance(WebViewUtils.getContext()).putInt("once", once);
    }
    public static void clearOnce() {
        PrefsHelper.getInstance(WebViewUtils.getContext()).remove("once");
    }
}
