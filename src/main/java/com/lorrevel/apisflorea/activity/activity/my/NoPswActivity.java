/*
 * Resets a forgotten password through phone verification. On start it fetches an image captcha:
 * the server returns three encrypted parts, AesCrypto decrypts them and CaptchaImage draws them.
 * The text typed for the captcha is later sent as resultNum with the SMS-code request. The code
 * button is enabled by the phone watcher, disabled while a countdown runs after a successful SMS
 * request, and re-enabled when the countdown ends. The submit button checks each field in a fixed
 * order, then posts the SMS code, new password and phone to the reset endpoint and closes the
 * screen on success.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ImageCodeInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.AesCrypto;
import com.lorrevel.apisflorea.util.CaptchaImage;
import com.lorrevel.apisflorea.util.InputFilterUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class NoPswActivity extends BaseActivity{
    @BindView(R.id.id_revamp_iv)
    ImageView id_revamp_iv;
    @BindView(R.id.id_register_username_et)
    EditText idRegisterUsernameEt;
    @BindView(R.id.id_register_code_tv)
    TextView idRegisterCodeTv;
    @BindView(R.id.id_verify_et)
    EditText idVerifyEt;
    @BindView(R.id.id_pwd_no_et)
    EditText idPwdNoEt;
    @BindView(R.id.id_pwd_no_too_et)
    EditText idPwdNoTooEt;
    @BindView(R.id.id_revise_tv)
    TextView idReviseTv;
    /**
     * Created in initWidget, started only after a successful SMS request, and cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    private TextWatcher usernameWatcher, passwordWatcher;
    @BindView(R.id.id_register_image_code_et)
    EditText id_register_image_code_et;
    @BindView(R.id.id_register_image_code_tv)
    LinearLayout id_register_image_code_tv;

    //图片校验码
    private CaptchaImage captchaGenerator;
    /**
     * Decrypted captcha parts from the latest image-code response; each refresh overwrites them.
     */
    private String codeFirst, codeEnd, codeSymbol;
    @BindView(R.id.image)
    ImageView image;


    @Override
    public void widgetClick(View v) {
        // Handles the four views that bindListener registers with this activity as their click
        // listener.
        switch (v.getId()){
            case R.id.id_register_image_code_tv:
                loadImageCode();
                break;
            case R.id.id_revamp_iv:
                finish();
                break;
            case R.id.id_register_code_tv:
                // The SMS request is sent only for a valid mobile number, and an invalid one is
                // ignored without a message. The captcha text is sent as typed, even when it is
                // empty.
                if (PhoneUtils.isMobile(idRegisterUsernameEt.getText().toString())){
                    sendSmsCode(idRegisterUsernameEt.getText().toString(), "findback",id_register_image_code_et.getText().toString());
                }
                break;
            case R.id.id_revise_tv:
                // Checks run in the order: captcha, phone present, phone format, SMS code present,
                // code length 6, new password present, password format, confirmation match. The
                // first failure shows its toast and stops; length is the only check on the SMS
                // code.
                if (TextUtils.isEmpty(id_register_image_code_et.getText().toString())) {
                    showShortToast("请输入校验码");
                } else if (TextUtils.isEmpty(idRegisterUsernameEt.getText().toString())){
                    showShortToast("请输入手机号");
                } else if (!PhoneUtils.isMobile(idRegisterUsernameEt.getText().toString())){
                    showShortToast("请输入正确手机号");
                } else if (TextUtils.isEmpty(idVerifyEt.getText().toString())){
                    showShortToast("请输入验证码");
                }else if (idVerifyEt.getText().toString().length()!=6){
                    showShortToast("请输入6位数字验证码");
            } else if (TextUtils.isEmpty(idPwdNoEt.getText().toString())) {
                showShortToast("请输入新密码");
            } else if (!PhoneUtils.isPassword(idPwdNoEt.getText().toString())) {
                showShortToast("请输入6-15位新密码");
            } else if (!idPwdNoEt.getText().toString().equals(idPwdNoTooEt.getText().toString())) {
                    ToastUtils.showShort(context,"请确认密码和新密码一致！");
            } else {
                    // Uses the same "findback" value that sendSmsCode sends as the code's type.
                    resetPassword(idVerifyEt.getText().toString(), "findback", idPwdNoEt.getText().toString(), idRegisterUsernameEt.getText().toString());
                }
            // The submit case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * @param code 验证码(String)
     * @param moudle 模块名, 验证码用途(String)
     * @param passwd 密码(String)
     */
    private void resetPassword(String code, String moudle, String passwd, String phone) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", code);
        data.put("moudle", moudle);
        data.put("passwd", passwd);
        data.put("phone", phone);
        // On success the screen closes; on failure the server message is shown and the form stays
        // open.
        OkHttpUtilsPost.postByAction("account/findBack.app", data, new HttpCallBackPost(){
            @Override
            public void onSuccess(BaseResponseData data, String str) {
                super.onSuccess(data, str);
                LogUtil.info("========nopwd",str);
                ToastUtils.showShort(context,"密码修改成功");
                finish();
            }
            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                LogUtil.info("========nopwdFai",errorCode);
                // As in other callbacks, the errorCode is only logged.
                ToastUtils.showShort(context,message);
            }
        });

    }
    /**
     * 获取图片验证码
     */
    private void loadImageCode() {
        // Posts an empty parameter map. It is called from initWidget and again whenever the
        // refresh view is tapped.
        OkHttpUtilsPost.postByAction("imageVerCodeCtr/getImageVerificationCode.app",new HashMap<String, Object>(),new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String str) {
                super.onSuccess(data, str);
                ImageCodeInfo imageCodeInfo = JSONUtils.fromJson(str, ImageCodeInfo.class);
                try {
                    // The captcha input is cleared first, so it is emptied even when the
                    // decryption below fails.
                    id_register_image_code_et.setText("");
                    //解密返回数据
                    //得到前几项算式
                    codeFirst = AesCrypto.getInstance().decrypt(imageCodeInfo.chief);
                    codeEnd = AesCrypto.getInstance().decrypt(imageCodeInfo.end);
                    codeSymbol = AesCrypto.getInstance().decrypt(imageCodeInfo.symbol);
                    // The parts go to the generator in the order first, symbol, end, which is not
                    // the order in which they were decrypted.
                    String[] codes = new String[3];
                    codes[0] = codeFirst;
                    codes[1] = codeSymbol;
                    codes[2] = codeEnd;
                    captchaGenerator.setWords(codes);
                    Bitmap captchaBitmap = captchaGenerator.generateImage();
                    image.setImageBitmap(captchaBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                ToastUtils.showShort(context,message);
            }
        });
    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_no_paw_layout);
        ButterKnife.bind(this);
        // Must be set before loadImageCode, because the success callback draws with it.
        captchaGenerator = CaptchaImage.getInstance();
        loadImageCode();

        // Built here but not started; it is started only in sendSmsCode's success callback.
        countDownTimer = new CodeCountDownTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
    }

    @Override
    public void bindListener() {
        // All four clicks are handled by this activity, and widgetClick tells them apart by view
        // id.
        idRegisterCodeTv.setOnClickListener(this);
        idReviseTv.setOnClickListener(this);
        id_revamp_iv.setOnClickListener(this);
        id_register_image_code_tv.setOnClickListener(this);

        // The watchers must exist before they are added, or null would be passed as a listener.
        initTextWatchers();
        idRegisterUsernameEt.addTextChangedListener(usernameWatcher);
        idPwdNoEt.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void initColor() {
        setColorId(R.color.white_f7);
    }

    @Override
    public void btnleftOnclick() {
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
        // Cancelling stops further onTick and onFinish calls, which write to idRegisterCodeTv,
        // after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initTextWatchers() {
        usernameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // There are three states. An empty field gets the grey drawable and is disabled. A
                // valid number is enabled. Any other text is disabled, and at exactly 11
                // characters it also shows a toast, e.g. on every edit that leaves 11 invalid
                // digits.
                if (s.toString().length() > 0) {
                    if (PhoneUtils.isMobile(s.toString())) {
                        setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
                    } else {
                        if (s.toString().length() == 11) {
                            ToastUtils.showShort(context, "手机号码输入有误！");
                        }
                        setCodeButtonState(false, R.color.white_f7, getResources().getColor(R.color.home_activity_text));
                    }
                } else {
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                }
            }
        };

        // On each change it reads the field, runs InputFilterUtils.filter on it and, if the result
        // differs, writes it back and moves the cursor to the end. That write fires the watcher
        // again, and the cycle ends once the filtered text equals the field text.
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String editContent = idPwdNoEt.getText().toString();
                editContent = idPwdNoEt.getText().toString();
                String content = editContent.toString();
                String destContent = InputFilterUtils.filter(content);
                if (!content.equals(destContent)) {
                    idPwdNoEt.setText(destContent);
                    idPwdNoEt.setSelection(destContent.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                }
            }
        };
    }

    /**
     * 获取验证码接口
     *
     * @param phoneNum 手机号
     * @param mType    用途
     */
    private void sendSmsCode(String phoneNum, final String mType, String resultNum) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("phoneNum", phoneNum);
        data.put("type", mType);
        data.put("resultNum", resultNum);
        Log.i("====asdad",""+resultNum);
        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", data, new HttpCallBackPost(){
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(BaseResponseData data, String str) {
                super.onSuccess(data, str);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button's state as it was.
                countDownTimer.start();
                setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
            }
            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                ToastUtils.showShort(context,message);
            }
        });

    }

    /**
     * clickable sets clickability, backId is a background resource, and textColor is an already resolved
     * color value, not a resource id.
     */
    private void setCodeButtonState(boolean clickable, int backId, int textColor) {
        idRegisterCodeTv.setClickable(clickable);
        idRegisterCodeTv.setBackgroundResource(backId);
        idRegisterCodeTv.setTextColor(textColor);
    }

    /**
     * Drives the code button's label while a sent SMS code is pending, and restores the button
     * when time runs out.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the phone field currently holds.
            idRegisterCodeTv.setText("重新验证");
            setCodeButtonState(true,  R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick because the phone watcher can make the button clickable
            // during the countdown.
            idRegisterCodeTv.setClickable(false);
            // Integer division drops the fraction, e.g. 59400 ms left shows "59秒".
            idRegisterCodeTv.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
