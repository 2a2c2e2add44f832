/*
 * ButterKnife view binding for WorkTopticFragment. The constructor looks up the RecyclerView and
 * the SwipeRefreshLayout in the source view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.prople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkTopticFragment_ViewBinding implements Unbinder {
  private WorkTopticFragment target;

  @UiThread
  public WorkTopticFragment_ViewBinding(WorkTopticFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTopticFragment target = this.target;
    // Unbinding a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
  }
}
