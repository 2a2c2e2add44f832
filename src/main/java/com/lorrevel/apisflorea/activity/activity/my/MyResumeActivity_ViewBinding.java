/*
 * Binds the four views of MyResumeActivity's layout into its fields and clears them again on
 * unbind. The one-argument constructor searches the whole window, so the activity's content view
 * must already be set before it runs.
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

public class MyResumeActivity_ViewBinding implements Unbinder {
  private MyResumeActivity target;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The decor view is the window's root, so any view inflated into the activity's layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type, so layout changes fail at bind time.
    target.idMyResumeXlv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_xlv, "field 'idMyResumeXlv'", XListView1.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.idResumeJobTv = Utils.findRequiredViewAsType(source, R.id.id_resume_job_tv, "field 'idResumeJobTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    target.idMyResumeXlv = null;
    target.iv = null;
    target.idResumeJobTv = null;
    target.rl = null;
  }
}
