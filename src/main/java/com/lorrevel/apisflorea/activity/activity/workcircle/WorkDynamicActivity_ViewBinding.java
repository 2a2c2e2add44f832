/*
 * Connects WorkDynamicActivity's six annotated view fields to the views with matching ids. The
 * one-argument constructor searches the window's decor view, so the content layout must be
 * inflated before binding. Each lookup through findRequiredViewAsType throws if the id is missing
 * or the view has another type. unbind nulls the stored target first and then every field. A
 * second unbind call therefore finds no target and throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkDynamicActivity_ViewBinding implements Unbinder {
  private WorkDynamicActivity target;

  @UiThread
  public WorkDynamicActivity_ViewBinding(WorkDynamicActivity target) {
    // The decor view is used as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDynamicActivity_ViewBinding(WorkDynamicActivity target, View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.recyclerViewDynamic = Utils.findRequiredViewAsType(source, R.id.recyclerView_dynamic, "field 'recyclerViewDynamic'", RecyclerView.class);
    target.idWorkDynamicAddLl = Utils.findRequiredViewAsType(source, R.id.id_work_dynamic_add_ll, "field 'idWorkDynamicAddLl'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.recyclerViewJob = Utils.findRequiredViewAsType(source, R.id.recyclerView_job, "field 'recyclerViewJob'", RecyclerView.class);
    target.id_work_job_add_ll = Utils.findRequiredViewAsType(source, R.id.id_work_job_add_ll, "field 'id_work_job_add_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets a repeated unbind be detected by the null
    // check above.
    this.target = null;

    target.tv = null;
    target.recyclerViewDynamic = null;
    target.idWorkDynamicAddLl = null;
    target.tv1 = null;
    target.recyclerViewJob = null;
    target.id_work_job_add_ll = null;
  }
}
