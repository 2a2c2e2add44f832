/*
 * Connects the dynamic fragment's recyclerView and swipe fields to the views under the source view
 * and clears them again. The constructor looks up and casts each view, and unbind sets both fields
 * back to null.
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

public class WorkPeopleDynamicFragment_ViewBinding implements Unbinder {
  private WorkPeopleDynamicFragment target;

  @UiThread
  public WorkPeopleDynamicFragment_ViewBinding(WorkPeopleDynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPeopleDynamicFragment target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
  }
}
