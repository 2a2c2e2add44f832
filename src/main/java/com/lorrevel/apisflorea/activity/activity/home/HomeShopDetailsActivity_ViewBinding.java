/*
 * Ties each view field of HomeShopDetailsActivity to its view in the layout, and clears those
 * fields again. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the content layout is set. The two-argument constructor looks up every id under the
 * given root and assigns the matching field. unbind sets all those fields to null and may be
 * called only once.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zhushou.yin.mi.R;

public class HomeShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private HomeShopDetailsActivity target;

  @UiThread
  public HomeShopDetailsActivity_ViewBinding(HomeShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopDetailsActivity_ViewBinding(HomeShopDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under the root or the view is not of
    // the given class; the quoted field name is used in that error's message.
    target.idHomeShopExchangeTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_tv, "field 'idHomeShopExchangeTv'", TextView.class);
    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    target.idHomeShopDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_title_tv, "field 'idHomeShopDetailsTitleTv'", TextView.class);
    target.idHomeShopDetailsNumTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_num_tv, "field 'idHomeShopDetailsNumTv'", TextView.class);
    target.idHomeShopDetailsInteryTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_intery_tv, "field 'idHomeShopDetailsInteryTv'", TextView.class);
    target.idHomeShopDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_content_tv, "field 'idHomeShopDetailsContentTv'", TextView.class);
    target.idHomeShopDetailsMyInteryTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_my_intery_tv, "field 'idHomeShopDetailsMyInteryTv'", TextView.class);
    target.id_home_shop_details_kucun_num_tv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_details_kucun_num_tv, "field 'id_home_shop_details_kucun_num_tv'", TextView.class);
    target.homeShopDetailsLl = Utils.findRequiredViewAsType(source, R.id.home_shop_details_ll, "field 'homeShopDetailsLl'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopDetailsActivity target = this.target;
    // A second call stops here with an exception instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHomeShopExchangeTv = null;
    target.ivTupian = null;
    target.idHomeShopDetailsTitleTv = null;
    target.idHomeShopDetailsNumTv = null;
    target.idHomeShopDetailsInteryTv = null;
    target.idHomeShopDetailsContentTv = null;
    target.idHomeShopDetailsMyInteryTv = null;
    target.id_home_shop_details_kucun_num_tv = null;
    target.homeShopDetailsLl = null;
    target.webView = null;
  }
}
