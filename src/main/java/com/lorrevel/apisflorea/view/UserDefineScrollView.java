package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells whether it is scrolled to the bottom of its content.
 */
public class UserDefineScrollView extends ScrollView {

    public UserDefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtBottom() {
        return getChildAt(0).getBottom() <= getScrollY() + getHeight();
    }
}
