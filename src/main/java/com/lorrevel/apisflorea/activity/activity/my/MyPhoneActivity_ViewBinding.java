/*
 * Butter Knife binder for MyPhoneActivity. The constructor looks up the screen's four views and
 * stores them in the activity's fields; unbind nulls those fields and can run only once per
 * binder.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

/**
 * 修改手机号
 */

public class MyPhoneActivity_ViewBinding implements Unbinder {

    private MyPhoneActivity target;

    @UiThread
    public MyPhoneActivity_ViewBinding(MyPhoneActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPhoneActivity_ViewBinding(MyPhoneActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the requested class; the quoted field name is used in that message.
        target.idRegisterUsernameEt=Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", EditText.class);
        target.idRegisterCodeEt= Utils.findRequiredViewAsType(source, R.id.id_register_code_et, "field 'idRegisterCodeEt'", TextView.class);
        target.idRegisterVerifyCodeEt= Utils.findRequiredViewAsType(source, R.id.id_register_verify_code_et, "field 'idRegisterVerifyCodeEt'", EditText.class);
        target.idMySettingPhoneAffirmTv= Utils.findRequiredViewAsType(source, R.id.id_my_setting_phone_affirm_tv, "field 'idMySettingPhoneAffirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhoneActivity target = this.target;
        // A second unbind is rejected because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idRegisterUsernameEt = null;
        target.idRegisterCodeEt = null;
        target.idRegisterVerifyCodeEt = null;
        target.idMySettingPhoneAffirmTv = null;
    }
}
