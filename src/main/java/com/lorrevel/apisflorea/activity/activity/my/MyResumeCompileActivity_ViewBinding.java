/*
 * Connects each view field of MyResumeCompileActivity to its view in the layout by id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, so every listed id must be in the content that is set before binding. A missing id, or a
 * view of another type, stops binding with an error that names the field. unbind detaches the
 * activity first and then nulls each field, and it can run only once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyResumeCompileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it to null, which is also how a
   * second unbind is detected.
   */
  private MyResumeCompileActivity target;

  @UiThread
  public MyResumeCompileActivity_ViewBinding(MyResumeCompileActivity target) {
    // Uses the window's decor view as the search root, which covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeCompileActivity_ViewBinding(MyResumeCompileActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a failure message says which field had no matching
    // view. The class argument checks that the found view has that type before it is assigned.
    target.idMyResumeCompileDefaultIv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_default_iv, "field 'idMyResumeCompileDefaultIv'", ImageView.class);
    target.idMyResumeCompileDefaultLl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_default_ll, "field 'idMyResumeCompileDefaultLl'", LinearLayout.class);
    target.idMyResumeCompilePreviewLl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_preview_ll, "field 'idMyResumeCompilePreviewLl'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.idMyResumeCompilePictureIv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_picture_iv, "field 'idMyResumeCompilePictureIv'", ImageView.class);
    target.idMyResumeCompileNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_name_tv, "field 'idMyResumeCompileNameTv'", TextView.class);
    target.idMyResumeCompileSexTv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_sex_tv, "field 'idMyResumeCompileSexTv'", TextView.class);
    target.idMyResumeCompileAgeTv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_age_tv, "field 'idMyResumeCompileAgeTv'", TextView.class);
    target.idMyResumeCompileEducationTv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_education_tv, "field 'idMyResumeCompileEducationTv'", TextView.class);
    target.idMyResumeCompileExperienceTv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_experience_tv, "field 'idMyResumeCompileExperienceTv'", TextView.class);
    target.idMyAdress = Utils.findRequiredViewAsType(source, R.id.id_my_adress, "field 'idMyAdress'", TextView.class);
    target.idMyResumeCompileIntentionLl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_intention_ll, "field 'idMyResumeCompileIntentionLl'", LinearLayout.class);
    target.idMyAttestationTv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_tv, "field 'idMyAttestationTv'", TextView.class);
    target.idMyAttestationNameEt = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_name_et, "field 'idMyAttestationNameEt'", TextView.class);
    target.idMyPrefectRl = Utils.findRequiredViewAsType(source, R.id.id_my_prefect_rl, "field 'idMyPrefectRl'", RelativeLayout.class);
    target.idMyAttestation2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_2_tv, "field 'idMyAttestation2Tv'", TextView.class);
    target.id_my_name_et = Utils.findRequiredViewAsType(source, R.id.id_my_name_et, "field 'id_my_name_et'", TextView.class);
    target.idMyResumeCompileJobExperienceRl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_job_experience_rl, "field 'idMyResumeCompileJobExperienceRl'", RelativeLayout.class);
    target.idMyAttestation3Tv = Utils.findRequiredViewAsType(source, R.id.id_my_attestation_3_tv, "field 'idMyAttestation3Tv'", TextView.class);
    target.idMyResumeCompileEducationExperienceRl = Utils.findRequiredViewAsType(source, R.id.id_my_resume_compile_education_experience_rl, "field 'idMyResumeCompileEducationExperienceRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeCompileActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, which marks this binding as used.
    this.target = null;

    // After this, the activity's view fields are all null, and calling a method on any of them
    // throws NullPointerException.
    target.idMyResumeCompileDefaultIv = null;
    target.idMyResumeCompileDefaultLl = null;
    target.idMyResumeCompilePreviewLl = null;
    target.rl = null;
    target.idMyResumeCompilePictureIv = null;
    target.idMyResumeCompileNameTv = null;
    target.idMyResumeCompileSexTv = null;
    target.idMyResumeCompileAgeTv = null;
    target.idMyResumeCompileEducationTv = null;
    target.idMyResumeCompileExperienceTv = null;
    target.idMyAdress = null;
    target.idMyResumeCompileIntentionLl = null;
    target.idMyAttestationTv = null;
    target.idMyAttestationNameEt = null;
    target.idMyPrefectRl = null;
    target.idMyAttestation2Tv = null;
    target.id_my_name_et = null;
    target.idMyResumeCompileJobExperienceRl = null;
    target.idMyAttestation3Tv = null;
    target.idMyResumeCompileEducationExperienceRl = null;
  }
}
