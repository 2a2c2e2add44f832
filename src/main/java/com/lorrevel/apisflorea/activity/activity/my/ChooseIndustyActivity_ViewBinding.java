/*
 * Binds ChooseIndustyActivity's three view fields to their layout views by id and clears them on
 * unbind, following the ButterKnife pattern. Unbind may run only once, since the target reference
 * is dropped first and a second call throws.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.CustomGridView;
import com.zhushou.yin.mi.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseIndustyActivity_ViewBinding implements Unbinder {
  private ChooseIndustyActivity target;

  @UiThread
  public ChooseIndustyActivity_ViewBinding(ChooseIndustyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseIndustyActivity_ViewBinding(ChooseIndustyActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception when an id is missing or the view has another type, e.g. if
    // gridView_homes is not a CustomGridView.
    target.gridViewHomes = Utils.findRequiredViewAsType(source, R.id.gridView_homes, "field 'gridViewHomes'", CustomGridView.class);
    target.lv_sticky_header = Utils.findRequiredViewAsType(source, R.id.lv_sticky_header, "field 'lv_sticky_header'", StickyListHeadersListView.class);
    target.id_industy_tv = Utils.findRequiredViewAsType(source, R.id.id_industy_tv, "field 'id_industy_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseIndustyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.gridViewHomes = null;
    target.lv_sticky_header = null;
    target.id_industy_tv = null;
  }
}
