/*
 * Copies seventeen views from a layout into the fields of a HomeShopExchangeActivity and later
 * clears them again. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view is not of the requested class, so the layout and the
 * field types must stay in step. One constructor searches the activity's window decor view, the
 * other any root it is given. unbind then nulls the same seventeen fields and can succeed only
 * once per instance.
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

public class HomeShopExchangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private HomeShopExchangeActivity target;

  @UiThread
  public HomeShopExchangeActivity_ViewBinding(HomeShopExchangeActivity target) {
    // The decor view is the search root, so the activity's content must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopExchangeActivity_ViewBinding(HomeShopExchangeActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message raised when the lookup
    // fails; it does not change which view is found.
    target.idHomeShopExchangeLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_ll, "field 'idHomeShopExchangeLl'", LinearLayout.class);
    target.idHomeShopExchangeSiteLl = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_site_ll, "field 'idHomeShopExchangeSiteLl'", LinearLayout.class);
    target.idHomeShopExchangeIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_iv, "field 'idHomeShopExchangeIv'", ImageView.class);
    target.idHomeShopExchangeNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_name_tv, "field 'idHomeShopExchangeNameTv'", TextView.class);
    target.idHomeExchangeIntegralTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_tv, "field 'idHomeExchangeIntegralTv'", TextView.class);
    target.idHomeExchangeIntegralAddIv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_add_iv, "field 'idHomeExchangeIntegralAddIv'", ImageView.class);
    target.idHomeExchangeIntegralNumTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_num_tv, "field 'idHomeExchangeIntegralNumTv'", TextView.class);
    target.idHomeExchangeIntegralSubtractIv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_subtract_iv, "field 'idHomeExchangeIntegralSubtractIv'", ImageView.class);
    target.idHomeExchangeIntegralSubtractTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_subtract_tv, "field 'idHomeExchangeIntegralSubtractTv'", TextView.class);
    target.idHomeShopExchangeAtOnceTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_at_once_tv, "field 'idHomeShopExchangeAtOnceTv'", TextView.class);
    target.idHomeShopDetailsExchangeNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_exchange_name_tv, "field 'idHomeShopDetailsExchangeNameTv'", TextView.class);
    target.idHomeShopDetailsExchangePhoneTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_exchange_phone_tv, "field 'idHomeShopDetailsExchangePhoneTv'", TextView.class);
    target.idHomeShopDetailsExchangeAdressTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_exchange_adress_tv, "field 'idHomeShopDetailsExchangeAdressTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.idHomeShopDetailsExchangeInteryTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_exchange_intery_tv, "field 'idHomeShopDetailsExchangeInteryTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.id_home_adress_add_tv = Utils.findRequiredViewAsType(source, R.id.id_home_adress_add_tv, "field 'id_home_adress_add_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method clear this.target before it touches the
    // fields.
    HomeShopExchangeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can no longer be
    // reached through it after unbinding.
    target.idHomeShopExchangeLl = null;
    target.idHomeShopExchangeSiteLl = null;
    target.idHomeShopExchangeIv = null;
    target.idHomeShopExchangeNameTv = null;
    target.idHomeExchangeIntegralTv = null;
    target.idHomeExchangeIntegralAddIv = null;
    target.idHomeExchangeIntegralNumTv = null;
    target.idHomeExchangeIntegralSubtractIv = null;
    target.idHomeExchangeIntegralSubtractTv = null;
    target.idHomeShopExchangeAtOnceTv = null;
    target.idHomeShopDetailsExchangeNameTv = null;
    target.idHomeShopDetailsExchangePhoneTv = null;
    target.idHomeShopDetailsExchangeAdressTv = null;
    target.image = null;
    target.idHomeShopDetailsExchangeInteryTv = null;
    target.tv = null;
    target.id_home_adress_add_tv = null;
  }
}
