/*
 * Connects the activity's view fields to the views in its layout. The constructor looks up each
 * required view by id in a source view, casts it and assigns it, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the source, so it must run
 * after the content layout is set. unbind may be called only once.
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

public class MyResumeJobDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; the null left afterwards marks the bindings as cleared.
   */
  private MyResumeJobDetailsActivity target;

  @UiThread
  public MyResumeJobDetailsActivity_ViewBinding(MyResumeJobDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeJobDetailsActivity_ViewBinding(MyResumeJobDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is the text used when a required id is missing or has the wrong
    // view type.
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.id_my_attestation_name_et = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'id_my_attestation_name_et'", EditText.class);
    target.idMyPrefectRl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'idMyPrefectRl'", RelativeLayout.class);
    target.idMyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_tv, "field 'idMyTimeTv'", TextView.class);
    target.id_my_time_job_tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_tv, "field 'id_my_time_job_tv'", TextView.class);
    target.id_my_time_rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_rl, "field 'id_my_time_rl'", RelativeLayout.class);
    target.idMyTime2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_tv, "field 'idMyTime2Tv'", TextView.class);
    target.id_my_time_job_2_tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_2_tv, "field 'id_my_time_job_2_tv'", TextView.class);
    target.id_my_time_2_rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_rl, "field 'id_my_time_2_rl'", RelativeLayout.class);
    target.idMyJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_job_tv, "field 'idMyJobTv'", TextView.class);
    target.idMyJobEt = Utils.findRequiredViewAsType(source, R.id.id_my_job_et, "field 'idMyJobEt'", EditText.class);
    target.idMyJobRl = Utils.findRequiredViewAsType(source, R.id.id_my_job_rl, "field 'idMyJobRl'", RelativeLayout.class);
    target.idMyIndustryTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_tv, "field 'idMyIndustryTv'", TextView.class);
    target.idMyIndustryJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_industry_job_tv, "field 'idMyIndustryJobTv'", TextView.class);
    target.idMyIndustryRl = Utils.findRequiredViewAsType(source, R.id.id_my_industry_rl, "field 'idMyIndustryRl'", RelativeLayout.class);
    target.stockNowEt = Utils.findRequiredViewAsType(source, R.id.stock_now_et, "field 'stockNowEt'", EditText.class);
    target.idResumeTv = Utils.findRequiredViewAsType(source, R.id.id_resume_tv, "field 'idResumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeJobDetailsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference means the activity no longer holds its views after unbinding.
    target.idMyAttestationTv = null;
    target.id_my_attestation_name_et = null;
    target.idMyPrefectRl = null;
    target.idMyTimeTv = null;
    target.id_my_time_job_tv = null;
    target.id_my_time_rl = null;
    target.idMyTime2Tv = null;
    target.id_my_time_job_2_tv = null;
    target.id_my_time_2_rl = null;
    target.idMyJobTv = null;
    target.idMyJobEt = null;
    target.idMyJobRl = null;
    target.idMyIndustryTv = null;
    target.idMyIndustryJobTv = null;
    target.idMyIndustryRl = null;
    target.stockNowEt = null;
    target.idResumeTv = null;
  }
}
