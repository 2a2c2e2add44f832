/*
 * Assigns MyResumeEducationDetailsActivity's fifteen annotated view fields from views found by id
 * under a root view, and clears them again on unbind. Each lookup checks that the view exists and
 * is of the requested class, and throws with the field name otherwise. A layout change to any of
 * these ids therefore breaks binding.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyResumeEducationDetailsActivity_ViewBinding implements Unbinder {
  private MyResumeEducationDetailsActivity target;

  @UiThread
  public MyResumeEducationDetailsActivity_ViewBinding(MyResumeEducationDetailsActivity target) {
    // The decor view is only a valid root after the content layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeEducationDetailsActivity_ViewBinding(MyResumeEducationDetailsActivity target,
      View source) {
    this.target = target;

    // Fields are looked up in this order; the first failing lookup stops binding and leaves the
    // later fields unassigned.
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", EditText.class);
    target.idMyPrefectRl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'idMyPrefectRl'", RelativeLayout.class);
    target.idMyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_tv, "field 'idMyTimeTv'", TextView.class);
    target.id_my_time_job_tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_tv, "field 'id_my_time_job_tv'", TextView.class);
    target.idMyTimeRl = Utils.findRequiredViewAsType(source, R.id.id_my_time_rl, "field 'idMyTimeRl'", RelativeLayout.class);
    target.idMyTime2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_tv, "field 'idMyTime2Tv'", TextView.class);
    target.id_my_time_job_2_tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_2_tv, "field 'id_my_time_job_2_tv'", TextView.class);
    target.idMyTime2Rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_rl, "field 'idMyTime2Rl'", RelativeLayout.class);
    target.idMyJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_job_tv, "field 'idMyJobTv'", TextView.class);
    // idMyJobEt is requested as a TextView, so an EditText in the layout would also pass;
    // idMyIndustryJobTv must be an EditText.
    target.idMyJobEt = Utils.findRequiredViewAsType(source, R.id.id_my_job_et, "field 'idMyJobEt'", TextView.class);
    target.idMyJobRl = Utils.findRequiredViewAsType(source, R.id.id_my_job_rl, "field 'idMyJobRl'", RelativeLayout.class);
    target.idMyIndustryTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_tv, "field 'idMyIndustryTv'", TextView.class);
    target.idMyIndustryJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_job_tv, "field 'idMyIndustryJobTv'", EditText.class);
    target.idMyIndustryRl = Utils.findRequiredViewAsType(source, R.id.id_my_industry_rl, "field 'idMyIndustryRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeEducationDetailsActivity target = this.target;
    // A second call throws, so bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyPrefectRl = null;
    target.idMyTimeTv = null;
    target.id_my_time_job_tv = null;
    target.idMyTimeRl = null;
    target.idMyTime2Tv = null;
    target.id_my_time_job_2_tv = null;
    target.idMyTime2Rl = null;
    target.idMyJobTv = null;
    target.idMyJobEt = null;
    target.idMyJobRl = null;
    target.idMyIndustryTv = null;
    target.idMyIndustryJobTv = null;
    target.idMyIndustryRl = null;
  }
}
