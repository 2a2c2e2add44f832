package com.lorrevel.apisflorea;

import com.zhushou.yin.mi.R;

/**
 * Attribute arrays for obtainStyledAttributes. XStateButton holds the 17 attrs of
 * res/values/attrs_widgets.xml; aapt numbers them in declaration order, so index i of the array
 * is the i-th attr declared there (0-2 text colors, 3 dash width, 4 dash gap, 5-7 stroke widths,
 * 8-10 stroke colors, 11-13 background colors, 14 radius, 15 round, 16 animation duration).
 */
public final class Styleables {

    public static final class Styleable {
        public static final int[] XStateButton = R.styleable.XStateButton;
    }
}
