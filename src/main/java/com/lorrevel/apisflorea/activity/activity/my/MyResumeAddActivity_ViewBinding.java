/*
 * Finds the sixteen views of MyResumeAddActivity's layout by id, checks and casts each one to its
 * field's type, and assigns it. unbind later nulls all sixteen fields. The one-argument
 * constructor searches the activity window's decor view, so the content layout must be set first.
 * unbind may run only once, because it clears the stored target and throws if that target is
 * already gone.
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

public class MyResumeAddActivity_ViewBinding implements Unbinder {
  private MyResumeAddActivity target;

  @UiThread
  public MyResumeAddActivity_ViewBinding(MyResumeAddActivity target) {
    // Delegates to the two-argument constructor with the window's root view as the search root, so
    // every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeAddActivity_ViewBinding(MyResumeAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // found view has another type. A layout that drops or retypes one of these views therefore
    // fails when the screen binds, not when the field is first used.
    target.idMyNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_name_tv, "field 'idMyNameTv'", TextView.class);
    target.idMyNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_name_et, "field 'idMyNameEt'", EditText.class);
    target.idMyNameRl = Utils.findRequiredViewAsType(source, R.id.id_my_name_rl, "field 'idMyNameRl'", RelativeLayout.class);
    target.idMyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_tv, "field 'idMyTimeTv'", TextView.class);
    target.idMyTimeJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_time_job_tv, "field 'idMyTimeJobTv'", TextView.class);
    target.idMyTimeRl = Utils.findRequiredViewAsType(source, R.id.id_my_time_rl, "field 'idMyTimeRl'", RelativeLayout.class);
    target.idMyTime2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_tv, "field 'idMyTime2Tv'", TextView.class);
    target.idMyJobTv = Utils.findRequiredViewAsType(source, R.id.id_my_job_tv, "field 'idMyJobTv'", TextView.class);
    target.idMyTime2Rl = Utils.findRequiredViewAsType(source, R.id.id_my_time_2_rl, "field 'idMyTime2Rl'", RelativeLayout.class);
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    // This view is looked up as a TextView, matching the declared type of its field in the
    // activity.
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", TextView.class);
    target.idMyPrefectRl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'idMyPrefectRl'", RelativeLayout.class);
    target.idMyAttestation2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_2_tv, "field 'idMyAttestation2Tv'", TextView.class);
    target.idMyResumeCompileJobExperienceRl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_job_experience_rl, "field 'idMyResumeCompileJobExperienceRl'", RelativeLayout.class);
    target.idMyAttestation3Tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_3_tv, "field 'idMyAttestation3Tv'", TextView.class);
    target.idMyResumeCompileEducationExperienceRl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_education_experience_rl, "field 'idMyResumeCompileEducationExperienceRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the check above
    // instead of running again.
    this.target = null;

    // Dropping every view reference means the activity object no longer holds onto the views of
    // its window after unbinding.
    target.idMyNameTv = null;
    target.idMyNameEt = null;
    target.idMyNameRl = null;
    target.idMyTimeTv = null;
    target.idMyTimeJobTv = null;
    target.idMyTimeRl = null;
    target.idMyTime2Tv = null;
    target.idMyJobTv = null;
    target.idMyTime2Rl = null;
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyPrefectRl = null;
    target.idMyAttestation2Tv = null;
    target.idMyResumeCompileJobExperienceRl = null;
    target.idMyAttestation3Tv = null;
    target.idMyResumeCompileEducationExperienceRl = null;
  }
}
