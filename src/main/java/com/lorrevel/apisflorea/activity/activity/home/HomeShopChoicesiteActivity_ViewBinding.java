/*
 * Generated ButterKnife binder that looks up the address list view for HomeShopChoicesiteActivity
 * and clears it again on unbind.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeShopChoicesiteActivity_ViewBinding implements Unbinder {
  private HomeShopChoicesiteActivity target;

  @UiThread
  public HomeShopChoicesiteActivity_ViewBinding(HomeShopChoicesiteActivity target) {
    // With no source view given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopChoicesiteActivity_ViewBinding(HomeShopChoicesiteActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XListView1.
    target.idHomeChoicesiteListview = Utils.findRequiredViewAsType(source, R.id.id_home_choicesite_listview, "field 'idHomeChoicesiteListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopChoicesiteActivity target = this.target;
    // A second unbind fails rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeChoicesiteListview = null;
  }
}
