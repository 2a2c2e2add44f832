/*
 * Connects the twelve view fields of MessageRecomendDetailsActivity to their layout views and
 * clears them on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any given root. Every lookup is required, so a layout missing any of
 * these ids fails when the binder is built rather than later.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.CustomGridView;
import com.zhushou.yin.mi.R;

public class MessageRecomendDetailsActivity_ViewBinding implements Unbinder {
    private MessageRecomendDetailsActivity target;

    @UiThread
    public MessageRecomendDetailsActivity_ViewBinding(MessageRecomendDetailsActivity target) {
        // The activity's content layout must be set before this runs, since the decor view is the
        // search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageRecomendDetailsActivity_ViewBinding(MessageRecomendDetailsActivity target, View source) {
        this.target = target;

        // Each call throws if its id is absent or the view is not of the stated class; the quoted
        // field name appears in that error message.
        target.idMessageLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.id_message_left_time_tv, "field 'idMessageLeftTimeTv'", TextView.class);
        target.idMessageLeftPictureTv = Utils.findRequiredViewAsType(source, R.id.id_message_left_picture_tv, "field 'idMessageLeftPictureTv'", ImageView.class);
        target.idMessageLeftNameTv = Utils.findRequiredViewAsType(source, R.id.id_message_left_name_tv, "field 'idMessageLeftNameTv'", TextView.class);
        target.idIdMessageLeftContentTv = Utils.findRequiredViewAsType(source, R.id.id_id_message_left_content_tv, "field 'idIdMessageLeftContentTv'", TextView.class);
        // Both picture grids are bound as CustomGridView and the two containers as RelativeLayout,
        // so changing one of their types in the layout needs a matching change here.
        target.idIdMessageLeftImageGv = Utils.findRequiredViewAsType(source, R.id.id_id_message_left_Image_gv, "field 'idIdMessageLeftImageGv'", CustomGridView.class);
        target.idMessageCarmesLl = Utils.findRequiredViewAsType(source, R.id.id_message_carmes_ll, "field 'idMessageCarmesLl'", RelativeLayout.class);
        target.idMessageCarmesDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.id_message_carmes_details_time_tv, "field 'idMessageCarmesDetailsTimeTv'", TextView.class);
        target.idMessageRightPictureTv = Utils.findRequiredViewAsType(source, R.id.id_message_right_picture_tv, "field 'idMessageRightPictureTv'", ImageView.class);
        target.idMessageRightNameTv = Utils.findRequiredViewAsType(source, R.id.id_message_right_name_tv, "field 'idMessageRightNameTv'", TextView.class);
        target.idIdMessageRightContentTv = Utils.findRequiredViewAsType(source, R.id.id_id_message_right_content_tv, "field 'idIdMessageRightContentTv'", TextView.class);
        target.idIdMessageRightImageGv = Utils.findRequiredViewAsType(source, R.id.id_id_message_right_Image_gv, "field 'idIdMessageRightImageGv'", CustomGridView.class);
        target.idMessageCarmesRl = Utils.findRequiredViewAsType(source, R.id.id_message_carmes_rl, "field 'idMessageCarmesRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageRecomendDetailsActivity target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views; using any of them
        // after unbind throws NullPointerException.
        target.idMessageLeftTimeTv = null;
        target.idMessageLeftPictureTv = null;
        target.idMessageLeftNameTv = null;
        target.idIdMessageLeftContentTv = null;
        target.idIdMessageLeftImageGv = null;
        target.idMessageCarmesLl = null;
        target.idMessageCarmesDetailsTimeTv = null;
        target.idMessageRightPictureTv = null;
        target.idMessageRightNameTv = null;
        target.idIdMessageRightContentTv = null;
        target.idIdMessageRightImageGv = null;
        target.idMessageCarmesRl = null;
    }
}
