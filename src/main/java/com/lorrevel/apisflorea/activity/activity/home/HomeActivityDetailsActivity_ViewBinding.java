/*
 * Binds the nine detail-screen views, the web view among them, by id when constructed and sets
 * them back to null on unbind. The target-only constructor searches the window's decor view. A
 * missing or wrongly typed view makes findRequiredViewAsType throw, so the content view must hold
 * all nine ids by the time binding runs.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeActivityDetailsActivity_ViewBinding implements Unbinder {
  private HomeActivityDetailsActivity target;

  @UiThread
  public HomeActivityDetailsActivity_ViewBinding(HomeActivityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivityDetailsActivity_ViewBinding(HomeActivityDetailsActivity target, View source) {
    // target is kept only so that unbind can reach the fields; unbind clears it.
    this.target = target;

    target.idHomeActivityDetailsPictureIv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_picture_iv, "field 'idHomeActivityDetailsPictureIv'", ImageView.class);
    target.idHomeActivityDetailsNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_name_tv, "field 'idHomeActivityDetailsNameTv'", TextView.class);
    target.idHomeActivityDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_time_tv, "field 'idHomeActivityDetailsTimeTv'", TextView.class);
    target.idHomeActivityDetailsAdressTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_adress_tv, "field 'idHomeActivityDetailsAdressTv'", TextView.class);
    target.idHomeActivityDetailsIntegralTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_integral_tv, "field 'idHomeActivityDetailsIntegralTv'", TextView.class);
    target.idHomeActivityDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_content_tv, "field 'idHomeActivityDetailsContentTv'", TextView.class);
    target.idHomeActivityDetailsLl = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_ll, "field 'idHomeActivityDetailsLl'", LinearLayout.class);
    target.idHomeActivityDetailsApplyTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_details_apply_tv, "field 'idHomeActivityDetailsApplyTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityDetailsActivity target = this.target;
    // Unbinding can run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity must not use these views after unbind.
    target.idHomeActivityDetailsPictureIv = null;
    target.idHomeActivityDetailsNameTv = null;
    target.idHomeActivityDetailsTimeTv = null;
    target.idHomeActivityDetailsAdressTv = null;
    target.idHomeActivityDetailsIntegralTv = null;
    target.idHomeActivityDetailsContentTv = null;
    target.idHomeActivityDetailsLl = null;
    target.idHomeActivityDetailsApplyTv = null;
    target.webView = null;
  }
}
