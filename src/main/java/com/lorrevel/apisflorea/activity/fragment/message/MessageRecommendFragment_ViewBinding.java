/*
 * Binds the fragment's recommend-message list view from its inflated layout and clears it again on
 * unbind; ButterKnife creates this binder when the fragment is bound.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MessageRecommendFragment_ViewBinding implements Unbinder
{
  private MessageRecommendFragment target;

  @UiThread
  public MessageRecommendFragment_ViewBinding(MessageRecommendFragment target, View source)
  {
    this.target = target;

    // Fails with an exception when the layout lacks this id or the view is not an XListView1.
    target.idMessageRecommendListview = Utils.findRequiredViewAsType(source, R.id.id_message_recommend_listview, "field 'idMessageRecommendListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MessageRecommendFragment target = this.target;
    // Unbind works once: the first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMessageRecommendListview = null;
  }
}
