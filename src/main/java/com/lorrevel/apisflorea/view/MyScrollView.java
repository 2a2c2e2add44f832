/*
 * ScrollView that reports its vertical scroll offset to a single registered callback each time the
 * scroll position changes.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义的scrollView
 */
public class MyScrollView extends ScrollView {
    private ScrollCallback scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super and passes only the new top offset t; the horizontal and previous
        // values are dropped.
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }


    public interface ScrollCallback {
        void onScrolled(int scrollY);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollListener(ScrollCallback scrollCallback) {
        this.scrollListener = scrollCallback;
    }

}
