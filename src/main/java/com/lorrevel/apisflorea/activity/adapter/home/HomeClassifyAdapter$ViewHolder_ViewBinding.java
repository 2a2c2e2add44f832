/*
 * Binds and releases the single TextView of a HomeClassifyAdapter row. The lookup by id fails if
 * the view is absent or is not a TextView. unbind nulls the field and throws IllegalStateException
 * if called again.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeClassifyAdapter.ViewHolder target;

  @UiThread
  public HomeClassifyAdapter$ViewHolder_ViewBinding(HomeClassifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.idNameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'idNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idNameTv = null;
  }
}
