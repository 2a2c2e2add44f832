/*
 * A linear layout manager whose vertical scrolling can be switched off and on at runtime.
 */
package com.lorrevel.apisflorea.view.adapter.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager
{
    private boolean scrollEnabled =true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Vertical scrolling needs both the flag and the base orientation, so enabling the flag never
     * lets a horizontal instance scroll vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically();
    }
}
