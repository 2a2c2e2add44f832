/*
 * Binds each annotated view field of MyPerfectMessageNextActivity to its view and clears the
 * fields again. The constructor looks up every id under a source view, by default the window's
 * decor view, and fails if a view is missing or has the wrong type. unbind nulls the same fields
 * and accepts only one call.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyPerfectMessageNextActivity_ViewBinding implements Unbinder {
  private MyPerfectMessageNextActivity target;

  @UiThread
  public MyPerfectMessageNextActivity_ViewBinding(MyPerfectMessageNextActivity target) {
    // Uses the whole window as the search root, so every bound id must be somewhere in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerfectMessageNextActivity_ViewBinding(MyPerfectMessageNextActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.sjblogos = Utils.findRequiredViewAsType(source, R.id.sjblogos, "field 'sjblogos'", LinearLayout.class);
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", TextView.class);
    target.stockNowEt = Utils.findRequiredViewAsType(source, R.id.stock_now_et, "field 'stockNowEt'", EditText.class);
    target.stockNowTwoEt = Utils.findRequiredViewAsType(source, R.id.stock_now_two_et, "field 'stockNowTwoEt'", EditText.class);
    target.idMySexLl = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'idMySexLl'", LinearLayout.class);
    target.id_my_adress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'id_my_adress'", TextView.class);
    target.idMyAttestationEducationBackgroundEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_et, "field 'idMyAttestationEducationBackgroundEt'", EditText.class);
    target.idMyAttestationEducationBackgroundLl = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_education_background_ll, "field 'idMyAttestationEducationBackgroundLl'", LinearLayout.class);
    target.id_my_agreement_address_ll = Utils.findRequiredViewAsType(source, R.id.id_my_agreement_address_ll, "field 'id_my_agreement_address_ll'", LinearLayout.class);
    target.idMyAttestationDetaileMajorEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_Detaile_major_et, "field 'idMyAttestationDetaileMajorEt'", EditText.class);
    target.idMyOneJuEt = Utils.findRequiredViewAsType(source, R.id.id_my_one_ju_et, "field 'idMyOneJuEt'", EditText.class);
    target.idMyMessageNextTv = Utils.findRequiredViewAsType(source, R.id.id_my_message_next_tv, "field 'idMyMessageNextTv'", TextView.class);
    target.id_my_prefect_rl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'id_my_prefect_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPerfectMessageNextActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to these views after unbinding.
    target.sjblogos = null;
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.stockNowEt = null;
    target.stockNowTwoEt = null;
    target.idMySexLl = null;
    target.id_my_adress = null;
    target.idMyAttestationEducationBackgroundEt = null;
    target.idMyAttestationEducationBackgroundLl = null;
    target.id_my_agreement_address_ll = null;
    target.idMyAttestationDetaileMajorEt = null;
    target.idMyOneJuEt = null;
    target.idMyMessageNextTv = null;
    target.id_my_prefect_rl = null;
  }
}
