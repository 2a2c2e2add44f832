/*
 * Connects the activity's ten @BindView fields to views found by id, and clears them again on
 * unbind. ButterKnife.bind(this) in initWidget reaches the one-argument constructor, which
 * searches the window's decor view, so the content layout must be set first. Every lookup is
 * required, so a missing id or a view of the wrong type throws during binding, with the field
 * named in the message.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyPersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private MyPersonCenterActivity target;

  @UiThread
  public MyPersonCenterActivity_ViewBinding(MyPersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersonCenterActivity_ViewBinding(MyPersonCenterActivity target, View source) {
    this.target = target;

    // Each view is cast to the field's declared type, so, for example, id_my_age_tv must be an
    // EditText in the layout.
    target.id_my_setting_work_tv = Utils.findRequiredViewAsType(source, R.id.id_my_setting_work_tv, "field 'id_my_setting_work_tv'", RelativeLayout.class);
    target.id_my_attestation_ll = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_ll, "field 'id_my_attestation_ll'", RelativeLayout.class);
    target.id_my_person_message_head_iv = Utils.findRequiredViewAsType(source, R.id.id_my_person_message_head_iv, "field 'id_my_person_message_head_iv'", ImageView.class);
    target.id_my_nicheng_et = Utils.findRequiredViewAsType(source, R.id.id_my_nicheng_et, "field 'id_my_nicheng_et'", EditText.class);
    target.id_my_sex_tv = Utils.findRequiredViewAsType(source, R.id.id_my_sex_tv, "field 'id_my_sex_tv'", TextView.class);
    target.id_my_asda = Utils.findRequiredViewAsType(source, R.id.id_my_asda, "field 'id_my_asda'", TextView.class);
    target.id_my_phone_tv = Utils.findRequiredViewAsType(source, R.id.id_my_phone_tv, "field 'id_my_phone_tv'", TextView.class);
    target.id_my_age_tv = Utils.findRequiredViewAsType(source, R.id.id_my_age_tv, "field 'id_my_age_tv'", EditText.class);
    target.id_my_sex_ll = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'id_my_sex_ll'", RelativeLayout.class);
    target.id_my_name_et = Utils.findRequiredViewAsType(source, R.id.id_my_name_et, "field 'id_my_name_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersonCenterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbind.
    target.id_my_setting_work_tv = null;
    target.id_my_attestation_ll = null;
    target.id_my_person_message_head_iv = null;
    target.id_my_nicheng_et = null;
    target.id_my_sex_tv = null;
    target.id_my_asda = null;
    target.id_my_phone_tv = null;
    target.id_my_age_tv = null;
    target.id_my_sex_ll = null;
    target.id_my_name_et = null;
  }
}
