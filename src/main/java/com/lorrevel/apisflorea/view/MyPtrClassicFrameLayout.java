/*
 * Pull-to-refresh layout that records each disallow-intercept request from a descendant, chooses
 * its dispatch path by that flag, and clears the flag when the finger lifts.
 */
package com.lorrevel.apisflorea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private float startY;
    private float startX;
    private float lastY;
    private float lastX;
    /**
     * Holds the last value passed to requestDisallowInterceptTouchEvent, including requests
     * forwarded up from child views.
     */
    private boolean disallowIntercept = false;

    public MyPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Cleared before the dispatch choice below, so the ACTION_UP event itself takes the
            // normal super.dispatchTouchEvent path and the next gesture starts unblocked.
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // While a child has disallowed interception, the event goes through dispatchTouchEventSupper() instead of the
        // library's normal dispatch.
        return disallowIntercept ? dispatchTouchEventSupper(e) : super.dispatchTouchEvent(e);
    }
}
