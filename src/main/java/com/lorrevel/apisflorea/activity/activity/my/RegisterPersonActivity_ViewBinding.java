/*
 * Connects RegisterPersonActivity's view fields to the views in its layout using ButterKnife. The
 * constructor looks up each view by resource id and stores it on the activity. unbind() later sets
 * every one of those fields back to null. The pairing only works in one order: construct once
 * while the layout is attached, then call unbind() exactly once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

/**
 * Holds the activity for as long as the bindings are live; unbind() uses a null target to mean the
 * bindings were already released.
 */
public class RegisterPersonActivity_ViewBinding implements Unbinder {
  private RegisterPersonActivity target;

  @UiThread
  public RegisterPersonActivity_ViewBinding(RegisterPersonActivity target) {
    // With no view given, lookups run against the window's decor view, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPersonActivity_ViewBinding(RegisterPersonActivity target, View source) {
    this.target = target;

    target.idRegisterUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", EditText.class);
    // idRegisterCodeEt is looked up as a TextView, not an EditText, so code using it can rely only
    // on TextView methods.
    target.idRegisterCodeEt = Utils.findRequiredViewAsType(source, R.id.id_register_code_et, "field 'idRegisterCodeEt'", TextView.class);
    target.idRegisterTv = Utils.findRequiredViewAsType(source, R.id.id_register_tv, "field 'idRegisterTv'", TextView.class);
    target.idRegisterVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.id_register_verify_code_et, "field 'idRegisterVerifyCodeEt'", EditText.class);
    target.idRegisterPwdEt = Utils.findRequiredViewAsType(source, R.id.id_register_pwd_et, "field 'idRegisterPwdEt'", EditText.class);
    target.idRegisterPwdTooEt = Utils.findRequiredViewAsType(source, R.id.id_register_pwd_too_et, "field 'idRegisterPwdTooEt'", EditText.class);
    target.idRegisterUsernameTooEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_too_et, "field 'idRegisterUsernameTooEt'", EditText.class);
    target.id_register_image_code_et = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_et, "field 'id_register_image_code_et'", EditText.class);
    // id_register_image_code_tv is requested as a LinearLayout, so the layout element with this id
    // must be a LinearLayout or a subclass.
    target.id_register_image_code_tv = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_tv, "field 'id_register_image_code_tv'", LinearLayout.class);
    target.idLoginNoPswTv = Utils.findRequiredViewAsType(source, R.id.id_login_no_psw_tv, "field 'idLoginNoPswTv'", TextView.class);
    target.id_regist_iv = Utils.findRequiredViewAsType(source, R.id.id_regist_iv, "field 'id_regist_iv'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.id_register_pwd_eye_bt = Utils.findRequiredViewAsType(source, R.id.id_register_pwd_eye_bt, "field 'id_register_pwd_eye_bt'", Button.class);
    target.sjblogos = Utils.findRequiredViewAsType(source, R.id.sjblogos, "field 'sjblogos'", LinearLayout.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", RelativeLayout.class);
    target.usercodeLayout = Utils.findRequiredViewAsType(source, R.id.usercode_layout, "field 'usercodeLayout'", LinearLayout.class);
    target.idMyIndustryTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_tv, "field 'idMyIndustryTv'", TextView.class);
    target.idMyIndustryJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_job_tv, "field 'idMyIndustryJobTv'", TextView.class);
    target.idMyIndustryRl = Utils.findRequiredViewAsType(source, R.id.id_my_industry_rl, "field 'idMyIndustryRl'", RelativeLayout.class);
    target.idMyAreaTv = Utils.findRequiredViewAsType(source, R.id.id_my_area_tv, "field 'idMyAreaTv'", TextView.class);
    target.idMyAreaJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_area_job_tv, "field 'idMyAreaJobTv'", TextView.class);
    target.idMyAreaRl = Utils.findRequiredViewAsType(source, R.id.id_my_area_rl, "field 'idMyAreaRl'", RelativeLayout.class);
    // The fields tv, image and main are bound by plain ids; the layout must define each of them.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPersonActivity target = this.target;
    // A second call lands here and throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so the binder stops holding the
    // activity even if a later step fails.
    this.target = null;

    // Nulling each field drops the activity's references to views that belong to a torn-down
    // layout.
    target.idRegisterUsernameEt = null;
    target.idRegisterCodeEt = null;
    target.idRegisterTv = null;
    target.idRegisterVerifyCodeEt = null;
    target.idRegisterPwdEt = null;
    target.idRegisterPwdTooEt = null;
    target.idRegisterUsernameTooEt = null;
    target.id_register_image_code_et = null;
    target.id_register_image_code_tv = null;
    target.idLoginNoPswTv = null;
    target.id_regist_iv = null;
    target.image = null;
    target.id_register_pwd_eye_bt = null;
    target.sjblogos = null;
    target.usernameLayout = null;
    target.usercodeLayout = null;
    target.idMyIndustryTv = null;
    target.idMyIndustryJobTv = null;
    target.idMyIndustryRl = null;
    target.idMyAreaTv = null;
    target.idMyAreaJobTv = null;
    target.idMyAreaRl = null;
    target.tv = null;
    target.loginLayout = null;
    target.main = null;
  }
}
