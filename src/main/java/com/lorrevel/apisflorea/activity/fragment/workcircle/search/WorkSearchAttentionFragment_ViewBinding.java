/*
 * Fills the fragment's recyclerView, mSwipeLayout and ll fields from the source view by the ids
 * recyclerView, swipe and ll, and nulls all three on unbind.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkSearchAttentionFragment_ViewBinding implements Unbinder {
    private WorkSearchAttentionFragment target;

    @UiThread
    public WorkSearchAttentionFragment_ViewBinding(WorkSearchAttentionFragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has another type, naming the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkSearchAttentionFragment target = this.target;
        // Unbinding twice throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSwipeLayout = null;
        target.ll = null;
    }
}
