/*
 * Binds the four TextView fields of a MyMingxiAdapter row holder to the row's views by id and
 * clears them in unbind, which may be called only once.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyMingxiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMingxiAdapter.ViewHolder target;

  @UiThread
  public MyMingxiAdapter$ViewHolder_ViewBinding(MyMingxiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a TextView, using the quoted
    // field name in the message.
    target.idMyMingxiTixianTv = Utils.findRequiredViewAsType(source, R.id.id_my_mingxi_tixian_tv, "field 'idMyMingxiTixianTv'", TextView.class);
    target.idMyMingxiTimeTv = Utils.findRequiredViewAsType(source, R.id.id_my_mingxi_time_tv, "field 'idMyMingxiTimeTv'", TextView.class);
    target.idMyMingxiPriceTv = Utils.findRequiredViewAsType(source, R.id.id_my_mingxi_price_tv, "field 'idMyMingxiPriceTv'", TextView.class);
    target.idMyMingxiShenheTv = Utils.findRequiredViewAsType(source, R.id.id_my_mingxi_shenhe_tv, "field 'idMyMingxiShenheTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMingxiAdapter.ViewHolder target = this.target;
    // target is null only after unbind has run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyMingxiTixianTv = null;
    target.idMyMingxiTimeTv = null;
    target.idMyMingxiPriceTv = null;
    target.idMyMingxiShenheTv = null;
  }
}
