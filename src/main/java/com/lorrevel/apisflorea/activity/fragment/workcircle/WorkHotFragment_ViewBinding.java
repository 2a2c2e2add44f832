/*
 * Connects the fragment's fields to the views inside its layout and later clears them. The
 * constructor looks up the recyclerView, swipe and ll ids under the given root view. It casts each
 * view to its type and stores it on the target fragment, and unbind sets those same three fields
 * back to null.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkHotFragment_ViewBinding implements Unbinder {
  private WorkHotFragment target;

  @UiThread
  public WorkHotFragment_ViewBinding(WorkHotFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHotFragment target = this.target;
    // After the first unbind the target is null, so a second call throws; each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
    target.ll = null;
  }
}
