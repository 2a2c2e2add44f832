/*
 * Generated ButterKnife binder for HomeShopChooseSiteActivity. The constructor looks up the seven
 * form views and assigns them to the activity's fields, and unbind sets those fields back to null.
 * Binding must finish before any code touches these fields, and unbind may run only once.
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

public class HomeShopChooseSiteActivity_ViewBinding implements Unbinder {
  private HomeShopChooseSiteActivity target;

  @UiThread
  public HomeShopChooseSiteActivity_ViewBinding(HomeShopChooseSiteActivity target) {
    // With no source view, lookups run against the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopChooseSiteActivity_ViewBinding(HomeShopChooseSiteActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view is not of the
    // requested class, so one missing view fails the whole bind.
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
    HomeShopChooseSiteActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.idHomeShopAddressNameTv = null;
    target.idHomeShopAddressPhoneTv = null;
    target.idHomeShopAddressAddressTv = null;
    target.idHomeShopAddressDetailsTv = null;
    target.idHomeShopAddressDefaultIv = null;
    target.idHomeShopAddressDefaultLl = null;
    target.idHomeShopAddressSaveTv = null;
  }
}
