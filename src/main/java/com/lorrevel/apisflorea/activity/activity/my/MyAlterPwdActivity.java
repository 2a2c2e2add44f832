/*
 * Lets the user change their password by entering the old password and the new one twice. The
 * confirm button checks the three fields in order and stops at the first problem, focusing that
 * field when it is empty. Only when all checks pass does it post the user id with the old and new
 * passwords to the server. On success the screen shows a toast and closes; on failure it shows the
 * server's message. A text watcher on the first new-password field rewrites its text through
 * InputFilterUtils.filter as the user types.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.InputFilterUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class MyAlterPwdActivity extends BaseActivity {

    @BindView(R.id.id_my_setting_now_pwd_et)
    EditText idMySettingNowPwdEt;
    @BindView(R.id.id_my_setting_now_pwd_new_et)
    EditText idMySettingNowPwdNewEt;
    @BindView(R.id.id_my_setting_now_pwd_new_too_et)
    EditText idMySettingNowPwdNewTooEt;
    @BindView(R.id.id_my_setting_affirm_tv)
    TextView idMySettingAffirmTv;
    private TextWatcher textWatcher;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_setting_affirm_tv://确定按钮
                // The empty checks use trimmed text, so a field holding only spaces counts as
                // empty.
                if (CommonUtil.isEmpty(idMySettingNowPwdEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入旧密码");
                    idMySettingNowPwdEt.requestFocus();
                } else if (CommonUtil.isEmpty(idMySettingNowPwdNewEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入新密码");
                    idMySettingNowPwdNewEt.requestFocus();
                } else if (CommonUtil.isEmpty(idMySettingNowPwdNewTooEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入新密码");
                    idMySettingNowPwdNewTooEt.requestFocus();
                } else if (!idMySettingNowPwdNewEt.getText().toString().equals(idMySettingNowPwdNewTooEt.getText().toString())) {
                    CommonUtil.showToast(context, "2次密码需要一致");
                } else {
                    updatePassword();
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {

        // Throws NumberFormatException if the stored user id is not a decimal integer; the id is
        // sent under the key "id".
        int userId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", userId);
        // Both passwords are sent exactly as typed, without trimming.
        paramsMap.put("newPasswd", idMySettingNowPwdNewEt.getText().toString());
        paramsMap.put("passwd", idMySettingNowPwdEt.getText().toString());
        OkHttpUtilsPost.postByAction("account/updatePasswd.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                CommonUtil.showToast(context, "修改成功");
                finish();
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========passwordFai", code + " " + msg);


                CommonUtil.showToast(context, msg);
            }
        });


    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_alter_pwd));
        setContentLayout(R.layout.activity_my_alter_pwd_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void bindListener() {
        idMySettingAffirmTv.setOnClickListener(this);
        // The watcher must be created before it is attached, and it is attached only to the first
        // new-password field, so the confirmation field is not filtered.
        initTextWatcher();
        idMySettingNowPwdNewEt.addTextChangedListener(textWatcher);
    }

    private void initTextWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String passWrod = idMySettingNowPwdNewEt.getText().toString();
                String tempPwd = idMySettingNowPwdNewEt.getText().toString();
                // When the filtered text differs, setText runs this watcher again on the new text;
                // the loop ends once the text equals its filtered form. setSelection then moves
                // the cursor to the end.
                String filterPwd = InputFilterUtils.filter(tempPwd.toString());
                if (!tempPwd.equals(filterPwd)) {
                    idMySettingNowPwdNewEt.setText(filterPwd);
                    idMySettingNowPwdNewEt.setSelection(filterPwd.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {

                }
            }
        };
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
