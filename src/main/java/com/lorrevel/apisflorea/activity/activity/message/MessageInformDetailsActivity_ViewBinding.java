/*
 * Connects MessageInformDetailsActivity's content and time TextView fields to their layout views,
 * and unbind sets both back to null. Each binder instance serves one target and can be unbound
 * only once.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MessageInformDetailsActivity_ViewBinding implements Unbinder {
    private MessageInformDetailsActivity target;

    @UiThread
    public MessageInformDetailsActivity_ViewBinding(MessageInformDetailsActivity target) {
        // The decor view is the search root, so the content layout must be in place before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageInformDetailsActivity_ViewBinding(MessageInformDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView, so both views
        // must exist in the layout.
        target.id_message_details_content_tv = Utils.findRequiredViewAsType(source, R.id.id_message_details_content_tv, "field 'id_message_details_content_tv'", TextView.class);
        target.id_message_details_time_tv = Utils.findRequiredViewAsType(source, R.id.id_message_details_time_tv, "field 'id_message_details_time_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageInformDetailsActivity target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_message_details_content_tv = null;
        target.id_message_details_time_tv = null;
    }
}
