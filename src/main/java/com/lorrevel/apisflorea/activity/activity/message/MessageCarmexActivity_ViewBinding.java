/*
 * Binds MessageCarmexActivity's list and attention text fields to their views by resource ID, and
 * nulls them again in unbind, which throws if called a second time.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageCarmexActivity_ViewBinding implements Unbinder {
    private MessageCarmexActivity target;

    @UiThread
    public MessageCarmexActivity_ViewBinding(MessageCarmexActivity target) {
        // Searches the whole window from the decor view, so it has to run after the content layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCarmexActivity_ViewBinding(MessageCarmexActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its ID is missing or its view is not an
        // XListView1 or TextView respectively.
        target.idMessageCramexListview = Utils.findRequiredViewAsType(source, R.id.id_message_cramex_listview, "field 'idMessageCramexListview'", XListView1.class);
        target.id_message_my_attention_tv = Utils.findRequiredViewAsType(source, R.id.id_message_my_attention_tv, "field 'id_message_my_attention_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCarmexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;

        target.idMessageCramexListview = null;
        target.id_message_my_attention_tv = null;
    }
}
