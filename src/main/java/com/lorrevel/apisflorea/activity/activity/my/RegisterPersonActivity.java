/*
 * Runs phone-number registration. The user enters a phone number and solves an image captcha built
 * from AES-decrypted server parts, which lets them request an SMS code; they can also pick an
 * industry, an area and an inviter phone before posting to account/register.app. A successful
 * response is parsed into UserLogins, stored in application.mainUser and UserCache, and then
 * either opens MainActivity or shows a red-packet popup. The popup's "before" stage calls
 * fetchRedPacket, which stores rewardMoney and reopens the popup in its "after" stage, which leads
 * to MyWalletActivity. initWidget creates the captcha generator and countdown timer that the
 * network callbacks use, so it must have run before any of those callbacks fire.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.ImageCodeInfo;
import com.lorrevel.apisflorea.model.UserLogins;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.AesCrypto;
import com.lorrevel.apisflorea.util.CaptchaImage;
import com.lorrevel.apisflorea.util.InputFilterUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAddressChangeListener so that the address wheel created in initAddressWheel reports
 * the picked province, city and district back through onAddressChange.
 */
public class RegisterPersonActivity extends BaseActivity implements OnAddressChangeListener {

    @BindView(R.id.id_register_username_et)
    EditText idRegisterUsernameEt;
    @BindView(R.id.id_register_username_too_et)
    EditText idRegisterUsernameTooEt;
    @BindView(R.id.id_register_tv)
    TextView idRegisterTv;
    @BindView(R.id.id_register_pwd_et)
    EditText idRegisterPwdEt;
    @BindView(R.id.id_register_pwd_too_et)
    EditText idRegisterPwdTooEt;
    @BindView(R.id.id_register_pwd_eye_bt)
    Button id_register_pwd_eye_bt;
    @BindView(R.id.id_my_industry_job_tv)
    TextView idMyIndustryJobTv;
    @BindView(R.id.id_my_industry_tv)
    TextView idMyIndustryTv;
    @BindView(R.id.id_my_industry_rl)
    RelativeLayout idMyIndustryRl;
    @BindView(R.id.id_my_area_job_tv)
    TextView idMyAreaJobTv;
    @BindView(R.id.id_my_area_tv)
    TextView idMyAreaTv;
    @BindView(R.id.id_my_area_rl)
    RelativeLayout idMyAreaRl;
    @BindView(R.id.id_login_no_psw_tv)
    TextView idLoginNoPswTv;
    @BindView(R.id.sjblogos)
    LinearLayout sjblogos;
    /**
     * Although typed as a TextView named like an input, this view is the "send code" button: its
     * clickability, background and text are switched by setCodeButtonState and VerifyCodeTimer.
     */
    @BindView(R.id.id_register_code_et)
    TextView idRegisterCodeEt;
    @BindView(R.id.id_regist_iv)
    ImageView id_regist_iv;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.username_layout)
    RelativeLayout usernameLayout;
    @BindView(R.id.usercode_layout)
    LinearLayout usercodeLayout;
    /**
     * Holds the SMS code; registration goes ahead only when this field is non-empty and exactly 6
     * characters long.
     */
    @BindView(R.id.id_register_verify_code_et)
    EditText idRegisterVerifyCodeEt;

    /**
     * Starts empty, so registering without choosing an industry sends "" as professionVal.
     */
    private String industryId = "";
    private String industryName = "";
    private TextWatcher usernameWatcher;
    private TextWatcher passwordWatcher;

    private ChooseAddressWheel addressWheel = null;

    /**
     * Stays null until the wheel reports a choice, so registering without picking an area sends
     * null as jobIntention.
     */
    private String selectedAddress;

    /**
     * Created in initWidget and started only after a successful sendVerifyCode; onDestroy cancels
     * it.
     */
    private VerifyCodeTimer countDownTimer;
    private TextWatcher invitePhoneWatcher;

    @BindView(R.id.id_register_image_code_et)
    EditText id_register_image_code_et;
    @BindView(R.id.id_register_image_code_tv)
    LinearLayout id_register_image_code_tv;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Shared captcha drawer; loadImageCode feeds it the three decrypted parts and puts the bitmap
     * into image.
     */
    private CaptchaImage captchaGenerator;

    /**
     * The decrypted captcha parts, kept as fields so that the latest response replaces the
     * previous captcha.
     */
    private String captchaChief;
    private String captchaEnd;
    private String captchaSymbol;
    /**
     * Written by fetchRedPacket just before it reopens the popup in the "after" stage, which
     * prints this value.
     */
    private double rewardMoney;

    @Override
    public void widgetClick(View v) {
        // Click dispatcher for the views registered with setOnClickListener(this) in bindListener.
        switch (v.getId()) {
            // Tapping the captcha area requests and draws a fresh captcha, which also clears the
            // previous answer.
            case R.id.id_register_image_code_tv:
                loadImageCode();
                break;
            case R.id.id_regist_iv:
                finish();
                break;
            case R.id.id_register_pwd_eye_bt:
                // Only the exact TEXT|PASSWORD combination counts as hidden; any other input type
                // falls to the else branch and is switched back to hidden.
                if (idRegisterPwdEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    id_register_pwd_eye_bt.setBackgroundResource(R.drawable.icon_login_show);
                    //显示密码
                    idRegisterPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    id_register_pwd_eye_bt.setBackgroundResource(R.drawable.icon_login_hide);
                    //隐藏密码
                    idRegisterPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change, so the
                // user keeps typing where they left off.
                idRegisterPwdEt.setSelection(idRegisterPwdEt.getText().toString().length());
                break;
            case R.id.id_login_no_psw_tv:
                Intent intentWeb = new Intent(context, MyWebViewActivity.class);
                intentWeb.putExtra("webTitle", getResources().getString(R.string.my_agreement));
                startActivity(intentWeb);
                break;
            case R.id.id_register_tv:
                // Checks run in order, and the first failure shows its toast: empty phone, then
                // empty code, then a code whose length is not 6 (for example "12345" shows the
                // 6-digit prompt).
                if (TextUtils.isEmpty(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入手机号");
                } else if (TextUtils.isEmpty(idRegisterVerifyCodeEt.getText().toString())) {
                    showShortToast("请输入验证码");
                } else if (idRegisterVerifyCodeEt.getText().toString().length() != 6) {
                    showShortToast("请输入6位数字验证码");
                } else {
                    String regCode = TextUtils.isEmpty(idRegisterVerifyCodeEt.getText().toString()) ? "" : idRegisterVerifyCodeEt.getText().toString();
                    String brand = android.os.Build.BRAND;
                    String model = android.os.Build.MODEL;
                    // Sends device type 1 and a device string made of Build.BRAND, a space and
                    // Build.MODEL; the inviter phone may be an empty string.
                    register(regCode, idRegisterUsernameTooEt.getText().toString(), "register", idRegisterUsernameEt.getText().toString(), 1, brand + " " + model, industryId, selectedAddress);
                }
                break;
            // Opens the industry picker with the current name and id as extras, so it can show the
            // present selection.
            case R.id.id_my_industry_rl:
                Intent intent=new Intent();
                intent.setClass(context, ChooseIndustyActivity.class);
                intent.putExtra("industy", industryName);
                intent.putExtra("id", industryId);
                startActivity(intent);
                break;
            case R.id.id_my_area_rl:
                // Hides the keyboard first so that the wheel, shown anchored to the root layout,
                // is not covered.
                Utils.hideKeyBoard(this);
                addressWheel.show(findViewById(R.id.main));
                break;
        }
    }


    /**
     * Called with the chosen industry; it updates both the id sent on registration and the name
     * passed back to the picker the next time it opens.
     */
    private ChooseIndustyActivity.IndustySelectionListener industryChooseListener = new ChooseIndustyActivity.IndustySelectionListener() {
        @Override
        public void onIndustySelected(String name, String id) {
            Log.i("====asdada", name + "  " + id);
            industryId = id;
            industryName = name;
            idMyIndustryTv.setText(name);
        }
    };

    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
    }

    /**
     * Fills the wheel from the bundled address.txt asset. If Result, ProvinceItems or Province is
     * missing, the nested null checks leave the wheel without data or default values rather than
     * failing.
     */
    private void loadAddressData() {
        String jsonData = Utils.readAssert(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(jsonData, AddressModel.class);
        if (addressModel != null) {
            AddressDtailsEntity addressDtailsEntity = addressModel.Result;
            if (addressDtailsEntity != null && addressDtailsEntity.ProvinceItems != null) {
                if (addressDtailsEntity.ProvinceItems.Province != null) {
                    addressWheel.setProvince(addressDtailsEntity.ProvinceItems.Province);
                    addressWheel.defaultValue(addressDtailsEntity.Province, addressDtailsEntity.City, addressDtailsEntity.Area);
                }
            }
        }
    }

    @Override
    public void onAddressChange(String province, String city, String district) {
        // Joins the three parts with single spaces, e.g. "Guangdong", "Shenzhen", "Nanshan"
        // becomes "Guangdong Shenzhen Nanshan", which is shown and later sent as jobIntention.
        selectedAddress = province + " " + city + " " + district;
        idMyAreaTv.setText(selectedAddress);
        LogUtil.info("=======address", selectedAddress);
    }


    /**
     * Maps the arguments to the server's keys: agentPhone goes to invitePhone, modular to moudle,
     * deviceNumber to modelType, trade to professionVal and addressVal to jobIntention. The JPush
     * registration id is added so the account can receive pushes.
     */
    private void register(String verifyCode, String agentPhone, String modular, String phone, int deviceType, String deviceNumber, String trade, String addressVal) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", verifyCode);
        params.put("invitePhone", agentPhone);
        params.put("moudle", modular);
        params.put("phone", phone);
        params.put("type", deviceType);
        params.put("modelType", deviceNumber);
        params.put("professionVal", trade);
        params.put("jobIntention", addressVal);
        params.put("registId", JPushInterface.getRegistrationID(this));
        OkHttpUtilsPost.postByAction("account/register.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData result, String response) {
                super.onSuccess(result, response);
                LogUtil.info("======regist", "success");
                ToastUtils.show(context, "注册成功");
                hideSoftInput();
                // The full response is both parsed and cached raw; attestation is forced to 1
                // before saving, so the cache always records 1 after registration.
                UserLogins userLogin = JSONUtils.fromJson(response, UserLogins.class);
                userLogin.attestation = 1;
                application.mainUser = userLogin;
                UserCache.save(userLogin.phone, userLogin.token, userLogin.attestation, response);
                // A null registRP means no red-packet offer, so the flow goes straight to
                // MainActivity and closes this screen; otherwise the popup opens in its "before"
                // stage with the two image paths and the member id.
                if (userLogin.registRP == null) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showRegisterSuccessDialog(userLogin.registRP.beforeGetPicture, userLogin.registRP.afterGetPicture, "before", userLogin.mId);
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("======registFai", errCode + " " + errMsg);
                ToastUtils.show(context, errMsg);
            }
        });

    }


    /**
     * Closes the keyboard only when the window's soft input mode is not STATE_HIDDEN and some view
     * holds focus; with no focused view there is no window token, so nothing is done.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Logs in with phone and password; the password is embedded in a query-style string and
     * AES-encrypted before sending.
     */
    private void passwdLogin(String phone, String passWord) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceNum", "0");
        params.put("deviceType", 0);
        String password = null;
        try {
            password = "timestamp=1111111111&passwd=" + passWord;
            password = AesCrypto.getInstance().encrypt(password);
            params.put("passwd", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("phone", phone);
        params.put("registId", JPushInterface.getRegistrationID(this));
        // HashMap.put replaces the earlier deviceType of 0, so the request carries 2.
        params.put("deviceType", 2);

        OkHttpUtilsPost.postByAction("account/passwdLogin.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData result, String response) {
                super.onSuccess(result, response);
                LogUtil.info("======login", "success");
                UserLogins userLogin = JSONUtils.fromJson(response, UserLogins.class);
                userLogin.attestation = 1;
                application.mainUser = userLogin;
                UserCache.save(userLogin.phone, userLogin.token, userLogin.attestation, response);
                // Uses the same post-login routing as register: MainActivity when there is no
                // red-packet offer, otherwise the "before" popup.
                if (userLogin.registRP == null) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showRegisterSuccessDialog(userLogin.registRP.beforeGetPicture, userLogin.registRP.afterGetPicture, "before", userLogin.mId);
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                // Any login failure sends the user to LoginActivity without closing this screen.
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

    }

    /**
     * Requests an SMS code, sending the typed captcha answer as resultNum together with the phone
     * and the purpose string.
     */
    private void sendVerifyCode(String phone, String type, String resultNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("type", type);
        params.put("resultNum", resultNum);
        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData result, String response) {
                super.onSuccess(result, response);
                // Only a successful request starts the countdown and greys out the button; on
                // failure the button keeps its state so the user can retry.
                countDownTimer.start();
                setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                Log.i("========33333", errCode);
                ToastUtils.show(context, errMsg);
            }
        });

    }


    /**
     * Fetches a new captcha with an empty body. The response's chief, end and symbol fields are
     * decrypted and drawn in the order chief, symbol, end.
     */
    private void loadImageCode() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtilsPost.postByAction("imageVerCodeCtr/getImageVerificationCode.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData result, String response) {
                super.onSuccess(result, response);
                ImageCodeInfo imageCodeInfo = JSONUtils.fromJson(response, ImageCodeInfo.class);
                // If any decryption or drawing step throws, the old image stays on screen while
                // the captcha fields may already hold the newer values.
                try {
                    // Clears the previous answer so that a stale answer is not sent against the
                    // new captcha.
                    id_register_image_code_et.setText("");
                    captchaChief = AesCrypto.getInstance().decrypt(imageCodeInfo.chief);
                    captchaEnd = AesCrypto.getInstance().decrypt(imageCodeInfo.end);
                    captchaSymbol = AesCrypto.getInstance().decrypt(imageCodeInfo.symbol);
                    String[] captchaWords = new String[]{captchaChief, captchaSymbol , captchaEnd};
                    captchaGenerator.setWords(captchaWords);
                    Bitmap captchaBitmap = captchaGenerator.generateImage();
                    image.setImageBitmap(captchaBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                ToastUtils.show(context, errMsg);
            }
        });

    }


    /**
     * The order matters: the layout must be set before ButterKnife.bind so the views exist, and
     * captchaGenerator must be assigned before loadImageCode, whose callback draws with it.
     */
    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_register_layout);
        ButterKnife.bind(this);
        captchaGenerator = CaptchaImage.getInstance();
        loadImageCode();
        // The total duration and tick interval both come from AppConfig; the timer is not started
        // here.
        countDownTimer = new VerifyCodeTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
        new ChooseIndustyActivity().setSelectionListener(industryChooseListener);
        initAddressWheel();
        // The address data is loaded after the wheel is created, because loadAddressData writes
        // into addressWheel.
        loadAddressData();
    }

    @Override
    public void bindListener() {
        id_regist_iv.setOnClickListener(this);
        id_register_pwd_eye_bt.setOnClickListener(this);
        idLoginNoPswTv.setOnClickListener(this);
        id_register_image_code_tv.setOnClickListener(this);
        idMyAreaRl.setOnClickListener(this);
        idMyIndustryRl.setOnClickListener(this);
        // The watchers must exist before the addTextChangedListener calls below, which would
        // otherwise receive null fields.
        initTextWatchers();

        idRegisterUsernameEt.addTextChangedListener(usernameWatcher);
        idRegisterPwdEt.addTextChangedListener(passwordWatcher);
        idRegisterUsernameTooEt.addTextChangedListener(invitePhoneWatcher);

        // throttleFirst passes the first tap and drops further taps for 3000 ms. For example, taps
        // at 0 s, 1 s and 3.5 s let through only the first and the last, which limits repeated
        // registration posts.
        RxView.clicks(idRegisterTv).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {

                if (TextUtils.isEmpty(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入手机号");
                } else if (TextUtils.isEmpty(idRegisterVerifyCodeEt.getText().toString())) {
                    showShortToast("请输入验证码");
                } else if (idRegisterVerifyCodeEt.getText().toString().length() != 6) {
                    showShortToast("请输入6位数字验证码");
                } else {
                    String regCode = TextUtils.isEmpty(idRegisterVerifyCodeEt.getText().toString()) ? "" : idRegisterVerifyCodeEt.getText().toString();
                    String brand = android.os.Build.BRAND;
                    String model = android.os.Build.MODEL;
                    register(regCode, idRegisterUsernameTooEt.getText().toString(), "register", idRegisterUsernameEt.getText().toString(), 1, brand + " " + model, industryId, selectedAddress);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        // The send-code clicks are throttled to one per 5000 ms. The view only delivers taps while
        // clickable, which the phone watcher and VerifyCodeTimer switch on and off.
        RxView.clicks(idRegisterCodeEt).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                // Reads the phone and captcha answer at tap time, so the values sent are the ones
                // present at that moment, not those from when the button became enabled.
                sendVerifyCode(idRegisterUsernameEt.getText().toString(), "register", id_register_image_code_et.getText().toString());
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });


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

    /**
     * Drives the send-code button during the wait. Each tick shows whole seconds left by integer
     * division, e.g. 59500 ms shows "59秒"; when it finishes, the button shows a retry label and is
     * re-enabled.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            idRegisterCodeEt.setText("重新验证");
            setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reasserting non-clickable on every tick undoes a re-enable from the phone watcher
            // within one interval, so the countdown keeps the button locked.
            idRegisterCodeEt.setClickable(false);
            idRegisterCodeEt.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initTextWatchers() {
        usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For an empty field the button is greyed and disabled; a valid phone enables it;
                // an invalid one disables it. The error toast appears only at exactly 11
                // characters, so partial numbers while typing do not trigger it.
                if (s.toString().length() > 0) {
                    if (PhoneUtils.isValidPhone(s.toString())) {
                        setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
                    } else {
                        if (s.toString().length() == 11) {
                            ToastUtils.show(context, "手机号码输入有误！");
                        }
                        setCodeButtonState(false, R.color.white_f7, getResources().getColor(R.color.home_activity_text));
                    }
                } else {
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                }
            }
        };


        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idRegisterPwdEt.getText().toString();
                String password = idRegisterPwdEt.getText().toString();
                // When the filter changes the text, setText runs this watcher again; that repeat
                // stops once the text already equals its filtered form, and the cursor is moved to
                // the end of the filtered text.
                String afterFilter = InputFilterUtils.filter(password.toString());
                if (!password.equals(afterFilter)) {
                    idRegisterPwdEt.setText(afterFilter);
                    idRegisterPwdEt.setSelection(afterFilter.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {

                }
            }
        };

        invitePhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

    }

    /**
     * colorId is a background resource id, and callers pass either a color or a drawable; color is
     * an already resolved color value, not a resource id.
     */
    private void setCodeButtonState(boolean isSelectable, int colorId, int color) {
        idRegisterCodeEt.setClickable(isSelectable);
        idRegisterCodeEt.setBackgroundResource(colorId);
        idRegisterCodeEt.setTextColor(color);
    }


    // "before" shows the red packet offer, "after" shows the amount received
    public void showRegisterSuccessDialog(String beforePath, String afterPath, String type, String mId) {

        // Builds a full-screen, focusable popup centered over the root layout; the null background
        // leaves the inflated layout to supply all visuals.
        PopupWindow popupWindow = new PopupWindow();
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.dialog_put_regist_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        popupWindow.update();
        ImageView registIv = (ImageView) contentView.findViewById(R.id.id_pop_regist_iv);
        ImageView closeIv = (ImageView) contentView.findViewById(R.id.id_pop_regist_finish_iv);
        final ImageView okIv = (ImageView) contentView.findViewById(R.id.id_pop_regist_ok_iv);
        final TextView moneyTv = (TextView) contentView.findViewById(R.id.id_pop_regist_money_tv);

        // In the "before" stage the money text is hidden, and the OK button appears only once the
        // image load ends, whether it loaded or fell back to the error drawable.
        if (type.equals("before")) {
            moneyTv.setVisibility(View.GONE);
            Glide.with(context)
                    .load(beforePath)
                    .fitCenter()
                    .error(R.drawable.regist_diago_one)
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            okIv.setVisibility(View.VISIBLE);
                            okIv.setImageResource(R.drawable.pop_ok);

                            // Returning false lets Glide continue with its normal handling, so the
                            // error or loaded image is still set into registIv.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            okIv.setVisibility(View.VISIBLE);
                            okIv.setImageResource(R.drawable.pop_ok);
                            return false;
                        }
                    })
                    .into(registIv);


        } else if (type.equals("after")) {
            Glide.with(context)
                    .load(afterPath)
                    .fitCenter()
                    .error(R.drawable.regist_diago_two)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // rewardMoney is printed with Java's double formatting, so 1.5 shows
                            // as "1.5" and 2 shows as "2.0".
                            moneyTv.setText("恭喜您获得了" + rewardMoney + "元");
                            moneyTv.setVisibility(View.VISIBLE);
                            okIv.setVisibility(View.VISIBLE);
                            okIv.setImageResource(R.drawable.pop_ok_two);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            moneyTv.setText("恭喜您获得了" + rewardMoney + "元");
                            moneyTv.setVisibility(View.VISIBLE);
                            okIv.setVisibility(View.VISIBLE);
                            okIv.setImageResource(R.drawable.pop_ok_two);
                            return false;
                        }
                    })
                    .into(registIv);
        }


        // Closing at either stage dismisses the popup, posts an EventMessage with a fixed code and
        // closes this screen.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                EventBus.post(new EventMessage(7829367));
                finish();
            }
        });


        okIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (type.equals("before")) {
                    // In the "before" stage OK claims the packet with isRegist 1; mId is parsed
                    // here, so a non-numeric id throws NumberFormatException before any request is
                    // made.
                    fetchRedPacket(beforePath, afterPath, 1, Integer.parseInt(mId));
                } else if (type.equals("after")) {
                    // In the "after" stage OK opens the wallet with type "main" and closes this
                    // screen.
                    Intent intent = new Intent(context, MyWalletActivity.class);
                    intent.putExtra("type", "main");
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Claims the registration red packet through the encrypted post variant. On success it reads
     * money and reopens the popup in its "after" stage; a failure is only logged and leaves the
     * user with no popup.
     */
    private void fetchRedPacket(final String beforePath, final String afterPath, int isRegist, final int mId) {
        Map<String, Object> params = new HashMap<>();
        params.put("isRegist", isRegist);
        params.put("mId", mId);
        OkHttpUtilsPost.postEncryByAction("rp/getRP.api", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData result, String response) {
                super.onSuccess(result, response);
                LogUtil.info("========package", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a numeric money field throws JSONException, so the
                    // "after" popup is never shown and rewardMoney keeps its old value.
                    rewardMoney = jsonObject.getDouble("money");
                    // mId is turned back into a string because the popup takes it as a String,
                    // even though the "after" stage never parses it again.
                    showRegisterSuccessDialog(beforePath, afterPath, "after", String.valueOf(mId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                super.onFail(errMsg, errCode);
                LogUtil.info("========packageFai", errCode + " " + errMsg);
            }
        });
    }


}
