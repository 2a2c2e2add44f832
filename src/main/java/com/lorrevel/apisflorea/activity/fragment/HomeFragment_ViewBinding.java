/*
 * Connects the view fields of a HomeFragment to the views with matching ids under a root view, and
 * disconnects them again. The constructor looks up each id under source and stores the cast result
 * in the named field; Utils.findRequiredViewAsType throws if an id is missing or has another type,
 * so the layout must contain every one. unbind drops the stored fragment first, then nulls each
 * field so the fragment stops holding those views, and a second call throws IllegalStateException.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.MyBanner;
import com.lorrevel.apisflorea.view.MyPtrClassicFrameLayout;
import com.lorrevel.apisflorea.view.NoticeView;
import com.zhushou.yin.mi.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread; source is the root view that every id is searched under.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when this id cannot be found or
    // cast.
    target.idHomeCityTv = Utils.findRequiredViewAsType(source, R.id.id_home_city_tv, "field 'idHomeCityTv'", TextView.class);
    target.idHomeSearchBto = Utils.findRequiredViewAsType(source, R.id.id_home_search_bto, "field 'idHomeSearchBto'", TextView.class);
    target.idHomeQiandaoLl = Utils.findRequiredViewAsType(source, R.id.id_home_qiandao_ll, "field 'idHomeQiandaoLl'", LinearLayout.class);
    target.comBtnRight = Utils.findRequiredViewAsType(source, R.id.com_btn_right, "field 'comBtnRight'", ImageView.class);
    target.comTxbtnRight = Utils.findRequiredViewAsType(source, R.id.com_txbtn_right, "field 'comTxbtnRight'", TextView.class);
    target.comLayoutRight = Utils.findRequiredViewAsType(source, R.id.com_layout_right, "field 'comLayoutRight'", LinearLayout.class);
    target.idHomeLl = Utils.findRequiredViewAsType(source, R.id.id_home_ll, "field 'idHomeLl'", RelativeLayout.class);
    // The cast target is the MyBanner class, so the view under this id must be that type or a
    // subclass.
    target.adgallery = Utils.findRequiredViewAsType(source, R.id.adgallery, "field 'adgallery'", MyBanner.class);
    // The view under this id must be a RecyclerView.
    target.idHomeListview = Utils.findRequiredViewAsType(source, R.id.id_home_listview, "field 'idHomeListview'", RecyclerView.class);
    target.id_home_job_ll = Utils.findRequiredViewAsType(source, R.id.id_home_job_ll, "field 'id_home_job_ll'", LinearLayout.class);
    target.id_home_baozhang_ll = Utils.findRequiredViewAsType(source, R.id.id_home_baozhang_ll, "field 'id_home_baozhang_ll'", LinearLayout.class);
    target.id_home_activity_ll = Utils.findRequiredViewAsType(source, R.id.id_home_activity_ll, "field 'id_home_activity_ll'", LinearLayout.class);
    target.id_home_shop_ll = Utils.findRequiredViewAsType(source, R.id.id_home_shop_ll, "field 'id_home_shop_ll'", LinearLayout.class);
    target.id_home_city_ll = Utils.findRequiredViewAsType(source, R.id.id_home_city_ll, "field 'id_home_city_ll'", LinearLayout.class);
    target.id_home_study_ll = Utils.findRequiredViewAsType(source, R.id.id_home_study_ll, "field 'id_home_study_ll'", LinearLayout.class);
    target.idHomeRuleLl = Utils.findRequiredViewAsType(source, R.id.id_home_rule_ll, "field 'idHomeRuleLl'", LinearLayout.class);
    target.idHomeRunLl = Utils.findRequiredViewAsType(source, R.id.id_home_run_ll, "field 'idHomeRunLl'", LinearLayout.class);
    target.idHomeStrongLl = Utils.findRequiredViewAsType(source, R.id.id_home_strong_ll, "field 'idHomeStrongLl'", LinearLayout.class);
    target.idHomeDeduceLl = Utils.findRequiredViewAsType(source, R.id.id_home_deduce_ll, "field 'idHomeDeduceLl'", LinearLayout.class);
    target.idHomeFeatureLl = Utils.findRequiredViewAsType(source, R.id.id_home_feature_ll, "field 'idHomeFeatureLl'", LinearLayout.class);
    target.idHomeHomeLl = Utils.findRequiredViewAsType(source, R.id.id_home_home_ll, "field 'idHomeHomeLl'", LinearLayout.class);
    target.idHomeExcellentLl = Utils.findRequiredViewAsType(source, R.id.id_home_excellent_ll, "field 'idHomeExcellentLl'", LinearLayout.class);
    target.idHomeQiandaoFl = Utils.findRequiredViewAsType(source, R.id.id_home_qiandao_fl, "field 'idHomeQiandaoFl'", FrameLayout.class);
    target.idHomeSimplenessLl = Utils.findRequiredViewAsType(source, R.id.id_home_simpleness_ll, "field 'idHomeSimplenessLl'", LinearLayout.class);
    target.id_status_image_ll = Utils.findRequiredViewAsType(source, R.id.id_status_image_ll, "field 'id_status_image_ll'", LinearLayout.class);
    // Requires the view under this id to be a MyPtrClassicFrameLayout.
    target.id_prsl_re = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'id_prsl_re'", MyPtrClassicFrameLayout.class);
    target.id_home_sign_iv = Utils.findRequiredViewAsType(source, R.id.id_home_sign_iv, "field 'id_home_sign_iv'", ImageView.class);
    target.id_tui_iv = Utils.findRequiredViewAsType(source, R.id.id_tui_iv, "field 'id_tui_iv'", ImageView.class);
    target.id_home_sign_tv = Utils.findRequiredViewAsType(source, R.id.id_home_sign_tv, "field 'id_home_sign_tv'", TextView.class);
    target.id_home_phone_shouji_iv = Utils.findRequiredViewAsType(source, R.id.id_home_phone_shouji_iv, "field 'id_home_phone_shouji_iv'", ImageView.class);
    target.id_home_phone_zuoji_iv = Utils.findRequiredViewAsType(source, R.id.id_home_phone_zuoji_iv, "field 'id_home_phone_zuoji_iv'", ImageView.class);
    target.id_home_qq_iv = Utils.findRequiredViewAsType(source, R.id.id_home_qq_iv, "field 'id_home_qq_iv'", ImageView.class);
    // Requires the view under this id to be a NoticeView.
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'notice_view'", NoticeView.class);
    target.id_home_recommend_il = Utils.findRequiredViewAsType(source, R.id.id_home_recommend_il, "field 'id_home_recommend_il'", LinearLayout.class);
    target.ll_recy = Utils.findRequiredViewAsType(source, R.id.ll_recy, "field 'll_recy'", LinearLayout.class);
    // Last lookup; if any earlier lookup throws, fields assigned before it remain set on the
    // fragment.
    target.id_appbar = Utils.findRequiredViewAsType(source, R.id.id_appbar, "field 'id_appbar'", AppBarLayout.class);
  }

  /**
   * Subclasses that override this must call the super version so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are nulled.
    HomeFragment target = this.target;
    // A repeated call lands here because the field was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the fragment keeps no reference to
    // the old views.
    target.idHomeCityTv = null;
    target.idHomeSearchBto = null;
    target.idHomeQiandaoLl = null;
    target.comBtnRight = null;
    target.comTxbtnRight = null;
    target.comLayoutRight = null;
    target.idHomeLl = null;
    target.adgallery = null;
    target.idHomeListview = null;
    target.id_home_job_ll = null;
    target.id_home_baozhang_ll = null;
    target.id_home_activity_ll = null;
    target.id_home_shop_ll = null;
    target.id_home_city_ll = null;
    target.id_home_study_ll = null;
    target.idHomeRuleLl = null;
    target.idHomeRunLl = null;
    target.idHomeStrongLl = null;
    target.idHomeDeduceLl = null;
    target.idHomeFeatureLl = null;
    target.idHomeHomeLl = null;
    target.idHomeExcellentLl = null;
    target.idHomeQiandaoFl = null;
    target.idHomeSimplenessLl = null;
    target.id_status_image_ll = null;
    target.id_prsl_re = null;
    target.id_home_sign_iv = null;
    target.id_tui_iv = null;
    target.id_home_sign_tv = null;
    target.id_home_phone_shouji_iv = null;
    target.id_home_phone_zuoji_iv = null;
    target.id_home_qq_iv = null;
    target.notice_view = null;
    target.id_home_recommend_il = null;
    target.ll_recy = null;
    // This list must match the constructor's assignments one for one; a field bound above but left
    // out here would keep its view after unbind.
    target.id_appbar = null;
  }
}
