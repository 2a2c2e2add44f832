/*
 * Stores the account rows, icons and text views of MyAccountActivity's layout in its fields, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view;
 * the two-argument one accepts any root view. Every id is required, so a missing view or one of
 * the wrong type fails during construction. unbind may run only once; it drops the held activity
 * first, so a repeated call throws.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The window's decor view holds the whole content, so this works only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // Each lookup casts to the class given; the quoted field name appears only in the error raised
    // when the id is absent or of another type.
    target.idMyAccountZhifuboLl = Utils.findRequiredViewAsType(source, R.id.id_my_account_zhifubo_ll, "field 'idMyAccountZhifuboLl'", LinearLayout.class);
    target.idMyAccountYinlianLl = Utils.findRequiredViewAsType(source, R.id.id_my_account_yinlian_ll, "field 'idMyAccountYinlianLl'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idMyZhifuNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_name_tv, "field 'idMyZhifuNameTv'", TextView.class);
    target.idMyZhifuTv = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_tv, "field 'idMyZhifuTv'", TextView.class);
    target.ivs = Utils.findRequiredViewAsType(source, R.id.ivs, "field 'ivs'", ImageView.class);
    target.idMyBankNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_name_tv, "field 'idMyBankNameTv'", TextView.class);
    target.idMyBankTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_tv, "field 'idMyBankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Guards against a second unbind; the fields below are nulled so the activity no longer holds
    // the detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyAccountZhifuboLl = null;
    target.idMyAccountYinlianLl = null;
    target.iv = null;
    target.idMyZhifuNameTv = null;
    target.idMyZhifuTv = null;
    target.ivs = null;
    target.idMyBankNameTv = null;
    target.idMyBankTv = null;
  }
}
