/*
 * Assigns MyWebViewActivity's WebView field from a view tree and sets it to null on unbind.
 * Without a source view it searches the window's decor view, and a missing or mistyped id makes
 * findRequiredViewAsType fail.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    target.idMyWebview = Utils.findRequiredViewAsType(source, R.id.id_my_webview, "field 'idMyWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyWebview = null;
  }
}
