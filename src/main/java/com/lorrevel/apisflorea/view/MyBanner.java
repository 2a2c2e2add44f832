/*
 * Banner that keeps its touch gestures from being taken by its parent: on ACTION_DOWN it asks the
 * parent to stop intercepting, on ACTION_CANCEL it lifts that request, and then it dispatches
 * normally.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.youth.banner.Banner;

public class MyBanner extends Banner {
    private float touchDownY;
    private float touchDownX;
    private float touchLastX;
    private float touchLastY;
    /**
     * Cached at ACTION_DOWN so that ACTION_CANCEL releases the same parent.
     */
    private ViewGroup parentGroup;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    {
        parentGroup = (ViewGroup) getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                // The parent is read again on each press because the view can be attached or moved
                // after construction.
                if (getParent() instanceof ViewGroup) {
                    parentGroup = (ViewGroup) getParent();
                }
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(true);
                }
                break;
            //当触摸被取消的时候
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP is not matched, so only a cancel lifts the request in this class.
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
