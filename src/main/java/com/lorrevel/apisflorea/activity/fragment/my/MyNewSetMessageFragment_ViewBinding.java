/*
 * Binds the fragment's system-message list view from its inflated layout and nulls it again on
 * unbind, so it is used once per bind.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

public class MyNewSetMessageFragment_ViewBinding implements Unbinder
{
  private MyNewSetMessageFragment target;

  @UiThread
  public MyNewSetMessageFragment_ViewBinding(MyNewSetMessageFragment target, View source)
  {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not an XListView1.
    target.idMessageInformListview = Utils.findRequiredViewAsType(source, R.id.id_message_inform_listview, "field 'idMessageInformListview'", XListView1.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MyNewSetMessageFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMessageInformListview = null;
  }
}
