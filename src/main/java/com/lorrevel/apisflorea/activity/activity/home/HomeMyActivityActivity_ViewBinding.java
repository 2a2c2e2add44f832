/*
 * Binds HomeMyActivityActivity's list view and attention text view by resource id from a source
 * view, which is the window's decor view by default. unbind sets both fields to null and throws if
 * it is called again. Either lookup throws when its id is missing from the source.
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

public class HomeMyActivityActivity_ViewBinding implements Unbinder {
  private HomeMyActivityActivity target;

  @UiThread
  public HomeMyActivityActivity_ViewBinding(HomeMyActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyActivityActivity_ViewBinding(HomeMyActivityActivity target, View source) {
    this.target = target;

    // The view is cast to XListView1, so the view with this id must be that list class or a
    // subclass of it.
    target.idHomeBaozhangListview = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_listview, "field 'idHomeBaozhangListview'", XListView1.class);
    target.id_message_my_attention_tv = Utils.findRequiredViewAsType(source, R.id.id_message_my_attention_tv, "field 'id_message_my_attention_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeBaozhangListview = null;
    target.id_message_my_attention_tv = null;
  }
}
