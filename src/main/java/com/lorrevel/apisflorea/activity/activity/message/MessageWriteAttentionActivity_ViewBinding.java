/*
 * Connects MessageWriteAttentionActivity's view fields to views in its layout and later releases
 * them, in the form ButterKnife uses. The constructor looks up each view by resource id once, and
 * unbind clears the same fields. The two lists of fields match, so no bound view stays referenced
 * after unbinding.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MessageWriteAttentionActivity_ViewBinding implements Unbinder {
  private MessageWriteAttentionActivity target;

  @UiThread
  public MessageWriteAttentionActivity_ViewBinding(MessageWriteAttentionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageWriteAttentionActivity_ViewBinding(MessageWriteAttentionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the expected type; the
    // quoted string only names the field in that error.
    target.idMessageEdMsgOrgan = Utils.findRequiredViewAsType(source, R.id.id_message_ed_msg_organ, "field 'idMessageEdMsgOrgan'", EditText.class);
    target.idMessageWritePictureIv = Utils.findRequiredViewAsType(source, R.id.id_message_write_picture_iv, "field 'idMessageWritePictureIv'", ImageView.class);
    target.idMessageWriteFaceIv = Utils.findRequiredViewAsType(source, R.id.id_message_write_face_iv, "field 'idMessageWriteFaceIv'", ImageView.class);
    target.idMessageWriteAttentionTv = Utils.findRequiredViewAsType(source, R.id.id_message_write_attention_tv, "field 'idMessageWriteAttentionTv'", TextView.class);
    target.Container = Utils.findRequiredViewAsType(source, R.id.Container, "field 'Container'", FrameLayout.class);
    // The gridview field is filled from the view whose id is noScrollgridview, so the field name
    // and the id differ.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", GridView.class);
    target.selectimg_horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.selectimg_horizontalScrollView, "field 'selectimg_horizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageWriteAttentionActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMessageEdMsgOrgan = null;
    target.idMessageWritePictureIv = null;
    target.idMessageWriteFaceIv = null;
    target.idMessageWriteAttentionTv = null;
    target.Container = null;
    target.gridview = null;
    target.selectimg_horizontalScrollView = null;
  }
}
