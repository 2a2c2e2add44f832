/*
 * Binds the bank row's image and name views into MyBankAdapter.ViewHolder when ButterKnife.bind
 * runs, and fails if either id is missing or holds another view type. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyBankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBankAdapter.ViewHolder target;

  @UiThread
  public MyBankAdapter$ViewHolder_ViewBinding(MyBankAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.idMyBankIv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_iv, "field 'idMyBankIv'", ImageView.class);
    target.idMyBankTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_tv, "field 'idMyBankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyBankIv = null;
    target.idMyBankTv = null;
  }
}
