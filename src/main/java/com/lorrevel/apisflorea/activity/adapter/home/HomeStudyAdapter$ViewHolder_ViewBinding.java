/*
 * Connects a HomeStudyAdapter.ViewHolder to its row. The constructor resolves the image and the
 * content, time and count text views by id into the holder. unbind clears the target and all four
 * fields.
 */
package com.lorrevel.apisflorea.activity.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class HomeStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeStudyAdapter.ViewHolder target;

  @UiThread
  public HomeStudyAdapter$ViewHolder_ViewBinding(HomeStudyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids fails when the holder is
    // created.
    target.homeStudyImageIv = Utils.findRequiredViewAsType(source, R.id.home_study_image_iv, "field 'homeStudyImageIv'", ImageView.class);
    target.homeStudyContentTv = Utils.findRequiredViewAsType(source, R.id.home_study_content_tv, "field 'homeStudyContentTv'", TextView.class);
    target.homeStudyTimeTv = Utils.findRequiredViewAsType(source, R.id.home_study_time_tv, "field 'homeStudyTimeTv'", TextView.class);
    target.homeStudyNumTv = Utils.findRequiredViewAsType(source, R.id.home_study_num_tv, "field 'homeStudyNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws, so the binding is released only once.
    this.target = null;

    target.homeStudyImageIv = null;
    target.homeStudyContentTv = null;
    target.homeStudyTimeTv = null;
    target.homeStudyNumTv = null;
  }
}
