/*
 * Binds WorkPhotoActivity's four view fields by looking up their ids under a source view, which is
 * the window's decor view when only the activity is passed. Each lookup throws when the id is
 * missing or holds another view type, naming the field in the message. unbind clears the fields
 * and the stored target.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkPhotoActivity_ViewBinding implements Unbinder {
  private WorkPhotoActivity target;

  @UiThread
  public WorkPhotoActivity_ViewBinding(WorkPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPhotoActivity_ViewBinding(WorkPhotoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gird_photo_list, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.image_tv = Utils.findRequiredViewAsType(source, R.id.image_tv, "field 'image_tv'", TextView.class);
    target.selectedPhotoHeaderLayout = Utils.findRequiredViewAsType(source, R.id.selected_photo_header_layout, "field 'selectedPhotoHeaderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPhotoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll = null;
    target.image_tv = null;
    target.selectedPhotoHeaderLayout = null;
  }
}
