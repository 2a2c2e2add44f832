/*
 * Finds the seven views of MyYinlianActivity by id in a view tree and stores them in its fields,
 * and unbind sets the same seven fields back to null. The one-argument constructor searches the
 * activity window's decor view. findRequiredViewAsType fails when an id is absent or the view is
 * not the requested class: TextView for the bank, code-button and save views, EditText for the
 * four input fields.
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

public class MyYinlianActivity_ViewBinding implements Unbinder {
  private MyYinlianActivity target;

  @UiThread
  public MyYinlianActivity_ViewBinding(MyYinlianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYinlianActivity_ViewBinding(MyYinlianActivity target, View source) {
    this.target = target;

    target.idMyBankTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_tv, "field 'idMyBankTv'", TextView.class);
    target.idMyHaoTv = Utils.findRequiredViewAsType(source, R.id.id_my_hao_tv, "field 'idMyHaoTv'", EditText.class);
    target.idMyNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_name_tv, "field 'idMyNameTv'", EditText.class);
    target.idMyPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_my_phone_tv, "field 'idMyPhoneTv'", EditText.class);
    target.idMyCodeTv = Utils.findRequiredViewAsType(source, R.id.id_my_code_tv, "field 'idMyCodeTv'", TextView.class);
    target.idMyCodeContentTv = Utils.findRequiredViewAsType(source, R.id.id_my_code_content_tv, "field 'idMyCodeContentTv'", EditText.class);
    target.idMyBankSaveTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_save_tv, "field 'idMyBankSaveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYinlianActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyBankTv = null;
    target.idMyHaoTv = null;
    target.idMyNameTv = null;
    target.idMyPhoneTv = null;
    target.idMyCodeTv = null;
    target.idMyCodeContentTv = null;
    target.idMyBankSaveTv = null;
  }
}
