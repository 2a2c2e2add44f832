/*
 * Binds and releases the single TextView of a HomeBaozhangAdapter row. The constructor finds it by
 * id in the row view and fails if it is absent or is not a TextView. unbind nulls it and throws
 * IllegalStateException if called a second time.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeBaozhangAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBaozhangAdapter.ViewHolder target;

  @UiThread
  public HomeBaozhangAdapter$ViewHolder_ViewBinding(HomeBaozhangAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idHomeBaozhangTv = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_tv, "field 'idHomeBaozhangTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBaozhangAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeBaozhangTv = null;
  }
}
