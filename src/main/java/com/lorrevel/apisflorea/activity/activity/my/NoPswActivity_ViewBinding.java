/*
 * Binds NoPswActivity's ten view fields to their layout views and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root. The
 * two-argument form looks up each id with ButterKnife's required-view helper, which casts the view
 * to the given widget type and uses the quoted field name in its error message. Each field's
 * declared type must match the class passed here. unbind() works only once: it reads and nulls the
 * stored target first, so a repeat call throws IllegalStateException, and then it sets every bound
 * field to null.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class NoPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private NoPswActivity target;

  @UiThread
  public NoPswActivity_ViewBinding(NoPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPswActivity_ViewBinding(NoPswActivity target, View source) {
    this.target = target;

    target.idRegisterUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", EditText.class);
    target.idRegisterCodeTv = Utils.findRequiredViewAsType(source, R.id.id_register_code_tv, "field 'idRegisterCodeTv'", TextView.class);
    target.idVerifyEt = Utils.findRequiredViewAsType(source, R.id.id_verify_et, "field 'idVerifyEt'", EditText.class);
    target.idPwdNoEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_no_et, "field 'idPwdNoEt'", EditText.class);
    target.idPwdNoTooEt = Utils.findRequiredViewAsType(source, R.id.id_pwd_no_too_et, "field 'idPwdNoTooEt'", EditText.class);
    target.idReviseTv = Utils.findRequiredViewAsType(source, R.id.id_revise_tv, "field 'idReviseTv'", TextView.class);
    target.id_revamp_iv = Utils.findRequiredViewAsType(source, R.id.id_revamp_iv, "field 'id_revamp_iv'", ImageView.class);
    target.id_register_image_code_et = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_et, "field 'id_register_image_code_et'", EditText.class);
    target.id_register_image_code_tv = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_tv, "field 'id_register_image_code_tv'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method clear the target's fields after this.target has already
    // been set to null.
    NoPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRegisterUsernameEt = null;
    target.idRegisterCodeTv = null;
    target.idVerifyEt = null;
    target.idPwdNoEt = null;
    target.idPwdNoTooEt = null;
    target.idReviseTv = null;
    target.id_revamp_iv = null;
    target.id_register_image_code_et = null;
    target.id_register_image_code_tv = null;
    target.image = null;
  }
}
