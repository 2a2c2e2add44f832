/*
 * Binds the eighteen views of a HomeAdapter row to the fields of its ViewHolder, and later clears
 * them. ButterKnife.bind in HomeAdapter.ViewHolder's constructor reaches this constructor, which
 * looks up each view by resource id inside the row's root view. unbind then drops every reference.
 * The two steps pair up: bind once, unbind at most once.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It becomes null after unbind, and that null is how a second
   * unbind call is detected.
   */
  private HomeAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. source is the row's root view. Each lookup fails with an error
   * naming the field if the id is absent or the view has another type, so the row layout must
   * contain all eighteen ids with matching view types.
   */
  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // idHomeListTv is looked up as an ImageView despite its suffix. HomeAdapter loads the job
    // picture into it. The quoted string only serves the error message.
    target.idHomeListTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_tv, "field 'idHomeListTv'", ImageView.class);
    target.id_home_list_name_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_name_tv, "field 'id_home_list_name_tv'", TextView.class);
    target.idHomeListContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_content_tv, "field 'idHomeListContentTv'", TextView.class);
    target.id_home_list_pice_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_pice_tv, "field 'id_home_list_pice_tv'", TextView.class);
    target.id_home_list_pice_2_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_pice_2_tv, "field 'id_home_list_pice_2_tv'", TextView.class);
    target.id_home_list_people_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_tv, "field 'id_home_list_people_tv'", TextView.class);
    target.id_home_list_people_2_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_2_tv, "field 'id_home_list_people_2_tv'", TextView.class);
    target.id_home_list_people_3_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_3_tv, "field 'id_home_list_people_3_tv'", TextView.class);
    // This field and the other two fields ending in _ll are bound as LinearLayout containers, not
    // text views, so getView can hide whole groups.
    target.id_home_list_people_4_ll = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_4_ll, "field 'id_home_list_people_4_ll'", LinearLayout.class);
    target.id_home_left_top_iv = Utils.findRequiredViewAsType(source, R.id.id_home_left_top_iv, "field 'id_home_left_top_iv'", ImageView.class);
    target.id_home_list_people_ll = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_ll, "field 'id_home_list_people_ll'", LinearLayout.class);
    target.id_home_company_tv = Utils.findRequiredViewAsType(source, R.id.id_home_company_tv, "field 'id_home_company_tv'", TextView.class);
    target.id_home_adress_tv = Utils.findRequiredViewAsType(source, R.id.id_home_adress_tv, "field 'id_home_adress_tv'", TextView.class);
    target.id_home_right_iv = Utils.findRequiredViewAsType(source, R.id.id_home_right_iv, "field 'id_home_right_iv'", ImageView.class);
    target.id_my_collect_ll = Utils.findRequiredViewAsType(source, R.id.id_my_collect_ll, "field 'id_my_collect_ll'", LinearLayout.class);
    target.id_my_collect_del_tv = Utils.findRequiredViewAsType(source, R.id.id_my_collect_del_tv, "field 'id_my_collect_del_tv'", TextView.class);
    target.id_my_collect_apply_tv = Utils.findRequiredViewAsType(source, R.id.id_my_collect_apply_tv, "field 'id_my_collect_apply_tv'", TextView.class);
    target.id_line_tv = Utils.findRequiredViewAsType(source, R.id.id_line_tv, "field 'id_line_tv'", TextView.class);
  }

  /**
   * The target is read into a local, checked and cleared before any field is touched. A second
   * call therefore throws IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the row's views be released even while the holder object is
    // still referenced.
    target.idHomeListTv = null;
    target.id_home_list_name_tv = null;
    target.idHomeListContentTv = null;
    target.id_home_list_pice_tv = null;
    target.id_home_list_pice_2_tv = null;
    target.id_home_list_people_tv = null;
    target.id_home_list_people_2_tv = null;
    target.id_home_list_people_3_tv = null;
    target.id_home_list_people_4_ll = null;
    target.id_home_left_top_iv = null;
    target.id_home_list_people_ll = null;
    target.id_home_company_tv = null;
    target.id_home_adress_tv = null;
    target.id_home_right_iv = null;
    target.id_my_collect_ll = null;
    target.id_my_collect_del_tv = null;
    target.id_my_collect_apply_tv = null;
    target.id_line_tv = null;
  }
}
