/*
 * Checks phone numbers by forwarding every phone-named method to CommonUtil.isMobileNumber, and
 * checks passwords with one regular expression.
 */
package com.lorrevel.apisflorea.util;

/**
 * 手机号与密码的格式检查。手机号的各个名字都交给 CommonUtil.isMobileNumber。
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String phone) {
        return CommonUtil.isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * 密码为 6-15 位字母或数字（与 InputFilterUtils.filter 留下的字符一致）。
     */
    public static boolean isPasswordValid(String password) {
        // matches needs the whole string to fit, so "abc12" (5 characters) and "abc_123" both fail
        // while "abc123" passes.
        return password != null && password.matches("[a-zA-Z0-9]{6,15}");
    }

    public static boolean isPassword(String password) {
        return isPasswordValid(password);
    }
}
