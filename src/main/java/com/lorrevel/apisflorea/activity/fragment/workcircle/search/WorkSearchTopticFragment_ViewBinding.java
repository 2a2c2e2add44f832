/*
 * Connects WorkSearchTopticFragment's recyclerView and mSwipeLayout fields to the views in source
 * through ButterKnife's findRequiredViewAsType, which fails if either id is missing or has the
 * wrong type. unbind nulls both fields and drops the target, so a second call throws
 * IllegalStateException.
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

public class WorkSearchTopticFragment_ViewBinding implements Unbinder {
  private WorkSearchTopticFragment target;

  @UiThread
  public WorkSearchTopticFragment_ViewBinding(WorkSearchTopticFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSearchTopticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
  }
}
