/*
 * Looks up the two TextViews of MyWalletActivity in a view tree and assigns them to its fields,
 * and unbind clears them again. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType fails if an id is missing or the view is not a TextView.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.idMyWalletTv = Utils.findRequiredViewAsType(source, R.id.id_my_wallet_tv, "field 'idMyWalletTv'", TextView.class);
    target.idMyBalanceTv = Utils.findRequiredViewAsType(source, R.id.id_my_balance_tv, "field 'idMyBalanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // unbind works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyWalletTv = null;
    target.idMyBalanceTv = null;
  }
}
