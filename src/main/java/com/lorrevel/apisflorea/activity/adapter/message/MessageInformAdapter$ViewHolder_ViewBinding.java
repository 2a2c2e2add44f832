/*
 * Connects a MessageInformAdapter.ViewHolder to three views of one notice row: the message text, a
 * linear layout and a relative layout. It looks each one up by id and stores it in the holder.
 * Unbind clears all three fields and the stored holder, and it throws if called again.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MessageInformAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageInformAdapter.ViewHolder target;

    @UiThread
    public MessageInformAdapter$ViewHolder_ViewBinding(MessageInformAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the row lacks a view with that id
        // and type.
        target.idMessageTv = Utils.findRequiredViewAsType(source, R.id.id_message_tv, "field 'idMessageTv'", TextView.class);
        target.idMessageCarmesLl = Utils.findRequiredViewAsType(source, R.id.id_message_carmes_ll, "field 'idMessageCarmesLl'", LinearLayout.class);
        target.idMessageInformRl = Utils.findRequiredViewAsType(source, R.id.id_message_inform_rl, "field 'idMessageInformRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageInformAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessageTv = null;
        target.idMessageCarmesLl = null;
        target.idMessageInformRl = null;
    }
}
