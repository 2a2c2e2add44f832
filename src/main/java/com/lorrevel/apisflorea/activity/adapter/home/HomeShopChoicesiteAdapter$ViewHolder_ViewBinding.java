/*
 * Attaches a HomeShopChoicesiteAdapter.ViewHolder to its address row. The constructor resolves
 * eight child views by id and stores each in the holder: the name, phone and address texts, a
 * container, the default-state image and three text controls. unbind drops the target and nulls
 * every one of those fields. Each lookup is required, so a layout missing any of these ids fails
 * when the holder is created rather than later.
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

public class HomeShopChoicesiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeShopChoicesiteAdapter.ViewHolder target;

  @UiThread
  public HomeShopChoicesiteAdapter$ViewHolder_ViewBinding(HomeShopChoicesiteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idAddressNameTv = Utils.findRequiredViewAsType(source, R.id.id_address_name_tv, "field 'idAddressNameTv'", TextView.class);
    target.idAddressPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_address_phone_tv, "field 'idAddressPhoneTv'", TextView.class);
    target.idHomeShopExchangeLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_ll, "field 'idHomeShopExchangeLl'", LinearLayout.class);
    target.idAddressAddressTv = Utils.findRequiredViewAsType(source, R.id.id_address_address_tv, "field 'idAddressAddressTv'", TextView.class);
    target.idHomeShopSiteNorIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_site_nor_iv, "field 'idHomeShopSiteNorIv'", ImageView.class);
    target.idHomeShopSiteDefaultTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_site_default_tv, "field 'idHomeShopSiteDefaultTv'", TextView.class);
    target.idHomeShopSiteDelectTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_site_delect_tv, "field 'idHomeShopSiteDelectTv'", TextView.class);
    target.idAddressCompileTv = Utils.findRequiredViewAsType(source, R.id.id_address_compile_tv, "field 'idAddressCompileTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopChoicesiteAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields makes any later unbind throw, so the bindings are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idAddressNameTv = null;
    target.idAddressPhoneTv = null;
    target.idHomeShopExchangeLl = null;
    target.idAddressAddressTv = null;
    target.idHomeShopSiteNorIv = null;
    target.idHomeShopSiteDefaultTv = null;
    target.idHomeShopSiteDelectTv = null;
    target.idAddressCompileTv = null;
  }
}
