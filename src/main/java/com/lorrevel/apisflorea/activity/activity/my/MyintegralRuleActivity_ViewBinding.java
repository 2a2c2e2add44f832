/*
 * Finds the shop text view by id in a view tree and stores it in MyintegralRuleActivity's field,
 * and unbind later sets that field back to null. Each binding can be unbound once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyintegralRuleActivity_ViewBinding implements Unbinder {
  private MyintegralRuleActivity target;

  @UiThread
  public MyintegralRuleActivity_ViewBinding(MyintegralRuleActivity target) {
    // The decor view is used as the search root, so the id can be anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyintegralRuleActivity_ViewBinding(MyintegralRuleActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a TextView.
    target.idMyRuleShopTv = Utils.findRequiredViewAsType(source, R.id.id_my_rule_shop_tv, "field 'idMyRuleShopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyintegralRuleActivity target = this.target;
    // Calling unbind a second time throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyRuleShopTv = null;
  }
}
