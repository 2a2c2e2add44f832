/*
 * Binds HomeSearchCompanyActivity's search box and result list to their layout views with
 * ButterKnife, and releases them in unbind(). Both lookups throw if the id is missing or the view
 * has the wrong type. unbind() may be called only once.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeSearchCompanyActivity_ViewBinding implements Unbinder {
  private HomeSearchCompanyActivity target;

  @UiThread
  public HomeSearchCompanyActivity_ViewBinding(HomeSearchCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchCompanyActivity_ViewBinding(HomeSearchCompanyActivity target, View source) {
    this.target = target;

    // The search box and the RecyclerView must both exist in the layout, or construction fails
    // right here.
    target.idHomeSearchJobEt = Utils.findRequiredViewAsType(source, R.id.id_home_search_job_et, "field 'idHomeSearchJobEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCompanyActivity target = this.target;
    // A repeated unbind() throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeSearchJobEt = null;
    target.recyclerView = null;
  }
}
