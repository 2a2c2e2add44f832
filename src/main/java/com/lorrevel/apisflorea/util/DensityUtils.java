/*
 * Converts dp to whole pixels by multiplying by the screen density and rounding to the nearest
 * pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, which becomes 5.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;

/**
 * dp 与 px 的换算。dpToPx、dip2px 是 dp2px 的别名。
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }
}
