/*
 * Connects a HomeSearchJobActivity to its layout by looking up the search box and the XListView1
 * list by id and storing them in the activity's two fields. unbind clears both fields and may be
 * called only once. The one-argument constructor searches the window's decor view.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class HomeSearchJobActivity_ViewBinding implements Unbinder {
  private HomeSearchJobActivity target;

  @UiThread
  public HomeSearchJobActivity_ViewBinding(HomeSearchJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchJobActivity_ViewBinding(HomeSearchJobActivity target, View source) {
    this.target = target;

    target.idHomeSearchJobEt = Utils.findRequiredViewAsType(source, R.id.id_home_search_job_et, "field 'idHomeSearchJobEt'", EditText.class);
    // Throws if the view at this id is missing or is not an XListView1.
    target.idHomeSearchListview = Utils.findRequiredViewAsType(source, R.id.id_home_search_listview, "field 'idHomeSearchListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchJobActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeSearchJobEt = null;
    target.idHomeSearchListview = null;
  }
}
