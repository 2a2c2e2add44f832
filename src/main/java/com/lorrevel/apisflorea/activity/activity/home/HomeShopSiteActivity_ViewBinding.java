/*
 * Binds the seven annotated views of HomeShopSiteActivity to its fields and clears them again.
 * Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is missing or the
 * view has another type. Three of the fields are EditText and the rest are TextView, ImageView or
 * LinearLayout, matching their declarations in the activity. The one-argument constructor searches
 * the window's decor view, so the content layout must already be in place. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeShopSiteActivity_ViewBinding implements Unbinder {
  private HomeShopSiteActivity target;

  @UiThread
  public HomeShopSiteActivity_ViewBinding(HomeShopSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopSiteActivity_ViewBinding(HomeShopSiteActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.idHomeShopAddressNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_name_tv, "field 'idHomeShopAddressNameTv'", EditText.class);
    target.idHomeShopAddressPhoneTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_phone_tv, "field 'idHomeShopAddressPhoneTv'", EditText.class);
    target.idHomeShopAddressAddressTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_address_tv, "field 'idHomeShopAddressAddressTv'", TextView.class);
    target.idHomeShopAddressDetailsTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_details_tv, "field 'idHomeShopAddressDetailsTv'", EditText.class);
    target.idHomeShopAddressDefaultIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_default_iv, "field 'idHomeShopAddressDefaultIv'", ImageView.class);
    target.idHomeShopAddressDefaultLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_default_ll, "field 'idHomeShopAddressDefaultLl'", LinearLayout.class);
    target.idHomeShopAddressSaveTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_address_save_tv, "field 'idHomeShopAddressSaveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.idHomeShopAddressNameTv = null;
    target.idHomeShopAddressPhoneTv = null;
    target.idHomeShopAddressAddressTv = null;
    target.idHomeShopAddressDetailsTv = null;
    target.idHomeShopAddressDefaultIv = null;
    target.idHomeShopAddressDefaultLl = null;
    target.idHomeShopAddressSaveTv = null;
  }
}
