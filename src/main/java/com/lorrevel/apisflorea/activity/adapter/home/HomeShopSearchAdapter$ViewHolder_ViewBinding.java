/*
 * Binds a HomeShopSearchAdapter.ViewHolder to its row. The constructor finds the rounded image and
 * two text views by id and stores them. unbind clears the stored target and those three fields.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhushou.yin.mi.R;

public class HomeShopSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeShopSearchAdapter.ViewHolder target;

  @UiThread
  public HomeShopSearchAdapter$ViewHolder_ViewBinding(HomeShopSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image view is looked up as a RoundedImageView, so the row layout must use that class for
    // this id, or the lookup fails.
    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", RoundedImageView.class);
    target.idShopContentTv = Utils.findRequiredViewAsType(source, R.id.id_shop_content_tv, "field 'idShopContentTv'", TextView.class);
    target.idShopIntegryTv = Utils.findRequiredViewAsType(source, R.id.id_shop_integry_tv, "field 'idShopIntegryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.ivTupian = null;
    target.idShopContentTv = null;
    target.idShopIntegryTv = null;
  }
}
