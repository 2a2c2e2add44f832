/*
 * Binds the editor and counter views of MyResumeAdvantageActivity into its two fields and nulls
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set. A second unbind throws because the target has already been cleared.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyResumeAdvantageActivity_ViewBinding implements Unbinder {
  private MyResumeAdvantageActivity target;

  @UiThread
  public MyResumeAdvantageActivity_ViewBinding(MyResumeAdvantageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeAdvantageActivity_ViewBinding(MyResumeAdvantageActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type.
    target.stockNowEt = Utils.findRequiredViewAsType(source, R.id.stock_now_et, "field 'stockNowEt'", EditText.class);
    target.idResumeTv = Utils.findRequiredViewAsType(source, R.id.id_resume_tv, "field 'idResumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeAdvantageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockNowEt = null;
    target.idResumeTv = null;
  }
}
