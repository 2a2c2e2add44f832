/*
 * Binds the tab bar, pager and empty-state layout of WorkSearchDetailsActivity by id from a source
 * view, and nulls them on unbind.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkSearchDetailsActivity_ViewBinding implements Unbinder {
  private WorkSearchDetailsActivity target;

  @UiThread
  public WorkSearchDetailsActivity_ViewBinding(WorkSearchDetailsActivity target) {
    // The activity-only form looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSearchDetailsActivity_ViewBinding(WorkSearchDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the field named in the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.idNoneLl = Utils.findRequiredViewAsType(source, R.id.id_none_ll, "field 'idNoneLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSearchDetailsActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.idNoneLl = null;
  }
}
