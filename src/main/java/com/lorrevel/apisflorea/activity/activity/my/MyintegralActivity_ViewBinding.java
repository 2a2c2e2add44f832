/*
 * Finds the screen's balance text view and record list in a view tree and assigns them to
 * MyintegralActivity's fields, then clears both fields on unbind. A binding object can be unbound
 * only once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyintegralActivity_ViewBinding implements Unbinder {
  private MyintegralActivity target;

  @UiThread
  public MyintegralActivity_ViewBinding(MyintegralActivity target) {
    // Uses the window's decor view as the root, so both ids must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyintegralActivity_ViewBinding(MyintegralActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.idMyInteryTv = Utils.findRequiredViewAsType(source, R.id.id_my_intery_tv, "field 'idMyInteryTv'", TextView.class);
    target.idMyInteryListview = Utils.findRequiredViewAsType(source, R.id.id_my_intery_listview, "field 'idMyInteryListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyintegralActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyInteryTv = null;
    target.idMyInteryListview = null;
  }
}
