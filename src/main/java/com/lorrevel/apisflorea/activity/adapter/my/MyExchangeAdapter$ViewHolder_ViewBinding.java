/*
 * Binds the ten view fields of a MyExchangeAdapter row holder to the views of an inflated row, and
 * later releases them. The constructor looks up every field by its resource id in the given row
 * view and stores the holder, and unbind nulls the same fields, so unbind must follow construction
 * and may run only once.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhushou.yin.mi.R;

public class MyExchangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MyExchangeAdapter.ViewHolder target;

  @UiThread
  public MyExchangeAdapter$ViewHolder_ViewBinding(MyExchangeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class; the quoted field name goes into that message.
    target.idHomeShopExchangeIv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_iv, "field 'idHomeShopExchangeIv'", RoundedImageView.class);
    target.idHomeShopExchangeNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_shop_exchange_name_tv, "field 'idHomeShopExchangeNameTv'", TextView.class);
    target.idMyExchangeColorTv = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_color_tv, "field 'idMyExchangeColorTv'", TextView.class);
    target.idMyExchangeNumTv = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_num_tv, "field 'idMyExchangeNumTv'", TextView.class);
    target.idMyExchangeInteryTv = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_intery_tv, "field 'idMyExchangeInteryTv'", TextView.class);
    target.idMyExchangeLl = Utils.findRequiredViewAsType(source, R.id.id_my_exchange_ll, "field 'idMyExchangeLl'", LinearLayout.class);
    target.idHomeExchangeXiaohaoTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_xiaohao_tv, "field 'idHomeExchangeXiaohaoTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.idHomeExchangeIntegralTv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_tv, "field 'idHomeExchangeIntegralTv'", TextView.class);
    target.idHomeExchangeIntegralAddIv = Utils.findRequiredViewAsType(source, R.id.id_home_exchange_integral_add_iv, "field 'idHomeExchangeIntegralAddIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExchangeAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.idHomeShopExchangeIv = null;
    target.idHomeShopExchangeNameTv = null;
    target.idMyExchangeColorTv = null;
    target.idMyExchangeNumTv = null;
    target.idMyExchangeInteryTv = null;
    target.idMyExchangeLl = null;
    target.idHomeExchangeXiaohaoTv = null;
    target.tv = null;
    target.idHomeExchangeIntegralTv = null;
    target.idHomeExchangeIntegralAddIv = null;
  }
}
