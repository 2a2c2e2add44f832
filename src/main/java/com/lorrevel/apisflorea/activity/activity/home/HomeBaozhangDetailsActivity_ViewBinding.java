/*
 * Binds the details activity's seven views to its fields by id: the pull-to-refresh layout, three
 * text views, a linear layout, the scroll view and the web view. It clears them again on unbind.
 * findRequiredViewAsType throws when an id is missing under the root view or the view has a
 * different type, so the layout must contain all seven with these types. The one-argument
 * constructor searches the window's decor view, so it only works after the content layout is set.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeBaozhangDetailsActivity_ViewBinding implements Unbinder {
  private HomeBaozhangDetailsActivity target;

  @UiThread
  public HomeBaozhangDetailsActivity_ViewBinding(HomeBaozhangDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBaozhangDetailsActivity_ViewBinding(HomeBaozhangDetailsActivity target, View source) {
    this.target = target;

    target.idPrslRe = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'idPrslRe'", PtrClassicFrameLayout.class);
    target.idHomeBaozhangTitleTv = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_title_tv, "field 'idHomeBaozhangTitleTv'", TextView.class);
    target.idHomeBaozhangDetailsLl = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_details_ll, "field 'idHomeBaozhangDetailsLl'", LinearLayout.class);
    target.idHomeBaozhangNumTv = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_num_tv, "field 'idHomeBaozhangNumTv'", TextView.class);
    target.idHomeBaozhangContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_content_tv, "field 'idHomeBaozhangContentTv'", TextView.class);
    // This is the view the activity's pull-to-refresh check is made against.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", UserDefineScrollView.class);
    target.id_home_webview = Utils.findRequiredViewAsType(source, R.id.id_home_webview, "field 'id_home_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBaozhangDetailsActivity target = this.target;
    // Guards against a second unbind: target is set to null right after this, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so the activity must not use these
    // views after unbind.
    target.idPrslRe = null;
    target.idHomeBaozhangTitleTv = null;
    target.idHomeBaozhangDetailsLl = null;
    target.idHomeBaozhangNumTv = null;
    target.idHomeBaozhangContentTv = null;
    target.scroll = null;
    target.id_home_webview = null;
  }
}
