/*
 * Wires every view field of MyAttestationActivity to the view with the matching resource id and
 * clears those fields again on unbind. The one-argument constructor searches from the activity
 * window's decor view, and the two-argument form searches from any root view it is given. Each
 * Utils.findRequiredViewAsType call fails when the id is absent or the view is not of the stated
 * class, so the layout and these fields must change together. unbind nulls every field the
 * constructor set and may run only once per binding.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyAttestationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyAttestationActivity target;

  /**
   * Searches the whole window, so it gives useful results only after the activity's content view
   * has been set.
   */
  @UiThread
  public MyAttestationActivity_ViewBinding(MyAttestationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one by one. The quoted string in each call names the field for the error
   * raised when that lookup fails.
   */
  @UiThread
  public MyAttestationActivity_ViewBinding(MyAttestationActivity target, View source) {
    this.target = target;

    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    // Two ImageView fields have near-identical names. This one uses id_my_attestation_picture_iv,
    // while idMyAttestationPictureIv below uses the id with a trailing underscore, so keep that
    // pairing when renaming either one.
    target.id_my_attestation_picture_iv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_picture_iv, "field 'id_my_attestation_picture_iv'", ImageView.class);
    target.idMyAttestationTv2 = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv_2, "field 'idMyAttestationTv2'", TextView.class);
    target.id_my_adress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'id_my_adress'", TextView.class);
    target.idMyAttestationCodeTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_code_tv, "field 'idMyAttestationCodeTv'", TextView.class);
    target.idMyAttestationPictureIv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_picture_iv_, "field 'idMyAttestationPictureIv'", ImageView.class);
    target.idMyChooseCityRl = Utils.findRequiredViewAsType(source, R.id.id_my_choose_city_rl, "field 'idMyChooseCityRl'", RelativeLayout.class);
    // These ids end in _tv, but the fields are bound as LinearLayout, so the layout elements with
    // these ids must be LinearLayouts or subclasses or binding throws.
    target.id_my_attestation_identity_card_on_tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_on_tv, "field 'id_my_attestation_identity_card_on_tv'", LinearLayout.class);
    target.id_my_attestation_identity_card_out_tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_out_tv, "field 'id_my_attestation_identity_card_out_tv'", LinearLayout.class);
    target.id_my_sex_ll = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'id_my_sex_ll'", LinearLayout.class);
    target.id_my_attestation_identity_card_on_iv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_on_iv, "field 'id_my_attestation_identity_card_on_iv'", ImageView.class);
    target.id_my_attestation_identity_card_out_iv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_card_out_iv, "field 'id_my_attestation_identity_card_out_iv'", ImageView.class);
    target.id_my_attestation_name_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'id_my_attestation_name_et'", EditText.class);
    // Names ending in _et are not always EditText. The sex, phone, education background and time
    // fields are bound as TextView, so their layout views only need to be TextViews.
    target.id_my_attestation_sex_et= Utils.findRequiredViewAsType(source, R.id.id_my_attestation_sex_et, "field 'id_my_attestation_sex_et'", TextView.class);

    target.id_my_attestation_phone_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_phone_et, "field 'id_my_attestation_phone_et'", TextView.class);
    target.id_my_attestation_code_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_code_et, "field 'id_my_attestation_code_et'", EditText.class);
    target.id_my_attestation_identity_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_identity_et, "field 'id_my_attestation_identity_et'", EditText.class);
    target.id_my_attestation_Detaile_detailed_adress_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_detailed_adress_et, "field 'id_my_attestation_Detaile_detailed_adress_et'", EditText.class);
    target.id_my_attestation_Detaile_school_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_school_et, "field 'id_my_attestation_Detaile_school_et'", EditText.class);
    target.id_my_attestation_Detaile_major_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_major_et, "field 'id_my_attestation_Detaile_major_et'", EditText.class);
    target.id_my_attestation_age_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_age_et, "field 'id_my_attestation_age_et'", EditText.class);
    target.id_my_attestation_education_background_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_et, "field 'id_my_attestation_education_background_et'", TextView.class);
    target.id_my_attestation_education_background_ll = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_ll, "field 'id_my_attestation_education_background_ll'", LinearLayout.class);
    target.id_my_attestation_Detaile_time_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_time_et, "field 'id_my_attestation_Detaile_time_et'", TextView.class);
    target.id_register_image_code_et = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_et, "field 'id_register_image_code_et'", EditText.class);
    // Bound as LinearLayout although the id ends in _tv, the same pattern as the identity card
    // rows above.
    target.id_register_image_code_tv = Utils.findRequiredViewAsType(source, R.id.id_register_image_code_tv, "field 'id_register_image_code_tv'", LinearLayout.class);

    // The generic id image is looked up like the rest, so the first view with that id in the
    // searched tree is the one that matches.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before touching any field, so a repeat call throws instead of
    // nulling the fields again.
    MyAttestationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must null exactly the fields the constructor set. A field added there and not here keeps its
    // view referenced after unbind.
    target.idMyAttestationTv = null;
    target.id_my_attestation_picture_iv = null;
    target.idMyAttestationTv2 = null;
    target.id_my_adress = null;
    target.idMyAttestationCodeTv = null;
    target.idMyAttestationPictureIv = null;
    target.idMyChooseCityRl = null;
    target.id_my_attestation_identity_card_on_tv = null;
    target.id_my_attestation_identity_card_out_tv = null;
    target.id_my_sex_ll = null;
    target.id_my_attestation_identity_card_on_iv = null;
    target.id_my_attestation_identity_card_out_iv = null;
    target.id_my_attestation_name_et = null;
    target.id_my_attestation_sex_et=null;
    target.id_my_attestation_phone_et = null;
    target.id_my_attestation_code_et = null;
    target.id_my_attestation_identity_et = null;
    target.id_my_attestation_Detaile_detailed_adress_et = null;
    target.id_my_attestation_Detaile_school_et = null;
    target.id_my_attestation_Detaile_major_et = null;
    target.id_my_attestation_age_et = null;
    target.id_my_attestation_education_background_et = null;
    target.id_my_attestation_education_background_ll = null;
    target.id_my_attestation_Detaile_time_et = null;
    target.id_register_image_code_et = null;
    target.id_register_image_code_tv = null;

    target.image = null;
  }
}
