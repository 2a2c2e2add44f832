/*
 * Assigns and releases the fragment's two annotated view fields. The constructor looks each id up
 * in source and type-checks it against the field's class. unbind nulls the fields so the fragment
 * no longer refers to those views.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageCarmexFragment_ViewBinding implements Unbinder {
    private MessageCarmexFragment target;

    @UiThread
    public MessageCarmexFragment_ViewBinding(MessageCarmexFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name appears in that error.
        target.idMessageCramexListview = Utils.findRequiredViewAsType(source, R.id.id_message_cramex_listview, "field 'idMessageCramexListview'", XListView1.class);
        target.id_message_my_attention_tv = Utils.findRequiredViewAsType(source, R.id.id_message_my_attention_tv, "field 'id_message_my_attention_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCarmexFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessageCramexListview = null;
        target.id_message_my_attention_tv = null;
    }
}
