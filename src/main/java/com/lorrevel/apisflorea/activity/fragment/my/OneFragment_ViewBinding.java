/*
 * Binds the interest layout view of OneFragment from its inflated layout and nulls it on unbind.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.MyLinearLayoutInterestView;
import com.zhushou.yin.mi.R;

public class OneFragment_ViewBinding implements Unbinder
{
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source)
  {
    this.target = target;

    // Throws if the id is missing or the view is not a MyLinearLayoutInterestView.
    target.idMyInterestLl = Utils.findRequiredViewAsType(source, R.id.id_my_interest_ll, "field 'idMyInterestLl'", MyLinearLayoutInterestView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    OneFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMyInterestLl = null;
  }
}
