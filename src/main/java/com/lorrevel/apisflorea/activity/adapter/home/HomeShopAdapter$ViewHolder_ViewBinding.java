/*
 * Connects a HomeShopAdapter.ViewHolder to its row view. The constructor looks up the image and
 * two text views by id and stores them in the holder's fields. Later, unbind clears those fields
 * and the stored target, so the holder no longer references the views.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeShopAdapter.ViewHolder target;

  @UiThread
  public HomeShopAdapter$ViewHolder_ViewBinding(HomeShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    target.idShopContentTv = Utils.findRequiredViewAsType(source, R.id.id_shop_content_tv, "field 'idShopContentTv'", TextView.class);
    target.idShopIntegryTv = Utils.findRequiredViewAsType(source, R.id.id_shop_integry_tv, "field 'idShopIntegryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTupian = null;
    target.idShopContentTv = null;
    target.idShopIntegryTv = null;
  }
}
