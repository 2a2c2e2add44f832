/*
 * Links four view fields of MyInviteMyActivity to views found by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyInviteMyActivity_ViewBinding implements Unbinder {

    private MyInviteMyActivity target;

    @UiThread
    public MyInviteMyActivity_ViewBinding(MyInviteMyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInviteMyActivity_ViewBinding(MyInviteMyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The quoted field name is used in that error message.
        target.idMyInvateMyTv = Utils.findRequiredViewAsType(source, R.id.id_my_invate_my_tv, "field 'idMyInvateMyTv'", TextView.class);
        target.idInviteMyList = Utils.findRequiredViewAsType(source, R.id.id_invite_my_list, "field 'idInviteMyList'", XListView1.class);
        target.idMyInterestGainIntegralTv = Utils.findRequiredViewAsType(source, R.id.id_my_interest_gain_integral_tv, "field 'idMyInterestGainIntegralTv'", TextView.class);
        target.idMyInvateNumTv = Utils.findRequiredViewAsType(source, R.id.id_my_invate_num_tv, "field 'idMyInvateNumTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyInviteMyActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMyInvateMyTv = null;
        target.idInviteMyList = null;
        target.idMyInterestGainIntegralTv = null;
        target.idMyInvateNumTv = null;
    }
}
