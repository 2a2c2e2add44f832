/*
 * Binds the four views of MyResumeJobExperienceActivity to its fields by resource id and clears
 * them again on unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyResumeJobExperienceActivity_ViewBinding implements Unbinder {
  private MyResumeJobExperienceActivity target;

  @UiThread
  public MyResumeJobExperienceActivity_ViewBinding(MyResumeJobExperienceActivity target) {
    // With no root view given, the window's decor view is searched, covering the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeJobExperienceActivity_ViewBinding(MyResumeJobExperienceActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or has another view
    // type; the quoted field name is used in that error message.
    target.idMyResumeXlv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_xlv, "field 'idMyResumeXlv'", XListView1.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idResumeJobTv = Utils.findRequiredViewAsType(source, R.id.id_resume_job_tv, "field 'idResumeJobTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeJobExperienceActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyResumeXlv = null;
    target.iv = null;
    target.idResumeJobTv = null;
    target.rl = null;
  }
}
