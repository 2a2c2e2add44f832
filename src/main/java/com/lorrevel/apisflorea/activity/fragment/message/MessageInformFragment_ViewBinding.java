/*
 * Assigns the fragment's annotated list field from the inflated view, with a type check, and
 * unbind nulls it again so the fragment drops that view.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageInformFragment_ViewBinding implements Unbinder {
    private MessageInformFragment target;

    @UiThread
    public MessageInformFragment_ViewBinding(MessageInformFragment target, View source) {
        this.target = target;

        target.idMessageInformListview = Utils.findRequiredViewAsType(source, R.id.id_message_inform_listview, "field 'idMessageInformListview'", XListView1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageInformFragment target = this.target;
        // The first unbind clears target, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessageInformListview = null;
    }
}
