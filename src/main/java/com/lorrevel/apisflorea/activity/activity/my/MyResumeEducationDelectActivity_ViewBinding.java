/*
 * Assigns MyResumeEducationDelectActivity's four annotated view fields from views found by id
 * under a root view, and detaches them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it only works once the content layout is set. Each lookup
 * throws if the id is missing or the view is not of the requested class.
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

public class MyResumeEducationDelectActivity_ViewBinding implements Unbinder {
  private MyResumeEducationDelectActivity target;

  @UiThread
  public MyResumeEducationDelectActivity_ViewBinding(MyResumeEducationDelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeEducationDelectActivity_ViewBinding(MyResumeEducationDelectActivity target,
      View source) {
    this.target = target;

    target.idMyResumeXlv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_xlv, "field 'idMyResumeXlv'", XListView1.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idResumeJobTv = Utils.findRequiredViewAsType(source, R.id.id_resume_job_tv, "field 'idResumeJobTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeEducationDelectActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyResumeXlv = null;
    target.iv = null;
    target.idResumeJobTv = null;
    target.rl = null;
  }
}
