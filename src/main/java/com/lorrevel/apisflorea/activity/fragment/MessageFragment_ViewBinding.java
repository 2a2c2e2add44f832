/*
 * Connects MessageFragment's bound fields to the views of its inflated layout and clears them
 * again. The constructor resolves each of the fragment's @BindView fields by id in source and
 * assigns it. unbind nulls those same fields and the stored target, so a second call fails.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are gone.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the library throw,
    // naming the field from the quoted text.
    target.idExchangeAllTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_tv, "field 'idExchangeAllTv'", TextView.class);
    target.idExchangeAllTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_tv_line_rl, "field 'idExchangeAllTvLineRl'", TextView.class);
    target.idExchangeAllRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_all_rl, "field 'idExchangeAllRl'", RelativeLayout.class);
    target.idExchangeStayTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_tv, "field 'idExchangeStayTv'", TextView.class);
    target.idExchangeStayTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_tv_line_rl, "field 'idExchangeStayTvLineRl'", TextView.class);
    target.idExchangeStayRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_stay_rl, "field 'idExchangeStayRl'", RelativeLayout.class);
    target.idExchangeTooTv = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_tv, "field 'idExchangeTooTv'", TextView.class);
    target.idExchangeTooTvLineRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_tv_line_rl, "field 'idExchangeTooTvLineRl'", TextView.class);
    target.idExchangeTooRl = Utils.findRequiredViewAsType(source, R.id.id_exchange_too_rl, "field 'idExchangeTooRl'", RelativeLayout.class);
    target.idMessageViewpager = Utils.findRequiredViewAsType(source, R.id.id_message_viewpager, "field 'idMessageViewpager'", ViewPager.class);
    target.sta_rl = Utils.findRequiredViewAsType(source, R.id.sta_rl, "field 'sta_rl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Guards against unbinding twice by throwing instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment drop its view references; any use of them after this
    // finds null.
    target.idExchangeAllTv = null;
    target.idExchangeAllTvLineRl = null;
    target.idExchangeAllRl = null;
    target.idExchangeStayTv = null;
    target.idExchangeStayTvLineRl = null;
    target.idExchangeStayRl = null;
    target.idExchangeTooTv = null;
    target.idExchangeTooTvLineRl = null;
    target.idExchangeTooRl = null;
    target.idMessageViewpager = null;
    target.sta_rl = null;
  }
}
