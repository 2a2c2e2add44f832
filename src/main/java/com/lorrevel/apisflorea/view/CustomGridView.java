package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevel.apisflorea.map.MyGridView;

/**
 * GridView that shows all its rows (measured to full height) inside a scrolling parent.
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
