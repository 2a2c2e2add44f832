/*
 * Looks up the activity's web view by id under a root view, stores it in the activity's field, and
 * clears the field again on unbind. The one-argument constructor uses the window's decor view as
 * the root, so it only finds the view after the content layout is set.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zhushou.yin.mi.R;

public class HomeBannerWebViewActivity_ViewBinding implements Unbinder {
  private HomeBannerWebViewActivity target;

  @UiThread
  public HomeBannerWebViewActivity_ViewBinding(HomeBannerWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBannerWebViewActivity_ViewBinding(HomeBannerWebViewActivity target, View source) {
    this.target = target;

    target.idMyWebview = Utils.findRequiredViewAsType(source, R.id.id_my_webview, "field 'idMyWebview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerWebViewActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyWebview = null;
  }
}
