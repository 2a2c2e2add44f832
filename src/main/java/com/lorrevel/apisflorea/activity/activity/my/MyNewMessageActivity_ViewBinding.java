/*
 * Connects MyNewMessageActivity's two tab labels and its invite content container to the views
 * with matching ids, and clears those fields again in unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyNewMessageActivity_ViewBinding implements Unbinder {
  private MyNewMessageActivity target;

  @UiThread
  public MyNewMessageActivity_ViewBinding(MyNewMessageActivity target) {
    // The one-argument form uses the window's decor view as the search root, so it must run after
    // the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewMessageActivity_ViewBinding(MyNewMessageActivity target, View source) {
    this.target = target;

    target.idTable1Tv = Utils.findRequiredViewAsType(source, R.id.id_table_1_tv, "field 'idTable1Tv'", TextView.class);
    target.idTable2Tv = Utils.findRequiredViewAsType(source, R.id.id_table_2_tv, "field 'idTable2Tv'", TextView.class);
    target.inviteContentContainer = Utils.findRequiredViewAsType(source, R.id.invite_content_container, "field 'inviteContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewMessageActivity target = this.target;
    // unbind may run only once; a second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTable1Tv = null;
    target.idTable2Tv = null;
    target.inviteContentContainer = null;
  }
}
