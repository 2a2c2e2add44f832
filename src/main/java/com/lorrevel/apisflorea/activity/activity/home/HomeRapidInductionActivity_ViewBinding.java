/*
 * Wires HomeRapidInductionActivity's annotated view fields to the views with matching ids under a
 * root view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each of the twenty lookups goes through Utils.findRequiredViewAsType,
 * which fails if the view is missing or of another type and names the field in its message. unbind
 * drops the target reference first, then nulls every field, so a second call throws.
 */
package com.lorrevel.apisflorea.activity.activity.home;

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

import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

public class HomeRapidInductionActivity_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind; null afterwards marks the binding as cleared.
   */
  private HomeRapidInductionActivity target;

  @UiThread
  public HomeRapidInductionActivity_ViewBinding(HomeRapidInductionActivity target) {
    // Searches from the decor view, so any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRapidInductionActivity_ViewBinding(HomeRapidInductionActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; for example, idRegisterCodeEt is found as a
    // TextView and idRegisterImageCodeTv as a LinearLayout, matching the activity's declarations.
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", EditText.class);
    target.idMyImageTv = Utils.findRequiredViewAsType(source, R.id.id_my_image_tv, "field 'idMyImageTv'", TextView.class);
    target.id_register_image_code_et = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_et, "field 'id_register_image_code_et'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.idRegisterImageCodeTv = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_tv, "field 'idRegisterImageCodeTv'", LinearLayout.class);
    target.idMyPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_my_phone_tv, "field 'idMyPhoneTv'", TextView.class);
    target.idRegisterUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", EditText.class);
    target.idRegisterCodeEt = Utils.findRequiredViewAsType(source, R.id.id_register_code_et, "field 'idRegisterCodeEt'", TextView.class);
    target.idMyCodeEt = Utils.findRequiredViewAsType(source, R.id.id_my_code_et, "field 'idMyCodeEt'", EditText.class);
    target.idMyCodeLl = Utils.findRequiredViewAsType(source, R.id.id_my_code_ll, "field 'idMyCodeLl'", LinearLayout.class);
    target.id_my_attestation_sex_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_sex_et, "field 'id_my_attestation_sex_et'", TextView.class);
    target.idMySexLl = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'idMySexLl'", LinearLayout.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.id_my_adress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'id_my_adress'", TextView.class);
    target.idMyAttestationPictureIv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_picture_iv_, "field 'idMyAttestationPictureIv'", ImageView.class);
    target.idMyChooseCityRl = Utils.findRequiredViewAsType(source, R.id.id_my_choose_city_rl, "field 'idMyChooseCityRl'", RelativeLayout.class);
    target.idMyAtonceBt = Utils.findRequiredViewAsType(source, R.id.id_my_atonce_bt, "field 'idMyAtonceBt'", Button.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", UserDefineScrollView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRapidInductionActivity target = this.target;
    // Guards against a second unbind; because the target is cleared before the fields, a repeat
    // call fails at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to views that belong to a layout no
    // longer in use.
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyImageTv = null;
    target.id_register_image_code_et = null;
    target.image = null;
    target.idRegisterImageCodeTv = null;
    target.idMyPhoneTv = null;
    target.idRegisterUsernameEt = null;
    target.idRegisterCodeEt = null;
    target.idMyCodeEt = null;
    target.idMyCodeLl = null;
    target.id_my_attestation_sex_et = null;
    target.idMySexLl = null;
    target.adress = null;
    target.id_my_adress = null;
    target.idMyAttestationPictureIv = null;
    target.idMyChooseCityRl = null;
    target.idMyAtonceBt = null;
    target.sc = null;
    target.rlSetting = null;
  }
}
