/*
 * Connects a MessageCarmexAdapter.ViewHolder to the two text views of one row. The constructor
 * looks up each view by id in the row and stores it in the holder. Unbind later drops the holder
 * and clears both fields, and it may run once per binding.
 */
package com.lorrevel.apisflorea.activity.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MessageCarmexAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageCarmexAdapter.ViewHolder target;

    @UiThread
    public MessageCarmexAdapter$ViewHolder_ViewBinding(MessageCarmexAdapter.ViewHolder target, View source) {
        this.target = target;
        target.idMessageQuestionTv = Utils.findRequiredViewAsType(source, R.id.id_message_question_tv, "field 'idMessageQuestionTv'", TextView.class);
        target.idMessageQuestionTimeTv = Utils.findRequiredViewAsType(source, R.id.id_message_question_time_tv, "field 'idMessageQuestionTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCarmexAdapter.ViewHolder target = this.target;
        // A second unbind call finds the target already null, so it throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessageQuestionTv = null;
        target.idMessageQuestionTimeTv = null;
    }
}
