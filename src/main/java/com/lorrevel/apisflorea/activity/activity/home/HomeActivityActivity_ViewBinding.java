/*
 * Binds HomeActivityActivity's list view and "my activities" text view to their views and sets
 * them to null on unbind. The target-only constructor searches the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeActivityActivity_ViewBinding implements Unbinder {
  private HomeActivityActivity target;

  @UiThread
  public HomeActivityActivity_ViewBinding(HomeActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivityActivity_ViewBinding(HomeActivityActivity target, View source) {
    this.target = target;

    target.idHomeBaozhangListview = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_listview, "field 'idHomeBaozhangListview'", XListView1.class);
    target.id_message_my_attention_tv = Utils.findRequiredViewAsType(source, R.id.id_message_my_attention_tv, "field 'id_message_my_attention_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeBaozhangListview = null;
    target.id_message_my_attention_tv = null;
  }
}
