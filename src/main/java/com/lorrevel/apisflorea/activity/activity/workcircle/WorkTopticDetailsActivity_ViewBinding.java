/*
 * Fills twenty view fields of WorkTopticDetailsActivity from a source view and sets them all to
 * null again on unbind. Each lookup goes through findRequiredViewAsType, which fails when the id
 * is absent from the layout or has another view type; the string argument names the field in that
 * error. The fields are written directly, so they must be non-private in the activity. The
 * one-argument constructor searches the activity window's decor view, and unbind is allowed once
 * only.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WorkTopticDetailsActivity_ViewBinding implements Unbinder {
  private WorkTopticDetailsActivity target;

  @UiThread
  public WorkTopticDetailsActivity_ViewBinding(WorkTopticDetailsActivity target) {
    // The decor view covers the whole window, so any id present in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTopticDetailsActivity_ViewBinding(WorkTopticDetailsActivity target, View source) {
    this.target = target;

    // workLeftPeopleHeadTv is typed ImageView while the other TV-suffixed fields nearby are
    // TextView, so the layout types must match each declaration.
    target.workLeftPeopleHeadTv = Utils.findRequiredViewAsType(source, R.id.work_left_people_head_tv, "field 'workLeftPeopleHeadTv'", ImageView.class);
    target.workLeftPeopleNameTv = Utils.findRequiredViewAsType(source, R.id.work_left_people_name_tv, "field 'workLeftPeopleNameTv'", TextView.class);
    target.idComplieTv = Utils.findRequiredViewAsType(source, R.id.id_complie_tv, "field 'idComplieTv'", TextView.class);
    target.id_complie_two_tv = Utils.findRequiredViewAsType(source, R.id.id_complie_two_tv, "field 'id_complie_two_tv'", TextView.class);
    // The list and its refresh container come from R.id.recyclerView and R.id.swipe, the same ids
    // the message screen uses, each resolved within this activity's own window.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // collapsingToolbar, toolbar and id_appbar are the support design views; a layout without the
    // design library views would fail these lookups.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.idTopticDetailsAttentionTv = Utils.findRequiredViewAsType(source, R.id.id_toptic_details_attention_tv, "field 'idTopticDetailsAttentionTv'", TextView.class);
    target.idTopticDetailsHotTv = Utils.findRequiredViewAsType(source, R.id.id_toptic_details_hot_tv, "field 'idTopticDetailsHotTv'", TextView.class);
    target.idTopticDetailsAddTv = Utils.findRequiredViewAsType(source, R.id.id_toptic_details_add_tv, "field 'idTopticDetailsAddTv'", TextView.class);
    target.workFansTv = Utils.findRequiredViewAsType(source, R.id.work_fans_tv, "field 'workFansTv'", TextView.class);
    target.workAttentionTv = Utils.findRequiredViewAsType(source, R.id.work_attention_tv, "field 'workAttentionTv'", TextView.class);
    target.id_content_tv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'id_content_tv'", TextView.class);
    target.adgallery = Utils.findRequiredViewAsType(source, R.id.adgallery, "field 'adgallery'", ImageView.class);
    target.workLeftFinishTv = Utils.findRequiredViewAsType(source, R.id.work_left_finish_tv, "field 'workLeftFinishTv'", ImageView.class);
    target.workRightShareIv = Utils.findRequiredViewAsType(source, R.id.work_right_share_iv, "field 'workRightShareIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // prl is bound as a PercentRelativeLayout, so the prl view must be of that type or a subclass.
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
    target.tarWork = Utils.findRequiredViewAsType(source, R.id.tar_work, "field 'tarWork'", LinearLayout.class);
    target.id_appbar = Utils.findRequiredViewAsType(source, R.id.id_appbar, "field 'id_appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTopticDetailsActivity target = this.target;
    // Clearing target first means a repeated unbind throws IllegalStateException rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.workLeftPeopleHeadTv = null;
    target.workLeftPeopleNameTv = null;
    target.idComplieTv = null;
    target.id_complie_two_tv = null;
    target.recyclerView = null;
    target.mSwipeLayout = null;
    target.collapsingToolbar = null;
    target.idTopticDetailsAttentionTv = null;
    target.idTopticDetailsHotTv = null;
    target.idTopticDetailsAddTv = null;
    target.workFansTv = null;
    target.workAttentionTv = null;
    target.id_content_tv = null;
    target.adgallery = null;
    target.workLeftFinishTv = null;
    target.workRightShareIv = null;
    target.toolbar = null;
    target.prl = null;
    target.tarWork = null;
    target.id_appbar = null;
  }
}
