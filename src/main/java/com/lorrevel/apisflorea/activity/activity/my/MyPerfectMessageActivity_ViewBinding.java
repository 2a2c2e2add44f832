/*
 * Looks up each annotated view of MyPerfectMessageActivity by id under a root view and assigns it
 * to the matching field, then nulls those fields in unbind so the activity no longer holds its
 * views. Each lookup requires the view to exist with the stated type; a missing or mismatched view
 * makes construction fail with a message naming the field. The target reference is the only state,
 * and it marks whether the binding is still active.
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

public class MyPerfectMessageActivity_ViewBinding implements Unbinder {
  private MyPerfectMessageActivity target;

  @UiThread
  public MyPerfectMessageActivity_ViewBinding(MyPerfectMessageActivity target) {
    // The decor view is the search root, so the content layout must already be in place, as
    // initWidget ensures by calling setContentLayout before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerfectMessageActivity_ViewBinding(MyPerfectMessageActivity target, View source) {
    this.target = target;

    // Ids and types here must match both the layout and the activity's @BindView fields; the sex
    // and education views are bound as TextView, so the layout may use a TextView or any subclass
    // of it there.
    target.sjblogos = Utils.findRequiredViewAsType(source, R.id.sjblogos, "field 'sjblogos'", LinearLayout.class);
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", EditText.class);
    target.idMyAttestationSexEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_sex_et, "field 'idMyAttestationSexEt'", TextView.class);
    target.idMySexLl = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'idMySexLl'", LinearLayout.class);
    target.idMyAttestationAgeEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_age_et, "field 'idMyAttestationAgeEt'", EditText.class);
    target.idMyAttestationEducationBackgroundEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_et, "field 'idMyAttestationEducationBackgroundEt'", TextView.class);
    target.idMyAttestationEducationBackgroundLl = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_ll, "field 'idMyAttestationEducationBackgroundLl'", LinearLayout.class);
    target.idMyAttestationDetaileMajorEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_major_et, "field 'idMyAttestationDetaileMajorEt'", EditText.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.id_my_adress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'id_my_adress'", TextView.class);
    // This id keeps its trailing underscore; renaming it in the layout requires the same change
    // here and in the activity's annotation.
    target.idMyAttestationPictureIv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_picture_iv_, "field 'idMyAttestationPictureIv'", ImageView.class);
    target.idMyChooseCityRl = Utils.findRequiredViewAsType(source, R.id.id_my_choose_city_rl, "field 'idMyChooseCityRl'", RelativeLayout.class);
    target.idMyAttestationDetaileDetailedAdressEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_detailed_adress_et, "field 'idMyAttestationDetaileDetailedAdressEt'", EditText.class);
    target.idMyMessageNextTv = Utils.findRequiredViewAsType(source, R.id.id_my_message_next_tv, "field 'idMyMessageNextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPerfectMessageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added above must also be
    // nulled in this list.
    target.sjblogos = null;
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyAttestationSexEt = null;
    target.idMySexLl = null;
    target.idMyAttestationAgeEt = null;
    target.idMyAttestationEducationBackgroundEt = null;
    target.idMyAttestationEducationBackgroundLl = null;
    target.idMyAttestationDetaileMajorEt = null;
    target.adress = null;
    target.id_my_adress = null;
    target.idMyAttestationPictureIv = null;
    target.idMyChooseCityRl = null;
    target.idMyAttestationDetaileDetailedAdressEt = null;
    target.idMyMessageNextTv = null;
  }
}
