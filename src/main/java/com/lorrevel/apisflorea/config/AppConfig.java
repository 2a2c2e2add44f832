/*
 * Holds app-wide settings: the server and web base addresses, each of which a system property can
 * override, the photo directory under external storage, and the verification-code countdown
 * timing.
 */
package com.lorrevel.apisflorea.config;

import android.os.Environment;

/**
 * 应用配置：服务器地址、拍照目录、验证码倒计时。
 */
public class AppConfig {
    /** 服务器地址；系统属性 apisflorea.server 可把应用指向另一台服务器 */
    public static String serverUrl() {
        return System.getProperty("apisflorea.server", "https://app.example:8443/bee-app/");
    }

    /** 网页（协议、关于、文章、活动、商品、职位、简历预览、推荐有奖）的地址；系统属性 apisflorea.web 可把它指向另一台服务器 */
    public static String webUrl() {
        return System.getProperty("apisflorea.web", "https://www.app-host.example/");
    }

    /** 拍照、剪裁和保存图片的目录 */
    public static final String CAMERA_DIR = Environment.getExternalStorageDirectory() + "/apisflorea/camera/";

    /** 验证码倒计时总长与间隔（毫秒） */
    public static final long COUNTDOWN_TOTAL_MS = 60 * 1000L;
    /**
     * With a 60,000 ms total and 1,000 ms steps, the countdown runs as sixty one-second ticks.
     */
    public static final long COUNTDOWN_INTERVAL_MS = 1000L;
}
