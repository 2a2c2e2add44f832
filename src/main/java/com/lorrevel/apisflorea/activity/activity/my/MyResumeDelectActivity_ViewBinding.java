/*
 * Binds the list view and the rl layout of MyResumeDelectActivity by id, searching the activity's
 * decor view. On unbind it clears both fields and the stored activity; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyResumeDelectActivity_ViewBinding implements Unbinder {
  private MyResumeDelectActivity target;

  @UiThread
  public MyResumeDelectActivity_ViewBinding(MyResumeDelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeDelectActivity_ViewBinding(MyResumeDelectActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing, or if the view is not an
    // XListView1 or a RelativeLayout respectively.
    target.idMyResumeXlv = Utils.findRequiredViewAsType(source, R.id.id_my_resume_xlv, "field 'idMyResumeXlv'", XListView1.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeDelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyResumeXlv = null;
    target.rl = null;
  }
}
