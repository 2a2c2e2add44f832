/*
 * Binds the list view field of HomeJobActivity and releases it. Construction looks up the required
 * view by id in the given root view, which is the window's decor view by default, and unbind
 * clears both that field and its own target reference.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeJobActivity_ViewBinding implements Unbinder {
  private HomeJobActivity target;

  @UiThread
  public HomeJobActivity_ViewBinding(HomeJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeJobActivity_ViewBinding(HomeJobActivity target, View source) {
    this.target = target;

    target.idHomeJobListview = Utils.findRequiredViewAsType(source, R.id.id_home_job_listview, "field 'idHomeJobListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeJobActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeJobListview = null;
  }
}
