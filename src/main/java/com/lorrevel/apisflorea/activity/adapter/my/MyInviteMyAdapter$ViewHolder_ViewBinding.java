/*
 * Binds the five view fields of a MyInviteMyAdapter row holder to the row's views by id and nulls
 * them in unbind, which may run only once after construction.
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

public class MyInviteMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyInviteMyAdapter.ViewHolder target;

  @UiThread
  public MyInviteMyAdapter$ViewHolder_ViewBinding(MyInviteMyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the quoted field.
    target.idInviteTimeIv = Utils.findRequiredViewAsType(source, R.id.id_invite_time_iv, "field 'idInviteTimeIv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.idInviteHeadIv = Utils.findRequiredViewAsType(source, R.id.id_invite_head_iv, "field 'idInviteHeadIv'", ImageView.class);
    target.idInvitePhoneIv = Utils.findRequiredViewAsType(source, R.id.id_invite_phone_iv, "field 'idInvitePhoneIv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteMyAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from referencing the row's views.
    target.idInviteTimeIv = null;
    target.tv = null;
    target.idInviteHeadIv = null;
    target.idInvitePhoneIv = null;
    target.tv2 = null;
  }
}
