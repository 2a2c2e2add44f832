/*
 * Binds WorkDynamicAddActivity's RecyclerView and SwipeRefreshLayout fields by id. It searches the
 * decor view unless another source view is given, and each lookup throws if the view is missing or
 * has another type. unbind nulls the target and then both fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkDynamicAddActivity_ViewBinding implements Unbinder {
  private WorkDynamicAddActivity target;

  @UiThread
  public WorkDynamicAddActivity_ViewBinding(WorkDynamicAddActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDynamicAddActivity_ViewBinding(WorkDynamicAddActivity target, View source) {
    this.target = target;

    target.recyclerViewDynamic = Utils.findRequiredViewAsType(source, R.id.recyclerView_dynamic, "field 'recyclerViewDynamic'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDynamicAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.recyclerViewDynamic = null;
    target.mSwipeLayout = null;
  }
}
