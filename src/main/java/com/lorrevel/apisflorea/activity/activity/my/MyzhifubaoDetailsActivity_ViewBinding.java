/*
 * Connects each @BindView field of MyzhifubaoDetailsActivity to its view by id, searching either
 * the window's decor view or a given root, and nulls them all again in unbind. A view that is
 * missing or of the wrong type fails at binding time with the quoted field description in the
 * error.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhushou.yin.mi.R;

public class MyzhifubaoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null afterwards marks the bindings as cleared.
     */
    private MyzhifubaoDetailsActivity target;

    @UiThread
    public MyzhifubaoDetailsActivity_ViewBinding(MyzhifubaoDetailsActivity target) {
        // Searches the whole window, so every bound id must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyzhifubaoDetailsActivity_ViewBinding(MyzhifubaoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the stated type, failing with the
        // quoted field name if either step fails.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.idMyZhifuNameTv = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_name_tv, "field 'idMyZhifuNameTv'", TextView.class);
        target.idMyZhifuTv = Utils.findRequiredViewAsType(source, R.id.id_my_zhifu_tv, "field 'idMyZhifuTv'", TextView.class);
        target.idMyAccountZhifuboLl = Utils.findRequiredViewAsType(source, R.id.id_my_account_zhifubo_ll, "field 'idMyAccountZhifuboLl'", LinearLayout.class);
        target.idMyTixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_money_tv, "field 'idMyTixianMoneyTv'", EditText.class);
        target.idMyTixianMoneyYueTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_money_yue_tv, "field 'idMyTixianMoneyYueTv'", TextView.class);
        target.idMyTixianOkTv = Utils.findRequiredViewAsType(source, R.id.id_my_tixian_ok_tv, "field 'idMyTixianOkTv'", TextView.class);
        target.idRegisterUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_register_username_et, "field 'idRegisterUsernameEt'", TextView.class);
        target.id_register_verify_code_et = Utils.findRequiredViewAsType(source, R.id.id_register_verify_code_et, "field 'id_register_verify_code_et'", EditText.class);
        target.idRegisterCodeEt = Utils.findRequiredViewAsType(source, R.id.id_register_code_et, "field 'idRegisterCodeEt'", TextView.class);
        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyzhifubaoDetailsActivity target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call hits the check above.
        this.target = null;

        target.iv = null;
        target.idMyZhifuNameTv = null;
        target.idMyZhifuTv = null;
        target.idMyAccountZhifuboLl = null;
        target.idMyTixianMoneyTv = null;
        target.idMyTixianMoneyYueTv = null;
        target.idMyTixianOkTv = null;
        target.idRegisterUsernameEt = null;
        target.id_register_verify_code_et = null;
        target.idRegisterCodeEt = null;
        target.usernameLayout = null;
    }
}
