/*
 * Looks up the interest screen's three annotated views by id in a source view and assigns them to
 * the activity's fields; unbind sets those fields back to null. The one-argument constructor uses
 * the window's decor view as the source, so the content layout must already be set.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyInterestActivity_ViewBinding implements Unbinder {
  private MyInterestActivity target;

  @UiThread
  public MyInterestActivity_ViewBinding(MyInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInterestActivity_ViewBinding(MyInterestActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.idMyInterestVp = Utils.findRequiredViewAsType(source, R.id.id_my_interest_vp, "field 'idMyInterestVp'", ViewPager.class);
    target.idBtnLeft = Utils.findRequiredViewAsType(source, R.id.id_btn_left, "field 'idBtnLeft'", LinearLayout.class);
    target.id_my_interest_save_tv = Utils.findRequiredViewAsType(source, R.id.id_my_interest_save_tv, "field 'id_my_interest_save_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterestActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyInterestVp = null;
    target.idBtnLeft = null;
    target.id_my_interest_save_tv = null;
  }
}
