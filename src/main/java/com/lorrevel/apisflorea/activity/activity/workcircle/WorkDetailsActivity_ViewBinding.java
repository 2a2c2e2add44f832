/*
 * Binds WorkDetailsActivity's text view, RecyclerView, text input, PercentRelativeLayout and
 * SwipeRefreshLayout to their layout views with ButterKnife. Each lookup throws if its id is
 * missing or the view has another type. unbind() releases all five fields and may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WorkDetailsActivity_ViewBinding implements Unbinder {
  private WorkDetailsActivity target;

  @UiThread
  public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target, View source) {
    this.target = target;

    target.id_fason_tv = Utils.findRequiredViewAsType(source, R.id.id_fason_tv, "field 'id_fason_tv'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.idWorkAnserEt = Utils.findRequiredViewAsType(source, R.id.id_work_anser_et, "field 'idWorkAnserEt'", EditText.class);
    // prl must be a PercentRelativeLayout from the percent support library, so a plain
    // RelativeLayout under this id fails the type check.
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    // The field mSwipeLayout is bound to the id swipe, so renaming either the field or the id
    // means changing this line.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailsActivity target = this.target;
    // A second unbind() throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled so the activity holds no views from a destroyed layout.
    target.id_fason_tv = null;
    target.itemRecyclerView = null;
    target.idWorkAnserEt = null;
    target.prl = null;
    target.mSwipeLayout = null;
  }
}
