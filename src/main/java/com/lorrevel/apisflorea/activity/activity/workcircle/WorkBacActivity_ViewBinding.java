/*
 * Binds WorkBacActivity's RecyclerView to its layout view with ButterKnife and clears that field
 * in unbind(). unbind() may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkBacActivity_ViewBinding implements Unbinder {
  private WorkBacActivity target;

  @UiThread
  public WorkBacActivity_ViewBinding(WorkBacActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBacActivity_ViewBinding(WorkBacActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBacActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
