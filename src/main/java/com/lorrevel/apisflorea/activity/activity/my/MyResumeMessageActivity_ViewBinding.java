/*
 * Wires the resume screen's views into the activity's fields, and clears them again on unbind. The
 * constructors look up one view per field by resource id under a root view. Each view is checked
 * against the expected widget class and stored straight into the target's package-visible field.
 * unbind reverses this by nulling the same fields. The layout holding all these ids must already
 * be in place under the root before construction, and unbind may run once per instance.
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

public class MyResumeMessageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private MyResumeMessageActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window. The
   * content layout must already be set, or the lookups fail.
   */
  @UiThread
  public MyResumeMessageActivity_ViewBinding(MyResumeMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeMessageActivity_ViewBinding(MyResumeMessageActivity target, View source) {
    // Stored first so unbind can later find the same activity to clear.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field text only labels that error message. So a layout missing any of these ids
    // fails here at bind time, not later through a null field.
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", TextView.class);
    target.idMyPrefectRl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'idMyPrefectRl'", RelativeLayout.class);
    target.idMyAttestationSexEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_sex_et, "field 'idMyAttestationSexEt'", TextView.class);
    target.idMySexLl = Utils.findRequiredViewAsType(source, R.id.id_my_sex_ll, "field 'idMySexLl'", LinearLayout.class);
    target.idMyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_tv, "field 'idMyTimeTv'", TextView.class);
    target.idMyTimeJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_tv, "field 'idMyTimeJobTv'", TextView.class);
    target.idMyTimeRl = Utils.findRequiredViewAsType(source, R.id.id_my_time_rl, "field 'idMyTimeRl'", RelativeLayout.class);
    target.idMyTime2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_tv, "field 'idMyTime2Tv'", TextView.class);
    target.idMyTimeJob2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_2_tv, "field 'idMyTimeJob2Tv'", TextView.class);
    target.idMyTime2Rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_rl, "field 'idMyTime2Rl'", RelativeLayout.class);
    target.idMyJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_job_tv, "field 'idMyJobTv'", TextView.class);
    target.idMyJobEt = Utils.findRequiredViewAsType(source, R.id.id_my_job_et, "field 'idMyJobEt'", EditText.class);
    target.idMyJobRl = Utils.findRequiredViewAsType(source, R.id.id_my_job_rl, "field 'idMyJobRl'", RelativeLayout.class);
    target.idMyIndustryTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_tv, "field 'idMyIndustryTv'", TextView.class);
    // Looked up as EditText, so the view with this id must be an EditText or a subclass, whatever
    // the field name suggests.
    target.idMyIndustryJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_job_tv, "field 'idMyIndustryJobTv'", EditText.class);
    target.idMyIndustryRl = Utils.findRequiredViewAsType(source, R.id.id_my_industry_rl, "field 'idMyIndustryRl'", RelativeLayout.class);
    target.idMyTime3Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_3_tv, "field 'idMyTime3Tv'", TextView.class);
    target.idMyTimeJob3Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_3_tv, "field 'idMyTimeJob3Tv'", TextView.class);
    target.idMyTime3Rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_3_rl, "field 'idMyTime3Rl'", RelativeLayout.class);
    target.stockNowEt = Utils.findRequiredViewAsType(source, R.id.stock_now_et, "field 'stockNowEt'", EditText.class);
    target.stockNowTwoEt = Utils.findRequiredViewAsType(source, R.id.stock_now_two_et, "field 'stockNowTwoEt'", EditText.class);
    target.idMyPayLl = Utils.findRequiredViewAsType(source, R.id.id_my_pay_ll, "field 'idMyPayLl'", LinearLayout.class);
    target.id_my_resume_ll = Utils.findRequiredViewAsType(source, R.id.id_my_resume_ll, "field 'id_my_resume_ll'", LinearLayout.class);
    target.idMyHangyeTv = Utils.findRequiredViewAsType(source, R.id.id_my_hangye_tv, "field 'idMyHangyeTv'", TextView.class);
    target.id_my_hangye_q_tv = Utils.findRequiredViewAsType(source, R.id.id_my_hangye_q_tv, "field 'id_my_hangye_q_tv'", TextView.class);
    target.idMyHangyeRl = Utils.findRequiredViewAsType(source, R.id.id_my_hangye_rl, "field 'idMyHangyeRl'", RelativeLayout.class);
    target.id_my_adress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'id_my_adress'", TextView.class);
    target.id_picture_iv = Utils.findRequiredViewAsType(source, R.id.id_picture_iv, "field 'id_picture_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields are cleared.
    MyResumeMessageActivity target = this.target;
    // A second unbind on the same instance lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; code touching these fields
    // after unbind gets null.
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyPrefectRl = null;
    target.idMyAttestationSexEt = null;
    target.idMySexLl = null;
    target.idMyTimeTv = null;
    target.idMyTimeJobTv = null;
    target.idMyTimeRl = null;
    target.idMyTime2Tv = null;
    target.idMyTimeJob2Tv = null;
    target.idMyTime2Rl = null;
    target.idMyJobTv = null;
    target.idMyJobEt = null;
    target.idMyJobRl = null;
    target.idMyIndustryTv = null;
    target.idMyIndustryJobTv = null;
    target.idMyIndustryRl = null;
    target.idMyTime3Tv = null;
    target.idMyTimeJob3Tv = null;
    target.idMyTime3Rl = null;
    target.stockNowEt = null;
    target.stockNowTwoEt = null;
    target.idMyPayLl = null;
    target.id_my_resume_ll = null;
    target.idMyHangyeTv = null;
    target.id_my_hangye_q_tv = null;
    target.idMyHangyeRl = null;
    target.id_my_adress = null;
    target.id_picture_iv = null;
  }
}
