/*
 * Binds the eight views HomeStudyDetailsActivity uses by resource id and releases them on unbind:
 * the image, four text views, the scroll view, the pull-to-refresh layout and the web view.
 * Construction must follow the activity's setContentLayout call. A missing id or a view of the
 * wrong class makes findRequiredViewAsType throw, with the field named in its message.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeStudyDetailsActivity_ViewBinding implements Unbinder {
  private HomeStudyDetailsActivity target;

  @UiThread
  public HomeStudyDetailsActivity_ViewBinding(HomeStudyDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStudyDetailsActivity_ViewBinding(HomeStudyDetailsActivity target, View source) {
    this.target = target;

    // These direct assignments need the activity's fields to be visible to this class in the same
    // package, so those fields cannot be private.
    target.homeStudyDetailsImageIv = Utils.findRequiredViewAsType(source, R.id.home_study_details_image_iv, "field 'homeStudyDetailsImageIv'", ImageView.class);
    target.homeStudyDetailsContentIv = Utils.findRequiredViewAsType(source, R.id.home_study_details_content_iv, "field 'homeStudyDetailsContentIv'", TextView.class);
    target.homeStudyDetailsTimeIv = Utils.findRequiredViewAsType(source, R.id.home_study_details_time_iv, "field 'homeStudyDetailsTimeIv'", TextView.class);
    target.homeStudyDetailsNumIv = Utils.findRequiredViewAsType(source, R.id.home_study_details_num_iv, "field 'homeStudyDetailsNumIv'", TextView.class);
    target.homeStudyDetailsTitleIv = Utils.findRequiredViewAsType(source, R.id.home_study_details_title_iv, "field 'homeStudyDetailsTitleIv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", UserDefineScrollView.class);
    target.idPrslRe = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'idPrslRe'", PtrClassicFrameLayout.class);
    target.idHomeWebview = Utils.findRequiredViewAsType(source, R.id.id_home_webview, "field 'idHomeWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudyDetailsActivity target = this.target;
    // The target is read into a local and the field cleared before the views are nulled, so a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so the activity must not use these views again.
    target.homeStudyDetailsImageIv = null;
    target.homeStudyDetailsContentIv = null;
    target.homeStudyDetailsTimeIv = null;
    target.homeStudyDetailsNumIv = null;
    target.homeStudyDetailsTitleIv = null;
    target.scroll = null;
    target.idPrslRe = null;
    target.idHomeWebview = null;
  }
}
