/*
 * ButterKnife view binding for WorkTopticPeopleFragment. The constructor finds the RecyclerView
 * and the SwipeRefreshLayout in the source view and stores them in the fragment's fields, and
 * unbind sets those fields back to null.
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

public class WorkTopticPeopleFragment_ViewBinding implements Unbinder {
  private WorkTopticPeopleFragment target;

  @UiThread
  public WorkTopticPeopleFragment_ViewBinding(WorkTopticPeopleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in the source view or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTopticPeopleFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
  }
}
