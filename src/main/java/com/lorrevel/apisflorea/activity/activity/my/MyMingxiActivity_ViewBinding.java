/*
 * ButterKnife view binding for MyMingxiActivity: it assigns the transaction list view field from
 * the layout and clears it again on unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyMingxiActivity_ViewBinding implements Unbinder {
  private MyMingxiActivity target;

  @UiThread
  public MyMingxiActivity_ViewBinding(MyMingxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMingxiActivity_ViewBinding(MyMingxiActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an XListView1.
    target.idMyMingxiListview = Utils.findRequiredViewAsType(source, R.id.id_my_mingxi_listview, "field 'idMyMingxiListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMingxiActivity target = this.target;
    // A second unbind call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyMingxiListview = null;
  }
}
