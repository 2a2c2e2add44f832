/*
 * Connects the attention fragment's fields to the views in its layout and clears them again. The
 * constructor finds the recyclerView, swipe and ll ids under the source view, casts each to its
 * type and stores it on the target. unbind sets those three fields back to null.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.prople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkAttentionFragment_ViewBinding implements Unbinder {
  private WorkAttentionFragment target;

  @UiThread
  public WorkAttentionFragment_ViewBinding(WorkAttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // inflated layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAttentionFragment target = this.target;
    // Once cleared, the target is null, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
    target.ll = null;
  }
}
