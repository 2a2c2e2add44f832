/*
 * Fills the five bound view fields of WorkSearchActivity by looking up each id in a source view,
 * and sets them back to null on unbind so the activity no longer holds those views.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkSearchActivity_ViewBinding implements Unbinder {
  private WorkSearchActivity target;

  @UiThread
  public WorkSearchActivity_ViewBinding(WorkSearchActivity target) {
    // With only the activity given, the lookup root is its window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSearchActivity_ViewBinding(WorkSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field named in the message if the id is missing or the view has
    // another type, so layout changes must keep these ids and classes.
    target.stockEdittext = Utils.findRequiredViewAsType(source, R.id.stock_edittext, "field 'stockEdittext'", EditText.class);
    target.idWorkSearchFinishTv = Utils.findRequiredViewAsType(source, R.id.id_work_search_finish_tv, "field 'idWorkSearchFinishTv'", TextView.class);
    target.comLayoutTitle = Utils.findRequiredViewAsType(source, R.id.com_layout_titles, "field 'comLayoutTitle'", RelativeLayout.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSearchActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockEdittext = null;
    target.idWorkSearchFinishTv = null;
    target.comLayoutTitle = null;
    target.recyclerViewSearch = null;
    target.recyclerViewHistory = null;
  }
}
