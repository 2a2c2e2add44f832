/*
 * Wires a JobFragment's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each view by resource id in the given source view and stores it on the
 * target. unbind clears the same fields and the stored target, so it can run only once per
 * instance.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.apisflorea.view.DropDownMenu;
import com.zhushou.yin.mi.R;

public class JobFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks that the bindings are already
   * cleared.
   */
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view has another type, the
    // library throws, and the quoted text names the field in that error.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.userFollows = Utils.findRequiredViewAsType(source, R.id.user_follows, "field 'userFollows'", ImageView.class);
    target.idHomeJobLl = Utils.findRequiredViewAsType(source, R.id.id_home_job_ll, "field 'idHomeJobLl'", LinearLayout.class);
    target.idHomeSimplenessLl = Utils.findRequiredViewAsType(source, R.id.id_home_simpleness_ll, "field 'idHomeSimplenessLl'", LinearLayout.class);
    target.idHomeRunLl = Utils.findRequiredViewAsType(source, R.id.id_home_run_ll, "field 'idHomeRunLl'", LinearLayout.class);
    target.idHomeStrongLl = Utils.findRequiredViewAsType(source, R.id.id_home_strong_ll, "field 'idHomeStrongLl'", LinearLayout.class);
    target.idHomeDeduceLl = Utils.findRequiredViewAsType(source, R.id.id_home_deduce_ll, "field 'idHomeDeduceLl'", LinearLayout.class);
    target.idHomeFeatureLl = Utils.findRequiredViewAsType(source, R.id.id_home_feature_ll, "field 'idHomeFeatureLl'", LinearLayout.class);
    target.idHomeHomeLl = Utils.findRequiredViewAsType(source, R.id.id_home_home_ll, "field 'idHomeHomeLl'", LinearLayout.class);
    target.idHomeExcellentLl = Utils.findRequiredViewAsType(source, R.id.id_home_excellent_ll, "field 'idHomeExcellentLl'", LinearLayout.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JobFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so the fragment does not
    // keep them alive after teardown.
    target.dropDownMenu = null;
    target.userFollows = null;
    target.idHomeJobLl = null;
    target.idHomeSimplenessLl = null;
    target.idHomeRunLl = null;
    target.idHomeStrongLl = null;
    target.idHomeDeduceLl = null;
    target.idHomeFeatureLl = null;
    target.idHomeHomeLl = null;
    target.idHomeExcellentLl = null;
    target.filterContainer = null;
  }
}
