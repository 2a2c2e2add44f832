/*
 * Connects a MessageImageAdapter.ViewHolder to the rounded image view of one grid cell. It looks
 * the view up by id in the cell and stores it in the holder; unbind clears that field and the
 * stored holder.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhushou.yin.mi.R;

public class MessageImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageImageAdapter.ViewHolder target;

    @UiThread
    public MessageImageAdapter$ViewHolder_ViewBinding(MessageImageAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageImageAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTupian = null;
    }
}
