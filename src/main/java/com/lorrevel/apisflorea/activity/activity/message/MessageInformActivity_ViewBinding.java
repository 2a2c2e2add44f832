/*
 * Connects MessageInformActivity's idMessageInformListview field to its layout view, and clears it
 * again on unbind. The constructors look the view up under a root view. unbind releases the field
 * and may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageInformActivity_ViewBinding implements Unbinder {
    private MessageInformActivity target;

    @UiThread
    public MessageInformActivity_ViewBinding(MessageInformActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageInformActivity_ViewBinding(MessageInformActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an XListView1.
        target.idMessageInformListview = Utils.findRequiredViewAsType(source, R.id.id_message_inform_listview, "field 'idMessageInformListview'", XListView1.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageInformActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessageInformListview = null;
    }
}
