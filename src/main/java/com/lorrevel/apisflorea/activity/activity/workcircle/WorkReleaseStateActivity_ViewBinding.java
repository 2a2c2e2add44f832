/*
 * Binds the views of WorkReleaseStateActivity for ButterKnife. The constructors look up the four
 * views by id in the given root, the window's decor view by default, and assign them to the
 * activity's fields; unbind sets them back to null.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class WorkReleaseStateActivity_ViewBinding implements Unbinder {
  private WorkReleaseStateActivity target;

  @UiThread
  public WorkReleaseStateActivity_ViewBinding(WorkReleaseStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReleaseStateActivity_ViewBinding(WorkReleaseStateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in the source view, naming the
    // field in its message.
    target.idWorkReleaseEt = Utils.findRequiredViewAsType(source, R.id.id_work_release_et, "field 'idWorkReleaseEt'", EditText.class);
    target.idWorkReleaseTv = Utils.findRequiredViewAsType(source, R.id.id_work_release_tv, "field 'idWorkReleaseTv'", TextView.class);
    target.idWorkTopicTv = Utils.findRequiredViewAsType(source, R.id.id_work_topic_tv, "field 'idWorkTopicTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReleaseStateActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idWorkReleaseEt = null;
    target.idWorkReleaseTv = null;
    target.idWorkTopicTv = null;
    target.recyclerView = null;
  }
}
