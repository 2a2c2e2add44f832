/*
 * Fills sixteen view fields of WorkSingerPeopleMessageActivity from a source view and sets them to
 * null again on unbind. Because the fields are assigned directly, they must be non-private fields
 * of the activity. findRequiredViewAsType requires every id to exist and to be of the declared
 * view type, and the string argument names the field in the error it raises. The binding may be
 * unbound only once.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class WorkSingerPeopleMessageActivity_ViewBinding implements Unbinder {
  private WorkSingerPeopleMessageActivity target;

  @UiThread
  public WorkSingerPeopleMessageActivity_ViewBinding(WorkSingerPeopleMessageActivity target) {
    // Without an explicit source view, the lookups search the whole window through its decor view,
    // so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSingerPeopleMessageActivity_ViewBinding(WorkSingerPeopleMessageActivity target,
      View source) {
    this.target = target;

    // adgallery and workLeftFinishTv are both bound as ImageView, so the layout views behind these
    // ids must be ImageView or a subclass.
    target.adgallery = Utils.findRequiredViewAsType(source, R.id.adgallery, "field 'adgallery'", ImageView.class);
    target.workLeftFinishTv = Utils.findRequiredViewAsType(source, R.id.work_left_finish_tv, "field 'workLeftFinishTv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // workLeftPeopleHeadTv is bound as an ImageView despite its suffix, and the two name and
    // qianming fields below are TextView.
    target.workLeftPeopleHeadTv = Utils.findRequiredViewAsType(source, R.id.work_left_people_head_tv, "field 'workLeftPeopleHeadTv'", ImageView.class);
    target.workLeftPeopleNameTv = Utils.findRequiredViewAsType(source, R.id.work_left_people_name_tv, "field 'workLeftPeopleNameTv'", TextView.class);
    target.work_left_people_qianming_tv = Utils.findRequiredViewAsType(source, R.id.work_left_people_qianming_tv, "field 'work_left_people_qianming_tv'", TextView.class);
    // idRl is bound as a PercentLinearLayout, so the id_rl view must be of that type or a
    // subclass.
    target.idRl = Utils.findRequiredViewAsType(source, R.id.id_rl, "field 'idRl'", PercentLinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tarWork = Utils.findRequiredViewAsType(source, R.id.tar_work, "field 'tarWork'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The field name and the id differ here: viewPager comes from R.id.vp, so renaming either side
    // needs this line updated.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rl_bac = Utils.findRequiredViewAsType(source, R.id.rl_bac, "field 'rl_bac'", RelativeLayout.class);
    target.idComplieTv = Utils.findRequiredViewAsType(source, R.id.id_complie_tv, "field 'idComplieTv'", TextView.class);
    target.idDansTv = Utils.findRequiredViewAsType(source, R.id.id_dans_tv, "field 'idDansTv'", TextView.class);
    target.idAttentTv = Utils.findRequiredViewAsType(source, R.id.id_attent_tv, "field 'idAttentTv'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSingerPeopleMessageActivity target = this.target;
    // The target field is cleared first, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are released in the same order they were bound. Any new binding needs a matching line
    // here.
    target.adgallery = null;
    target.workLeftFinishTv = null;
    target.toolbar = null;
    target.workLeftPeopleHeadTv = null;
    target.workLeftPeopleNameTv = null;
    target.work_left_people_qianming_tv = null;
    target.idRl = null;
    target.collapsingToolbar = null;
    target.tarWork = null;
    target.tablayout = null;
    target.viewPager = null;
    target.rl_bac = null;
    target.idComplieTv = null;
    target.idDansTv = null;
    target.idAttentTv = null;
    target.main = null;
  }
}
