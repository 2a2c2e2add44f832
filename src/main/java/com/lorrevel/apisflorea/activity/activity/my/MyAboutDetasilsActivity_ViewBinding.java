/*
 * Stores the version text view of MyAboutDetasilsActivity's layout in its field, searching from
 * the window's decor view by default, and clears it again on unbind, which may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyAboutDetasilsActivity_ViewBinding implements Unbinder {
  private MyAboutDetasilsActivity target;

  @UiThread
  public MyAboutDetasilsActivity_ViewBinding(MyAboutDetasilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAboutDetasilsActivity_ViewBinding(MyAboutDetasilsActivity target, View source) {
    this.target = target;

    target.idVersionTv = Utils.findRequiredViewAsType(source, R.id.id_version_tv, "field 'idVersionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAboutDetasilsActivity target = this.target;
    // Clearing target first makes any later unbind call throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idVersionTv = null;
  }
}
