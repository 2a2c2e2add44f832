/*
 * Connects a HomeSearchShopActivity to its layout. The constructors find the search box, the
 * header-and-footer grid, the load-more container and the pull-to-refresh frame by id and store
 * them in the activity, and unbind clears those four fields. Binding searches the decor view
 * unless another source is given, and unbind may run only once.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeSearchShopActivity_ViewBinding implements Unbinder {
  private HomeSearchShopActivity target;

  @UiThread
  public HomeSearchShopActivity_ViewBinding(HomeSearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchShopActivity_ViewBinding(HomeSearchShopActivity target, View source) {
    this.target = target;

    target.idHomeSearchJobEt = Utils.findRequiredViewAsType(source, R.id.id_home_search_job_et, "field 'idHomeSearchJobEt'", EditText.class);
    target.gridViewHomes = Utils.findRequiredViewAsType(source, R.id.gridView_homes, "field 'gridViewHomes'", GridViewWithHeaderAndFooter.class);
    // The layout must use these exact library classes for the container and frame, or the lookup
    // throws an exception naming the field.
    target.idLoadLc = Utils.findRequiredViewAsType(source, R.id.id_load_lc, "field 'idLoadLc'", LoadMoreGridViewContainer.class);
    target.idPrslRe = Utils.findRequiredViewAsType(source, R.id.id_prsl_re, "field 'idPrslRe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.idHomeSearchJobEt = null;
    target.gridViewHomes = null;
    target.idLoadLc = null;
    target.idPrslRe = null;
  }
}
