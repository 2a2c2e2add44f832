/*
 * Binds the settings screen's seven views to its fields by resource id, and clears them on unbind.
 * The one-argument constructor searches the whole window, so the settings layout must already be
 * set. Each lookup fails at once if its id is missing or the view has another class, and unbind
 * may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    // Kept so unbind can clear the same activity's fields; it is nulled there.
    this.target = target;

    // The thrown error text names the quoted field, which shows which id failed to bind.
    target.idMySettingClearRubbishTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_clear_rubbish_tv, "field 'idMySettingClearRubbishTv'", TextView.class);
    target.idMySettingHelpTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_help_tv, "field 'idMySettingHelpTv'", TextView.class);
    target.idMySettingPhoneLl = Utils.findRequiredViewAsType(source, R.id.id_my_setting_phone_ll, "field 'idMySettingPhoneLl'", LinearLayout.class);
    target.idMySettingPwdTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_pwd_tv, "field 'idMySettingPwdTv'", TextView.class);
    target.idMySettingAboutTv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_about_tv, "field 'idMySettingAboutTv'", TextView.class);
    target.id_my_set_phone_tv = Utils.findRequiredViewAsType(source, R.id.id_my_set_phone_tv, "field 'id_my_set_phone_tv'", TextView.class);
    target.idMySettingClearBt = Utils.findRequiredViewAsType(source, R.id.id_my_setting_clear_bt, "field 'idMySettingClearBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // Guards against clearing twice, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields stay null until it binds again.
    target.idMySettingClearRubbishTv = null;
    target.idMySettingHelpTv = null;
    target.idMySettingPhoneLl = null;
    target.idMySettingPwdTv = null;
    target.idMySettingAboutTv = null;
    target.id_my_set_phone_tv = null;
    target.idMySettingClearBt = null;
  }
}
