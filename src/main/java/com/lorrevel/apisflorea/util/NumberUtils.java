/*
 * Groups number helpers on a shared stateless instance: int parsing that maps bad input to 0,
 * two-decimal balance formatting, and rounded division.
 */
package com.lorrevel.apisflorea.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字解析与格式化。parseInt、toInt、getUserId 是同一个解析：不是整数的文本得 0。
 */
public class NumberUtils {

    private static final NumberUtils instance = new NumberUtils();

    public static NumberUtils getInstance() {
        return instance;
    }

    public int parseInt(String text) {
        try {
            // Null, out-of-range text and text with spaces such as " 12" also throw
            // NumberFormatException here, so they also yield 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int toInt(String text) {
        return parseInt(text);
    }

    public int getUserId(String mId) {
        return parseInt(mId);
    }

    /**
     * 余额保留两位小数，例如 "12.5" 得 "12.50"。
     */
    public String formatBalance(String balance) {
        // Unlike parseInt, this throws on non-numeric text and on null.
        return new DecimalFormat("0.00").format(Double.parseDouble(balance));
    }

    /**
     * a / b，四舍五入到 scale 位小数。
     */
    public double divide(int a, int b, int scale) {
        // Throws ArithmeticException when b is 0; for example, divide(2, 3, 2) gives 0.67.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
