/*
 * Looks up the views of LoginActivity's layout and stores them in the activity's fields, then
 * clears them again when unbound. The one-argument constructor uses the window's decor view as the
 * search root and hands off to the two-argument one, which does every lookup. Each lookup is
 * required, so a layout missing one of these ids fails here rather than at first use. unbind may
 * run only once, after binding.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the lookup root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; the quoted field name
    // only labels the error if the view is absent or of another type.
    target.idLoginLoginTv = Utils.findRequiredViewAsType(source, R.id.id_login_login_tv, "field 'idLoginLoginTv'", TextView.class);
    target.idLoginRegisterTv = Utils.findRequiredViewAsType(source, R.id.id_login_register_tv, "field 'idLoginRegisterTv'", TextView.class);
    target.idLoginNoPswTv = Utils.findRequiredViewAsType(source, R.id.id_login_no_psw_tv, "field 'idLoginNoPswTv'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.idLoginIv = Utils.findRequiredViewAsType(source, R.id.id_login_iv, "field 'idLoginIv'", ImageView.class);
    target.idRegisterCodeEt = Utils.findRequiredViewAsType(source, R.id.id_register_code_et, "field 'idRegisterCodeEt'", TextView.class);
    target.idRegisterUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.idLoginLoginTv = null;
    target.idLoginRegisterTv = null;
    target.idLoginNoPswTv = null;
    target.username = null;
    target.password = null;
    target.idLoginIv = null;
    target.idRegisterCodeEt = null;
    target.idRegisterUsernameEt = null;
  }
}
