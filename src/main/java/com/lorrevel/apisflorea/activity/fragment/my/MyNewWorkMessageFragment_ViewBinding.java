/*
 * Binds the six views that MyNewWorkMessageFragment needs from its inflated layout; on unbind it
 * nulls every one of them and drops the fragment reference.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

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

public class MyNewWorkMessageFragment_ViewBinding implements Unbinder
{
  private MyNewWorkMessageFragment target;

  @UiThread
  public MyNewWorkMessageFragment_ViewBinding(MyNewWorkMessageFragment target, View source)
  {
    this.target = target;

    // Each lookup fails with an exception when the layout lacks the id or the view has another
    // type, so a layout change that drops one of these ids breaks binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.idWorkAnserEt = Utils.findRequiredViewAsType(source, R.id.id_work_anser_et, "field 'idWorkAnserEt'", EditText.class);
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    target.idOkTv = Utils.findRequiredViewAsType(source, R.id.id_ok_tv, "field 'idOkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MyNewWorkMessageFragment target = this.target;
    // Unbind works once: the first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound view fields are null until it is bound again.
    target.recyclerView = null;
    target.mSwipeLayout = null;
    target.ll = null;
    target.idWorkAnserEt = null;
    target.prl = null;
    target.idOkTv = null;
  }
}
