/*
 * Binds the withdrawal screen's two icons, confirm text and two rows to its fields by resource id,
 * and nulls them on unbind. When only the activity is given, lookups search the window's decor
 * view, so the layout must be set first. A missing id or wrong class throws, and so does a second
 * unbind.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyTixianWayActivity_ViewBinding implements Unbinder {
  private MyTixianWayActivity target;

  @UiThread
  public MyTixianWayActivity_ViewBinding(MyTixianWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTixianWayActivity_ViewBinding(MyTixianWayActivity target, View source) {
    this.target = target;

    // Both the image and the row for each kind are bound, because both take clicks that select it.
    target.idZhifuIv = Utils.findRequiredViewAsType(source, R.id.id_zhifu_iv, "field 'idZhifuIv'", ImageView.class);
    target.idBankIv = Utils.findRequiredViewAsType(source, R.id.id_bank_iv, "field 'idBankIv'", ImageView.class);
    target.idMyWalletTv = Utils.findRequiredViewAsType(source, R.id.id_my_wallet_tv, "field 'idMyWalletTv'", TextView.class);
    target.zhirl = Utils.findRequiredViewAsType(source, R.id.zhirl, "field 'zhirl'", RelativeLayout.class);
    target.bankrl = Utils.findRequiredViewAsType(source, R.id.bankrl, "field 'bankrl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTixianWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idZhifuIv = null;
    target.idBankIv = null;
    target.idMyWalletTv = null;
    target.zhirl = null;
    target.bankrl = null;
  }
}
