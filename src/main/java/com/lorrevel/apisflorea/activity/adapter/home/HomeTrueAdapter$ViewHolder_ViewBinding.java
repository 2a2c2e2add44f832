/*
 * Fills the view fields of a HomeTrueAdapter.ViewHolder from an inflated row and later clears them
 * again. The constructor looks up fourteen views by resource id and expected type and stores each
 * in the matching holder field. unbind then sets the same fields to null and drops the stored
 * holder, so it can succeed only once for each binding object.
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

/**
 * Binds one holder to one row view and keeps that holder until unbind is called.
 */
public class HomeTrueAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private HomeTrueAdapter.ViewHolder target;

  @UiThread
  public HomeTrueAdapter$ViewHolder_ViewBinding(HomeTrueAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idHomeListTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_tv, "field 'idHomeListTv'", ImageView.class);
    target.id_home_list_name_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_name_tv, "field 'id_home_list_name_tv'", TextView.class);
    target.idHomeListContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_list_content_tv, "field 'idHomeListContentTv'", TextView.class);
    target.id_home_list_pice_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_pice_tv, "field 'id_home_list_pice_tv'", TextView.class);
    target.id_home_list_pice_2_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_pice_2_tv, "field 'id_home_list_pice_2_tv'", TextView.class);
    target.id_home_list_people_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_tv, "field 'id_home_list_people_tv'", TextView.class);
    target.id_home_list_people_2_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_2_tv, "field 'id_home_list_people_2_tv'", TextView.class);
    target.id_home_list_people_3_tv = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_3_tv, "field 'id_home_list_people_3_tv'", TextView.class);
    target.id_home_list_people_4_ll = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_4_ll, "field 'id_home_list_people_4_ll'", LinearLayout.class);
    target.id_home_list_people_ll = Utils.findRequiredViewAsType(source, R.id.id_home_list_people_ll, "field 'id_home_list_people_ll'", LinearLayout.class);
    target.id_home_left_top_iv = Utils.findRequiredViewAsType(source, R.id.id_home_left_top_iv, "field 'id_home_left_top_iv'", ImageView.class);
    target.id_home_company_tv = Utils.findRequiredViewAsType(source, R.id.id_home_company_tv, "field 'id_home_company_tv'", TextView.class);
    target.id_home_adress_tv = Utils.findRequiredViewAsType(source, R.id.id_home_adress_tv, "field 'id_home_adress_tv'", TextView.class);
    target.id_home_right_iv = Utils.findRequiredViewAsType(source, R.id.id_home_right_iv, "field 'id_home_right_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTrueAdapter.ViewHolder target = this.target;
    // A second unbind on the same object finds target already null and fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views are nulled, so the binding object no longer
    // references the holder once this method returns.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views; the order of these
    // assignments does not matter.
    target.idHomeListTv = null;
    target.id_home_list_name_tv = null;
    target.idHomeListContentTv = null;
    target.id_home_list_pice_tv = null;
    target.id_home_list_pice_2_tv = null;
    target.id_home_list_people_tv = null;
    target.id_home_list_people_2_tv = null;
    target.id_home_list_people_3_tv = null;
    target.id_home_list_people_4_ll = null;
    target.id_home_list_people_ll = null;
    target.id_home_left_top_iv = null;
    target.id_home_company_tv = null;
    target.id_home_adress_tv = null;
    target.id_home_right_iv = null;
  }
}
