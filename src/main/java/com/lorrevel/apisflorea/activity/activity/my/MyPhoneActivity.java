/*
 * Screen for changing the signed-in account's phone number. The user types a new number, asks for
 * an SMS code, enters the 6-digit code and confirms; on success the cached user is cleared and the
 * login screen opens. initWidget creates the countdown timer and bindListener wires the click
 * handler and a TextWatcher on the number field. The watcher, the click handler and the timer all
 * drive the same get-code view through setGetCodeButtonState, so its clickable state, background
 * and text color are shared state. onDestroy cancels the timer.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Description: 我的 -- 设置 -- 修改手机号
 */
public class MyPhoneActivity extends BaseActivity {

    /**
     * Field bindings are filled by ButterKnife.bind through MyPhoneActivity_ViewBinding, which
     * needs the fields to be package-visible rather than private.
     */
    @BindView(R.id.id_register_username_et)
    EditText idRegisterUsernameEt;
    @BindView(R.id.id_register_code_et)
    TextView idRegisterCodeEt;
    @BindView(R.id.id_register_verify_code_et)
    EditText idRegisterVerifyCodeEt;
    @BindView(R.id.id_my_setting_phone_affirm_tv)
    TextView idMySettingPhoneAffirmTv;

    // 倒计时
    private CodeCountDownTimer countDownTimer;

    // 手机号码监听
    private TextWatcher phoneTextWatcher;

    /**
     * Single click handler for the get-code view and the confirm view; bindListener registers this
     * activity as the listener of both.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_register_code_et: //验证码
                // An invalid number does nothing here; the watcher has normally already made the
                // view unclickable in that case.
                if (PhoneUtils.isMobileNumber(idRegisterUsernameEt.getText().toString())) {//检测手机号的正确性
                    // The countdown starts before the request is sent and keeps running whatever
                    // the request's result is; a failed request only shows a toast.
                    countDownTimer.start();
                    // 防止多次点击
                    setGetCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                    // 获取验证码
                    getVerificationCode(idRegisterUsernameEt.getText().toString(), "verify");
                }
                break;
            case R.id.id_my_setting_phone_affirm_tv: //确定
                if (TextUtils.isEmpty(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(idRegisterVerifyCodeEt.getText().toString())) {
                    showShortToast("请输入验证码");
                    return;
                }
                // Only the length is checked, so a value such as "abc123" passes and is left for
                // the server to reject.
                if (idRegisterVerifyCodeEt.getText().toString().length() != 6) {
                    showShortToast("请输入6位数字验证码");
                    return;
                }
                // Needs a signed-in user whose mId is numeric; a null mainUser throws
                // NullPointerException and a non-numeric or null mId throws NumberFormatException.
                int mId=Integer.parseInt(application.mainUser.mId);
                updatePhone(idRegisterVerifyCodeEt.getText().toString(),mId,"verify", idRegisterUsernameEt.getText().toString());
                break;
        }
    }

    /**
     * Posts the code, the user id, the module tag and the new phone number to
     * account/updatePhone.app; the callbacks run the success and failure paths.
     */
    private void updatePhone(String code,int id,String moudle,String phone) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("id", id);
        map.put("moudle", moudle);
        map.put("phone", phone);
        OkHttpUtilsPost.postByAction("account/updatePhone.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseDate, String json) {
                super.onSuccess(responseDate, json);
                CommonUtil.showToast(context, "修改成功");
                // Both the in-memory user objects and UserCache are dropped, so the session is
                // gone when LoginActivity starts.
                application.mainUser=null;
                application.userMyInfo=null;
                UserCache.clear();
                UserCache.clearUser();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                // 这里结束该界面
                finish();
            }

            @Override
            public void onFail(String message, String errCode) {
                super.onFail(message, errCode);
                LogUtil.info("=========passwordPhoneFai", errCode + " " + message);
                CommonUtil.showToast(context, message);
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_phone));
        setContentLayout(R.layout.activity_my_setting_phone_layout);
        ButterKnife.bind(this);
        // widgetClick calls start() on this timer, so it has to exist before the get-code view can
        // be clicked.
        countDownTimer = new CodeCountDownTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
    }

    @Override
    public void bindListener() {
        idRegisterCodeEt.setOnClickListener(this);
        idMySettingPhoneAffirmTv.setOnClickListener(this);
        // The watcher is created before it is attached; calling addTextChangedListener with a null
        // field would fail.
        createTextWatcher();
        idRegisterUsernameEt.addTextChangedListener(phoneTextWatcher);
    }

    private void createTextWatcher() {
        phoneTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty field: grey and disabled. Valid number: enabled with the highlight color.
                // Anything else: disabled. For example, a 10-character partial number is silently
                // disabled, while an 11-character number that fails PhoneUtils.isMobileNumber also
                // shows an error toast.
                if (s.toString().length() > 0) {
                    if (PhoneUtils.isMobileNumber(s.toString())) {
                        setGetCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
                    } else {
                        if (s.toString().length() == 11) {
                            ToastUtils.showToast(context, "手机号码输入有误！");
                        }
                        setGetCodeButtonState(false, R.color.white_f7, getResources().getColor(R.color.home_activity_text));
                    }
                } else {
                    setGetCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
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

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps running after the activity is gone, so without cancel() its
        // onTick and onFinish would still write to this screen's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * 设置获取验证码按钮状态
     *
     * @param clickable
     */
    private void setGetCodeButtonState(boolean clickable, int backgroundResId, int txtColor) {
        idRegisterCodeEt.setClickable(clickable);
        idRegisterCodeEt.setBackgroundResource(backgroundResId);
        idRegisterCodeEt.setTextColor(txtColor);
    }

    /**
     * 验证码倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown ends, the view is re-enabled with the retry label even if the
            // number field currently holds an invalid number.
            idRegisterCodeEt.setText("重新验证");
            setGetCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view is forced unclickable on every tick. If the watcher re-enables it during a
            // countdown, it is disabled again at the next tick, though the enabled background and
            // color stay.
            idRegisterCodeEt.setClickable(false);
            // Integer division truncates, so 59,400 ms remaining is shown as "59秒".
            idRegisterCodeEt.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    /**
     * 获取验证码
     */
    private void getVerificationCode(String code, String moudle) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNum", code);
        map.put("type", moudle);
        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                Log.i("======1111", "11111");
            }

            @Override
            public void onSuccess(BaseResponseData responseDate, String json) {
                super.onSuccess(responseDate, json);

            }

            @Override
            public void onFail(String message, String errCode) {
                super.onFail(message, errCode);
                Log.i("========33333", errCode);
                ToastUtils.showToast(context, message);
            }
        });
    }
}
