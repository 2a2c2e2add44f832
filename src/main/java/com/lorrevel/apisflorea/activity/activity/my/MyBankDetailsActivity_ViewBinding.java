/*
 * Connects MyBankDetailsActivity's seven view fields to the layout's views by resource id and
 * releases them on unbind. The one-argument constructor searches the activity's decor view, so the
 * content layout must already be set. Every lookup is required and typed, and it fails if the id
 * is missing or the view has another class. unbind clears the target first so that a second call
 * throws, then nulls each field.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyBankDetailsActivity_ViewBinding implements Unbinder {
  private MyBankDetailsActivity target;

  @UiThread
  public MyBankDetailsActivity_ViewBinding(MyBankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankDetailsActivity_ViewBinding(MyBankDetailsActivity target, View source) {
    this.target = target;

    target.ivs = Utils.findRequiredViewAsType(source, R.id.ivs, "field 'ivs'", ImageView.class);
    target.idMyBankNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_name_tv, "field 'idMyBankNameTv'", TextView.class);
    target.idMyBankTv = Utils.findRequiredViewAsType(source, R.id.id_my_bank_tv, "field 'idMyBankTv'", TextView.class);
    target.idMyAccountYinlianLl = Utils.findRequiredViewAsType(source, R.id.id_my_account_yinlian_ll, "field 'idMyAccountYinlianLl'", LinearLayout.class);
    // The layout view must be an EditText, because the activity sets its input type and key
    // listener.
    target.idMyTixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_money_tv, "field 'idMyTixianMoneyTv'", EditText.class);
    target.idMyTixianMoneyYueTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_money_yue_tv, "field 'idMyTixianMoneyYueTv'", TextView.class);
    target.idMyTixianOkTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_ok_tv, "field 'idMyTixianOkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor set. Keep the two lists in step when a view is
    // added or removed.
    target.ivs = null;
    target.idMyBankNameTv = null;
    target.idMyBankTv = null;
    target.idMyAccountYinlianLl = null;
    target.idMyTixianMoneyTv = null;
    target.idMyTixianMoneyYueTv = null;
    target.idMyTixianOkTv = null;
  }
}
