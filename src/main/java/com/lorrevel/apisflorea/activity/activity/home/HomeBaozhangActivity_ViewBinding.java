/*
 * Looks up the activity's list view by id under a root view, stores it in the activity's field,
 * and clears the field on unbind. The one-argument constructor searches the window's decor view,
 * so it only finds the list after the content layout is set.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeBaozhangActivity_ViewBinding implements Unbinder {
  private HomeBaozhangActivity target;

  @UiThread
  public HomeBaozhangActivity_ViewBinding(HomeBaozhangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBaozhangActivity_ViewBinding(HomeBaozhangActivity target, View source) {
    this.target = target;

    target.idHomeBaozhangListview = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_listview, "field 'idHomeBaozhangListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBaozhangActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeBaozhangListview = null;
  }
}
