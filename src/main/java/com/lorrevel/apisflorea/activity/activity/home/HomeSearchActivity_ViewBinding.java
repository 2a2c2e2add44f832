/*
 * Connects a HomeSearchActivity to its layout. The constructors look up nineteen views by resource
 * id and store each one in a field of the activity, and unbind later clears those same fields.
 * Lookups search the window's decor view unless a source view is passed in. unbind may run only
 * once per binding.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.MyScrollView;
import com.zhushou.yin.mi.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the whole window's decor view as the search root, so views anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the given class, so a layout missing any of these views stops binding here
    // rather than leaving a null field.
    target.id_home_search_job_et = Utils.findRequiredViewAsType(source, R.id.id_home_search_job_et, "field 'id_home_search_job_et'", EditText.class);
    target.id_search_all_ll = Utils.findRequiredViewAsType(source, R.id.id_search_all_ll, "field 'id_search_all_ll'", LinearLayout.class);
    target.id_search_ll = Utils.findRequiredViewAsType(source, R.id.id_search_ll, "field 'id_search_ll'", LinearLayout.class);
    target.id_search_cl_ll = Utils.findRequiredViewAsType(source, R.id.id_search_cl_ll, "field 'id_search_cl_ll'", LinearLayout.class);
    target.swipe_ll = Utils.findRequiredViewAsType(source, R.id.swipe_ll, "field 'swipe_ll'", LinearLayout.class);
    target.id_search_all_tv = Utils.findRequiredViewAsType(source, R.id.id_search_all_tv, "field 'id_search_all_tv'", TextView.class);
    target.id_work_tv = Utils.findRequiredViewAsType(source, R.id.id_work_tv, "field 'id_work_tv'", TextView.class);
    target.id_job_tv = Utils.findRequiredViewAsType(source, R.id.id_job_tv, "field 'id_job_tv'", TextView.class);
    target.id_message_tv = Utils.findRequiredViewAsType(source, R.id.id_message_tv, "field 'id_message_tv'", TextView.class);
    target.id_search_delect_tv = Utils.findRequiredViewAsType(source, R.id.id_search_delect_tv, "field 'id_search_delect_tv'", TextView.class);
    // The layout must use MyScrollView at R.id.sl, not a plain ScrollView, or this lookup fails.
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", MyScrollView.class);
    target.recyclerView_job = Utils.findRequiredViewAsType(source, R.id.recyclerView_job, "field 'recyclerView_job'", RecyclerView.class);
    target.recyclerView_message = Utils.findRequiredViewAsType(source, R.id.recyclerView_message, "field 'recyclerView_message'", RecyclerView.class);
    target.recyclerView_work = Utils.findRequiredViewAsType(source, R.id.recyclerView_work, "field 'recyclerView_work'", RecyclerView.class);
    // The field name differs from the id here (recyclerViewSearch for recyclerView_search), so
    // renaming either side means updating this lookup.
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.id_search_cl = Utils.findRequiredViewAsType(source, R.id.id_search_cl, "field 'id_search_cl'", CoordinatorLayout.class);
    target.id_search_none_ll = Utils.findRequiredViewAsType(source, R.id.id_search_none_ll, "field 'id_search_none_ll'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second unbind call fails at the null check
    // instead of running again.
    HomeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, activity code that reads any of these fields sees null.
    target.id_home_search_job_et = null;
    target.id_search_all_ll = null;
    target.id_search_ll = null;
    target.id_search_cl_ll = null;
    target.swipe_ll = null;
    target.id_search_all_tv = null;
    target.id_work_tv = null;
    target.id_job_tv = null;
    target.id_message_tv = null;
    target.id_search_delect_tv = null;
    target.sl = null;
    target.recyclerView_job = null;
    target.recyclerView_message = null;
    target.recyclerView_work = null;
    target.recyclerViewSearch = null;
    target.recyclerViewHistory = null;
    target.id_search_cl = null;
    target.id_search_none_ll = null;
    target.swipe = null;
  }
}
