/*
 * Deletes every character outside ASCII letters and digits, so "ab-12 c" becomes "ab12c".
 */
package com.lorrevel.apisflorea.util;

/**
 * 密码输入过滤：只留下字母和数字。
 */
public class InputFilterUtils {

    public static String filter(String input) {
        return input.replaceAll("[^a-zA-Z0-9]", "");
    }
}
