/*
 * Binds HomeShopActivity's view fields to views found by id and clears them again on unbind;
 * ButterKnife.bind(this) in initWidget finds this class by its name. The constructor assigns every
 * field the activity marks with @BindView, and unbind nulls the same fields, so both lists must
 * change together when a bound field is added or removed.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.CustomGridView;
import com.lorrevel.apisflorea.view.MyAdGallery;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@SuppressWarnings("ALL")
public class HomeShopActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; afterwards it is null, which is how a second unbind is
   * detected.
   */
  private HomeShopActivity target;

  @UiThread
  public HomeShopActivity_ViewBinding(HomeShopActivity target) {
    // With no explicit root, the lookups search the window's decor view, so binding must come
    // after the layout containing these ids has been set, as initWidget does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopActivity_ViewBinding(HomeShopActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the field named in the description string. A layout change must keep every id and type
    // used below.
    target.id_home_city_ll = Utils.findRequiredViewAsType(source, R.id.id_home_city_ll, "field 'id_home_city_ll'", LinearLayout.class);
    target.home_btn_left_ll = Utils.findRequiredViewAsType(source, R.id.home_btn_left_ll, "field 'home_btn_left_ll'", LinearLayout.class);
    target.id_home_qiandao_ll = Utils.findRequiredViewAsType(source, R.id.id_home_qiandao_ll, "field 'id_home_qiandao_ll'", LinearLayout.class);
    target.id_home_rule_ll = Utils.findRequiredViewAsType(source, R.id.id_home_rule_ll, "field 'id_home_rule_ll'", LinearLayout.class);
    target.id_home_ll = Utils.findRequiredViewAsType(source, R.id.id_home_ll, "field 'id_home_ll'", RelativeLayout.class);
    target.id_home_shop_classify_tv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_classify_tv, "field 'id_home_shop_classify_tv'", TextView.class);
    target.gridViewHomes = Utils.findRequiredViewAsType(source, R.id.gridView_homes, "field 'gridViewHomes'", CustomGridView.class);
    target.idPrslRe = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'idPrslRe'", PtrClassicFrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", UserDefineScrollView.class);
    target.idHomeCityTv = Utils.findRequiredViewAsType(source, R.id.id_home_city_tv, "field 'idHomeCityTv'", TextView.class);
    target.comBtnLeft = Utils.findRequiredViewAsType(source, R.id.com_btn_left, "field 'comBtnLeft'", TextView.class);
    target.idHomeCityFl = Utils.findRequiredViewAsType(source, R.id.id_home_city_fl, "field 'idHomeCityFl'", FrameLayout.class);
    target.idHomeSearchBto = Utils.findRequiredViewAsType(source, R.id.id_home_search_bto, "field 'idHomeSearchBto'", TextView.class);
    target.idHomeQiandaoFl = Utils.findRequiredViewAsType(source, R.id.id_home_qiandao_fl, "field 'idHomeQiandaoFl'", FrameLayout.class);
    target.comBtnRight = Utils.findRequiredViewAsType(source, R.id.com_btn_right, "field 'comBtnRight'", ImageView.class);
    target.comTxbtnRight = Utils.findRequiredViewAsType(source, R.id.com_txbtn_right, "field 'comTxbtnRight'", TextView.class);
    target.comLayoutRight = Utils.findRequiredViewAsType(source, R.id.com_layout_right, "field 'comLayoutRight'", LinearLayout.class);
    target.adgallery = Utils.findRequiredViewAsType(source, R.id.adgallery, "field 'adgallery'", MyAdGallery.class);
    target.idHomeShopNiTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_ni_tv, "field 'idHomeShopNiTv'", TextView.class);
    target.idHomeShopNi2Tv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_ni_2_tv, "field 'idHomeShopNi2Tv'", ImageView.class);
    target.id_home_shop_integral_tv_2 = Utils.findRequiredViewAsType(source, R.id.id_home_shop_integral_tv_2, "field 'id_home_shop_integral_tv_2'", TextView.class);
    target.idHomeShopIntegralTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_integral_tv, "field 'idHomeShopIntegralTv'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", LinearLayout.class);
  }

  /**
   * Can run only once; a second call throws because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so any code that runs later and uses
    // these views must not rely on them.
    target.id_home_city_ll = null;
    target.home_btn_left_ll = null;
    target.id_home_qiandao_ll = null;
    target.id_home_rule_ll = null;
    target.id_home_ll = null;
    target.id_home_shop_classify_tv = null;
    target.gridViewHomes = null;
    target.idPrslRe = null;
    target.scroll = null;
    target.idHomeCityTv = null;
    target.comBtnLeft = null;
    target.idHomeCityFl = null;
    target.idHomeSearchBto = null;
    target.idHomeQiandaoFl = null;
    target.comBtnRight = null;
    target.comTxbtnRight = null;
    target.comLayoutRight = null;
    target.adgallery = null;
    target.idHomeShopNiTv = null;
    target.idHomeShopNi2Tv = null;
    target.id_home_shop_integral_tv_2 = null;
    target.idHomeShopIntegralTv = null;
    target.shop = null;
  }
}
