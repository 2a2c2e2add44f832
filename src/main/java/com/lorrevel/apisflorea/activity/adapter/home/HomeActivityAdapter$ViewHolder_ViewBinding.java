/*
 * Fills the four view fields of a HomeActivityAdapter.ViewHolder from the row view passed in,
 * looking up each one by id. Unbinding sets them all back to null and detaches the holder, after
 * which the fields can no longer be used.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeActivityAdapter.ViewHolder target;

    @UiThread
    public HomeActivityAdapter$ViewHolder_ViewBinding(HomeActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has another
        // type, and the quoted field name goes into that error message.
        target.idHomeActivityPictureIv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_picture_iv, "field 'idHomeActivityPictureIv'", ImageView.class);
        target.idHomeActivityNameTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_name_tv, "field 'idHomeActivityNameTv'", TextView.class);
        target.idHomeActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_time_tv, "field 'idHomeActivityTimeTv'", TextView.class);
        target.idHomeActivityContentTv = Utils.findRequiredViewAsType(source, R.id.id_home_activity_content_tv, "field 'idHomeActivityContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivityAdapter.ViewHolder target = this.target;
        // Because target is cleared on the first call, calling unbind twice raises
        // IllegalStateException rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idHomeActivityPictureIv = null;
        target.idHomeActivityNameTv = null;
        target.idHomeActivityTimeTv = null;
        target.idHomeActivityContentTv = null;
    }
}
