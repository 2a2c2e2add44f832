/*
 * Binds and releases the twelve row views held by MyApplyAdapter.ViewHolder. ButterKnife.bind in
 * the holder's constructor creates this binding. The constructor looks up each view by resource id
 * in the row's root view and stores it in the matching holder field. unbind nulls those same
 * fields and is meant to run once.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyApplyAdapter.ViewHolder target;

  @UiThread
  public MyApplyAdapter$ViewHolder_ViewBinding(MyApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the layout lacks that id or
    // holds a view of another type. A layout edit that drops or retypes one of these views
    // therefore breaks row creation.
    target.idMyListTv = Utils.findRequiredViewAsType(source, R.id.id_my_list_tv, "field 'idMyListTv'", TextView.class);
    target.id_my_list_iv = Utils.findRequiredViewAsType(source, R.id.id_my_list_iv, "field 'id_my_list_iv'", ImageView.class);
    target.idMyListPeopleTv = Utils.findRequiredViewAsType(source, R.id.id_my_list_people_tv, "field 'idMyListPeopleTv'", TextView.class);
    target.idMyListDateTv = Utils.findRequiredViewAsType(source, R.id.id_my_list_date_tv, "field 'idMyListDateTv'", TextView.class);
    target.idMyList2Tv = Utils.findRequiredViewAsType(source, R.id.id_my_list_2_tv, "field 'idMyList2Tv'", TextView.class);
    target.id_my_list_xiaban_2_tv = Utils.findRequiredViewAsType(source, R.id.id_my_list_xiaban_2_tv, "field 'id_my_list_xiaban_2_tv'", TextView.class);
    target.idMyIv = Utils.findRequiredViewAsType(source, R.id.id_my_iv, "field 'idMyIv'", ImageView.class);
    target.idMyListXiabanTv = Utils.findRequiredViewAsType(source, R.id.id_my_list_xiaban_tv, "field 'idMyListXiabanTv'", TextView.class);
    target.id_my_image_iv = Utils.findRequiredViewAsType(source, R.id.id_my_image_iv, "field 'id_my_image_iv'", ImageView.class);
    target.id_my_apis_iv = Utils.findRequiredViewAsType(source, R.id.id_my_apis_iv, "field 'id_my_apis_iv'", ImageView.class);
    target.idMyApplyNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_apply_name_tv, "field 'idMyApplyNameTv'", TextView.class);
    target.idMyApplyTypeTv = Utils.findRequiredViewAsType(source, R.id.id_my_apply_type_tv, "field 'idMyApplyTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApplyAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the next line clears the reference during the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references into the row's view hierarchy.
    target.idMyListTv = null;
    target.id_my_list_iv = null;
    target.idMyListPeopleTv = null;
    target.idMyListDateTv = null;
    target.idMyList2Tv = null;
    target.id_my_list_xiaban_2_tv = null;
    target.idMyIv = null;
    target.idMyListXiabanTv = null;
    target.id_my_image_iv = null;
    target.id_my_apis_iv = null;
    target.idMyApplyNameTv = null;
    target.idMyApplyTypeTv = null;
  }
}
