/*
 * Splits only strings of exactly 11 characters, whether or not they are digits; null and other
 * lengths pass through unchanged.
 */
package com.lorrevel.apisflorea.util;

/**
 * 把 11 位手机号分成 3-4-4 显示，例如 "13800138000" 得 "138 0013 8000"；其他文本原样返回。
 */
public class PhoneNumberFormat {

    public static String format(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
