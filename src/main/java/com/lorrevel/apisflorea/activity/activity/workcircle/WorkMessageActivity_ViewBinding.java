/*
 * Binds WorkMessageActivity's name and signature EditText fields by id. It searches the decor view
 * unless another source view is given, and each lookup throws if the view is missing or of another
 * type. unbind nulls the target and both fields, so a second call throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkMessageActivity_ViewBinding implements Unbinder {
  private WorkMessageActivity target;

  @UiThread
  public WorkMessageActivity_ViewBinding(WorkMessageActivity target) {
    // The decor view is the default search root, so binding must come after the layout is
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkMessageActivity_ViewBinding(WorkMessageActivity target, View source) {
    this.target = target;

    target.idPeopleEt = Utils.findRequiredViewAsType(source, R.id.id_people_et, "field 'idPeopleEt'", EditText.class);
    target.idQianmingEt = Utils.findRequiredViewAsType(source, R.id.id_qianming_et, "field 'idQianmingEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the null check.
    this.target = null;

    target.idPeopleEt = null;
    target.idQianmingEt = null;
  }
}
