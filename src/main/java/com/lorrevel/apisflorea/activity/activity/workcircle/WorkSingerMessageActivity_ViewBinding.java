/*
 * Fills WorkSingerMessageActivity's @BindView fields by looking up each view id in a source view
 * and writing the result straight into the field, then sets them to null again on unbind. The
 * one-argument constructor uses the activity window's decor view as the source.
 * findRequiredViewAsType fails when an id is missing or has a different view type, and the
 * description string names the field in that error.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WorkSingerMessageActivity_ViewBinding implements Unbinder {
  private WorkSingerMessageActivity target;

  @UiThread
  public WorkSingerMessageActivity_ViewBinding(WorkSingerMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSingerMessageActivity_ViewBinding(WorkSingerMessageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.idWorkAnserEt = Utils.findRequiredViewAsType(source, R.id.id_work_anser_et, "field 'idWorkAnserEt'", EditText.class);
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    target.idOkTv = Utils.findRequiredViewAsType(source, R.id.id_ok_tv, "field 'idOkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSingerMessageActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeLayout = null;
    target.ll = null;
    target.idWorkAnserEt = null;
    target.prl = null;
    target.idOkTv = null;
  }
}
