/*
 * Fills the fragment's recyclerView and mSwipeLayout fields from the source view by the ids
 * recyclerView and swipe, and nulls them again on unbind.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkSearcchPeopleDynamicFragment_ViewBinding implements Unbinder {
    private WorkSearcchPeopleDynamicFragment target;

    @UiThread
    public WorkSearcchPeopleDynamicFragment_ViewBinding(WorkSearcchPeopleDynamicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkSearcchPeopleDynamicFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSwipeLayout = null;
    }
}
