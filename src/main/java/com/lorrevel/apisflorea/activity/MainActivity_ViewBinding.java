/*
 * Binds the main screen's tab-host views to fields of a MainActivity and later clears them. The
 * one-argument constructor takes the window's decor view as the lookup root and passes it to the
 * two-argument constructor. That constructor finds each view by id and casts it to the field's
 * type. ButterKnife's Utils throws if a view is missing or has the wrong type. unbind may run only
 * once per binding, because it nulls the held target before clearing the fields.
 */
package com.lorrevel.apisflorea.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and a second unbind
   * detects the repeat by that null.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds views only after the activity has set its content, so this constructor
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The tabs, tabcontent and tabhost ids come from the platform's android.R namespace, while
    // every tab-item id comes from the app's R class.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'tabHomeTv'", TextView.class);
    target.tabHomeIv = Utils.findRequiredViewAsType(source, R.id.tab_home_iv, "field 'tabHomeIv'", ImageView.class);
    target.tabHomeRl = Utils.findRequiredViewAsType(source, R.id.tab_home_rl, "field 'tabHomeRl'", RelativeLayout.class);
    target.tabJobTv = Utils.findRequiredViewAsType(source, R.id.tab_job_tv, "field 'tabJobTv'", TextView.class);
    target.tabJobIv = Utils.findRequiredViewAsType(source, R.id.tab_job_iv, "field 'tabJobIv'", ImageView.class);
    target.tabJobRl = Utils.findRequiredViewAsType(source, R.id.tab_job_rl, "field 'tabJobRl'", RelativeLayout.class);
    target.tabMessageTv = Utils.findRequiredViewAsType(source, R.id.tab_message_tv, "field 'tabMessageTv'", TextView.class);
    target.tabMessageIv = Utils.findRequiredViewAsType(source, R.id.tab_message_iv, "field 'tabMessageIv'", ImageView.class);
    target.tabMessageRl = Utils.findRequiredViewAsType(source, R.id.tab_message_rl, "field 'tabMessageRl'", RelativeLayout.class);
    target.tabMineTv = Utils.findRequiredViewAsType(source, R.id.tab_mine_tv, "field 'tabMineTv'", TextView.class);
    target.tabMineIv = Utils.findRequiredViewAsType(source, R.id.tab_mine_iv, "field 'tabMineIv'", ImageView.class);
    target.tabMineRl = Utils.findRequiredViewAsType(source, R.id.tab_mine_rl, "field 'tabMineRl'", RelativeLayout.class);
    target.idLlMainTab = Utils.findRequiredViewAsType(source, R.id.id_ll_main_tab, "field 'idLlMainTab'", LinearLayout.class);
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds none of the looked-up views, so they cannot be reached
    // through its fields.
    target.tabs = null;
    target.tabcontent = null;
    target.tabHomeTv = null;
    target.tabHomeIv = null;
    target.tabHomeRl = null;
    target.tabJobTv = null;
    target.tabJobIv = null;
    target.tabJobRl = null;
    target.tabMessageTv = null;
    target.tabMessageIv = null;
    target.tabMessageRl = null;
    target.tabMineTv = null;
    target.tabMineIv = null;
    target.tabMineRl = null;
    target.idLlMainTab = null;
    target.mTabHost = null;
  }
}
