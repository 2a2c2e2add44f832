/*
 * Connects HomeStudyActivity's idHomeStudyListview field to the XListView1 with id
 * id_home_study_listview, and clears it again on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's layout is set.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeStudyActivity_ViewBinding implements Unbinder {
  private HomeStudyActivity target;

  @UiThread
  public HomeStudyActivity_ViewBinding(HomeStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStudyActivity_ViewBinding(HomeStudyActivity target, View source) {
    this.target = target;

    target.idHomeStudyListview = Utils.findRequiredViewAsType(source, R.id.id_home_study_listview, "field 'idHomeStudyListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudyActivity target = this.target;
    // A second unbind fails here instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeStudyListview = null;
  }
}
