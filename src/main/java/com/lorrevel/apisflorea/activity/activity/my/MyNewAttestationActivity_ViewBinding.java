/*
 * Connects MyNewAttestationActivity's @BindView fields to their views by id and clears them again.
 * The constructor fills every field from a root view, and unbind nulls them and forgets the
 * target, so a second unbind throws.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyNewAttestationActivity_ViewBinding implements Unbinder {
  private MyNewAttestationActivity target;

  @UiThread
  public MyNewAttestationActivity_ViewBinding(MyNewAttestationActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewAttestationActivity_ViewBinding(MyNewAttestationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's name if the id is absent or the view has
    // another type, so the layout must hold all seven ids.
    target.id_my_attestaion_ok_acb = Utils.findRequiredViewAsType(source, R.id.id_my_attestaion_ok_acb, "field 'id_my_attestaion_ok_acb'", AppCompatButton.class);
    target.id_my_nicheng_et = Utils.findRequiredViewAsType(source, R.id.id_my_nicheng_et, "field 'id_my_nicheng_et'", EditText.class);
    target.id_my_identity_et = Utils.findRequiredViewAsType(source, R.id.id_my_identity_et, "field 'id_my_identity_et'", EditText.class);
    target.id_my_attestation_identity_card_on_iv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_on_iv, "field 'id_my_attestation_identity_card_on_iv'", ImageView.class);
    target.id_my_attestation_identity_card_out_iv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_out_iv, "field 'id_my_attestation_identity_card_out_iv'", ImageView.class);
    target.id_my_attestation_identity_card_on_tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_on_tv, "field 'id_my_attestation_identity_card_on_tv'", LinearLayout.class);
    target.id_my_attestation_identity_card_out_tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_out_tv, "field 'id_my_attestation_identity_card_out_tv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewAttestationActivity target = this.target;
    // Clearing target before nulling the fields makes the binding single-use and lets the views be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_my_attestaion_ok_acb = null;
    target.id_my_nicheng_et = null;
    target.id_my_identity_et = null;
    target.id_my_attestation_identity_card_on_iv = null;
    target.id_my_attestation_identity_card_out_iv = null;
    target.id_my_attestation_identity_card_on_tv = null;
    target.id_my_attestation_identity_card_out_tv = null;
  }
}
