/*
 * ButterKnife view binding for MyNewAccountActivity: the constructor looks up the two TextViews
 * and five RelativeLayouts by id and assigns them to the activity's fields, and unbind sets them
 * all back to null.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyNewAccountActivity_ViewBinding implements Unbinder {
  private MyNewAccountActivity target;

  @UiThread
  public MyNewAccountActivity_ViewBinding(MyNewAccountActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewAccountActivity_ViewBinding(MyNewAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these seven views fails at bind time.
    target.id_my_money_tv = Utils.findRequiredViewAsType(source, R.id.id_my_money_tv, "field 'id_my_money_tv'", TextView.class);
    target.id_my_fen_tv = Utils.findRequiredViewAsType(source, R.id.id_my_fen_tv, "field 'id_my_fen_tv'", TextView.class);
    target.id_my_zhifu_rl = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_rl, "field 'id_my_zhifu_rl'", RelativeLayout.class);
    target.id_my_bank_rl = Utils.findRequiredViewAsType(source, R.id.id_my_bank_rl, "field 'id_my_bank_rl'", RelativeLayout.class);
    target.id_my_bao_rl = Utils.findRequiredViewAsType(source, R.id.id_my_bao_rl, "field 'id_my_bao_rl'", RelativeLayout.class);
    target.id_my_dui_rl = Utils.findRequiredViewAsType(source, R.id.id_my_dui_rl, "field 'id_my_dui_rl'", RelativeLayout.class);
    target.id_my_adress_rl = Utils.findRequiredViewAsType(source, R.id.id_my_adress_rl, "field 'id_my_adress_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewAccountActivity target = this.target;
    // Guards against double unbinding, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_my_money_tv = null;
    target.id_my_fen_tv = null;
    target.id_my_zhifu_rl = null;
    target.id_my_bank_rl = null;
    target.id_my_bao_rl = null;
    target.id_my_dui_rl = null;
    target.id_my_adress_rl = null;
  }
}
