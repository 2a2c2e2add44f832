/*
 * Binds MyBankActivity's single XListView1 field to id_my_bank_listview inside a root view, by
 * default the window's decor view, and nulls it again on unbind; a missing or wrongly typed view
 * makes binding fail.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
    this.target = target;

    target.idMyBankListview = Utils.findRequiredViewAsType(source, R.id.id_my_bank_listview, "field 'idMyBankListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the field makes a second unbind throw IllegalStateException.
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyBankListview = null;
  }
}
