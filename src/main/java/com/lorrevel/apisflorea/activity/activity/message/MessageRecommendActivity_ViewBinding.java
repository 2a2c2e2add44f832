/*
 * Connects MessageRecommendActivity's list view field to the view with the matching id in a view
 * tree. unbind clears it again and refuses to run twice.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageRecommendActivity_ViewBinding implements Unbinder {
  private MessageRecommendActivity target;

  @UiThread
  public MessageRecommendActivity_ViewBinding(MessageRecommendActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRecommendActivity_ViewBinding(MessageRecommendActivity target, View source) {
    this.target = target;

    target.idMessageRecommendListview = Utils.findRequiredViewAsType(source, R.id.id_message_recommend_listview, "field 'idMessageRecommendListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecommendActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMessageRecommendListview = null;
  }
}
