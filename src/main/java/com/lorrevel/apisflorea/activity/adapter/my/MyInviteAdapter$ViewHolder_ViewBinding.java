/*
 * Binds the seven view fields of a MyInviteAdapter row holder to the inflated row and clears them
 * again in unbind, which may be called only once after construction.
 */
package com.lorrevel.apisflorea.activity.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyInviteAdapter.ViewHolder target;

  @UiThread
  public MyInviteAdapter$ViewHolder_ViewBinding(MyInviteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class; two
    // fields are ImageViews and the rest are TextViews.
    target.idInviteInteryIv = Utils.findRequiredViewAsType(source, R.id.id_invite_intery_iv, "field 'idInviteInteryIv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.idInviteNumIv = Utils.findRequiredViewAsType(source, R.id.id_invite_num_iv, "field 'idInviteNumIv'", ImageView.class);
    target.idInviteHeadIv = Utils.findRequiredViewAsType(source, R.id.id_invite_head_iv, "field 'idInviteHeadIv'", ImageView.class);
    target.idInvitePhoneIv = Utils.findRequiredViewAsType(source, R.id.id_invite_phone_iv, "field 'idInvitePhoneIv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.idMyInvitePeopleTv = Utils.findRequiredViewAsType(source, R.id.id_my_invite_people_tv, "field 'idMyInvitePeopleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the row's views.
    target.idInviteInteryIv = null;
    target.tv = null;
    target.idInviteNumIv = null;
    target.idInviteHeadIv = null;
    target.idInvitePhoneIv = null;
    target.tv2 = null;
    target.idMyInvitePeopleTv = null;
  }
}
