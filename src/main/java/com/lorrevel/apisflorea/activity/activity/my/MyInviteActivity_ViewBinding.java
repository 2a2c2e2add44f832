/*
 * Looks up the invite screen's four annotated views by id in a source view and assigns them to the
 * activity's fields; unbind sets them back to null. With the one-argument constructor the window's
 * decor view is the source, so the layout must already be set.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.CustomListView;
import com.zhushou.yin.mi.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the field's name in the message, so a
    // layout that drops any of these ids fails at bind time.
    target.idMyInviteIv = Utils.findRequiredViewAsType(source, R.id.id_my_invite_iv, "field 'idMyInviteIv'", ImageView.class);
    target.id_my_interest_gain_integral_tv = Utils.findRequiredViewAsType(source, R.id.id_my_interest_gain_integral_tv, "field 'id_my_interest_gain_integral_tv'", TextView.class);
    target.idMyInviteLl = Utils.findRequiredViewAsType(source, R.id.id_my_invite_ll, "field 'idMyInviteLl'", LinearLayout.class);
    target.idMyInviteList = Utils.findRequiredViewAsType(source, R.id.id_my_invite_list, "field 'idMyInviteList'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyInviteIv = null;
    target.id_my_interest_gain_integral_tv = null;
    target.idMyInviteLl = null;
    target.idMyInviteList = null;
  }
}
