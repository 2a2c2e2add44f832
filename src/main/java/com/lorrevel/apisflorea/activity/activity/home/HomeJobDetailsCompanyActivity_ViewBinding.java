/*
 * Connects HomeJobDetailsCompanyActivity's annotated fields to views from its layout and clears
 * them again. Each field is looked up by its resource id in a source view and cast to the declared
 * widget type; unbind then sets every field back to null. The binding keeps its target until
 * unbind, and a second unbind fails.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeJobDetailsCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; afterwards null marks the bindings as cleared.
   */
  private HomeJobDetailsCompanyActivity target;

  @UiThread
  public HomeJobDetailsCompanyActivity_ViewBinding(HomeJobDetailsCompanyActivity target) {
    // When no source view is given, the window's decor view is searched, so the content layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeJobDetailsCompanyActivity_ViewBinding(HomeJobDetailsCompanyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source and names the field in its
    // message, so any layout used with this binding must contain all eleven ids.
    target.comBtnLeft = Utils.findRequiredViewAsType(source, R.id.com_btn_company_left, "field 'comBtnLeft'", TextView.class);
    target.idDetailsCompanyIv = Utils.findRequiredViewAsType(source, R.id.id_details_company_iv, "field 'idDetailsCompanyIv'", ImageView.class);
    target.idHomeDetailsCompanyOtherLl = Utils.findRequiredViewAsType(source, R.id.id_home_details_company_other_ll, "field 'idHomeDetailsCompanyOtherLl'", LinearLayout.class);
    target.com_btn_left_ll = Utils.findRequiredViewAsType(source, R.id.com_btn_left_company_ll, "field 'com_btn_left_ll'", LinearLayout.class);
    target.id_home_company_phone_ll = Utils.findRequiredViewAsType(source, R.id.id_home_company_phone_ll, "field 'id_home_company_phone_ll'", LinearLayout.class);
    target.idHomeCompanyDetailsNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_company_details_name_tv, "field 'idHomeCompanyDetailsNameTv'", TextView.class);
    target.idHomeCompanyDetailsPeopleTv = Utils.findRequiredViewAsType(source, R.id.id_home_company_details_people_tv, "field 'idHomeCompanyDetailsPeopleTv'", TextView.class);
    target.idHomeCompanyDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_company_details_content_tv, "field 'idHomeCompanyDetailsContentTv'", TextView.class);
    target.idHomeCompanyDetailsAddressTv = Utils.findRequiredViewAsType(source, R.id.id_home_company_details_address_tv, "field 'idHomeCompanyDetailsAddressTv'", TextView.class);
    target.idHomeCompanyDetailsPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_home_company_details_phone_tv, "field 'idHomeCompanyDetailsPhoneTv'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeJobDetailsCompanyActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comBtnLeft = null;
    target.idDetailsCompanyIv = null;
    target.idHomeDetailsCompanyOtherLl = null;
    target.com_btn_left_ll = null;
    target.id_home_company_phone_ll = null;
    target.idHomeCompanyDetailsNameTv = null;
    target.idHomeCompanyDetailsPeopleTv = null;
    target.idHomeCompanyDetailsContentTv = null;
    target.idHomeCompanyDetailsAddressTv = null;
    target.idHomeCompanyDetailsPhoneTv = null;
    target.main = null;
  }
}
