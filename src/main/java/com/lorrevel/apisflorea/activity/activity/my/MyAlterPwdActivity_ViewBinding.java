/*
 * Stores the three password fields and the confirm button of MyAlterPwdActivity's layout in its
 * fields, and clears them again on unbind. Every lookup is required, so a missing or mistyped view
 * fails while binding.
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

public class MyAlterPwdActivity_ViewBinding implements Unbinder {
  private MyAlterPwdActivity target;

  @UiThread
  public MyAlterPwdActivity_ViewBinding(MyAlterPwdActivity target) {
    // Searches the whole window, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlterPwdActivity_ViewBinding(MyAlterPwdActivity target, View source) {
    this.target = target;

    target.idMySettingNowPwdEt = Utils.findRequiredViewAsType(source, R.id.id_my_setting_now_pwd_et, "field 'idMySettingNowPwdEt'", EditText.class);
    target.idMySettingNowPwdNewEt = Utils.findRequiredViewAsType(source, R.id.id_my_setting_now_pwd_new_et, "field 'idMySettingNowPwdNewEt'", EditText.class);
    target.idMySettingNowPwdNewTooEt = Utils.findRequiredViewAsType(source, R.id.id_my_setting_now_pwd_new_too_et, "field 'idMySettingNowPwdNewTooEt'", EditText.class);
    target.idMySettingAffirmTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_affirm_tv, "field 'idMySettingAffirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlterPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any second call meets the null check above and throws.
    this.target = null;

    target.idMySettingNowPwdEt = null;
    target.idMySettingNowPwdNewEt = null;
    target.idMySettingNowPwdNewTooEt = null;
    target.idMySettingAffirmTv = null;
  }
}
