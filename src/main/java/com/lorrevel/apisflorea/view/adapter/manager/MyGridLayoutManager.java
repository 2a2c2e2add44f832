/*
 * A grid layout manager whose vertical scrolling can be turned off at runtime. Each constructor
 * passes its arguments straight to GridLayoutManager.
 */
package com.lorrevel.apisflorea.view.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * @Description: 继承GridLayoutManager，该类主要是用来禁用滚动，解决GridView等嵌套滚动问题
 */
public class MyGridLayoutManager extends GridLayoutManager
{
    /**
     * Starts as true, so the grid scrolls like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled =true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //设置滚动
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    //重写该方法
    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: in a horizontal orientation the base returns false, so the
        // flag alone cannot enable vertical scrolling.
        return scrollEnabled && super.canScrollVertically();
    }
}
