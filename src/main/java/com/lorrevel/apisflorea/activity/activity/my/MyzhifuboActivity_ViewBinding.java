/*
 * Binds MyzhifuboActivity's four view fields to their layout views and clears them again. The
 * one-argument constructor searches under the activity's window decor view. Each lookup uses
 * ButterKnife's required-view helper, which casts to the given widget type and puts the quoted
 * field name in its error. unbind() reads and nulls the stored target first, so a second call
 * throws IllegalStateException; it then sets all four fields to null.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyzhifuboActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private MyzhifuboActivity target;

  @UiThread
  public MyzhifuboActivity_ViewBinding(MyzhifuboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyzhifuboActivity_ViewBinding(MyzhifuboActivity target, View source) {
    this.target = target;

    target.stockEdittext = Utils.findRequiredViewAsType(source, R.id.stock_edittext, "field 'stockEdittext'", EditText.class);
    target.idMyZhifuZhanghaoEt = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_zhanghao_et, "field 'idMyZhifuZhanghaoEt'", EditText.class);
    target.idMyZhifuPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_phone_et, "field 'idMyZhifuPhoneEt'", EditText.class);
    target.idMyZhifuSaveTv = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_save_tv, "field 'idMyZhifuSaveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyzhifuboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockEdittext = null;
    target.idMyZhifuZhanghaoEt = null;
    target.idMyZhifuPhoneEt = null;
    target.idMyZhifuSaveTv = null;
  }
}
