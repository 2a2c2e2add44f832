/*
 * Runs a quick sign-up form where the user gives a name, phone number, captcha answer and SMS
 * code, picks a sex and an address, and submits them in one POST. On setup it fetches encrypted
 * captcha words, decrypts them with AesCrypto and has CaptchaImage draw them; tapping the captcha
 * row fetches a new set. Edits to the phone field enable or disable the send-code button, and a
 * tap with a valid number starts CodeCountDownTimer and requests an SMS code. The sex dialog and
 * address wheel fill the sex and address fields that submitRapidInduction sends, and a successful
 * submit shows a full-screen popup whose OK button closes the screen.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.lorrevel.apisflorea.wheelview.model.AddressDtailsEntity;
import com.lorrevel.apisflorea.wheelview.model.AddressModel;
import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;
import com.lorrevel.apisflorea.wheelview.utils.Utils;
import com.lorrevel.apisflorea.wheelview.view.ChooseAddressWheel;
import com.lorrevel.apisflorea.wheelview.view.listener.OnAddressChangeListener;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

public class HomeRapidInductionActivity extends BaseActivity implements OnAddressChangeListener {
    /**
     * Drives the countdown label on the send-code button; created in initWidget and cancelled in
     * onDestroy so its ticks stop touching views once the screen is gone.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Built by initPhoneWatcher just before bindListener attaches it to the phone field, so it is
     * never attached while null.
     */
    private TextWatcher phoneWatcher;
    @BindView(R.id.id_my_attestation_tv)
    TextView idMyAttestationTv;
    @BindView(R.id.id_my_attestation_name_et)
    EditText idMyAttestationNameEt;
    @BindView(R.id.id_my_image_tv)
    TextView idMyImageTv;
    @BindView(R.id.id_register_image_code_et)
    EditText id_register_image_code_et;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.id_register_image_code_tv)
    LinearLayout idRegisterImageCodeTv;
    @BindView(R.id.id_my_phone_tv)
    TextView idMyPhoneTv;
    @BindView(R.id.id_register_username_et)
    EditText idRegisterUsernameEt;
    /**
     * Acts as the tappable send-code button; its text, background, text colour and clickability
     * are switched by setCodeButtonState, the phone watcher and the countdown.
     */
    @BindView(R.id.id_register_code_et)
    TextView idRegisterCodeEt;
    @BindView(R.id.id_my_code_et)
    EditText idMyCodeEt;
    @BindView(R.id.id_my_code_ll)
    LinearLayout idMyCodeLl;
    @BindView(R.id.id_my_attestation_sex_et)
    TextView id_my_attestation_sex_et;
    @BindView(R.id.id_my_sex_ll)
    LinearLayout idMySexLl;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.id_my_adress)
    TextView id_my_adress;
    @BindView(R.id.id_my_attestation_picture_iv_)
    ImageView idMyAttestationPictureIv;
    @BindView(R.id.id_my_choose_city_rl)
    RelativeLayout idMyChooseCityRl;
    @BindView(R.id.id_my_atonce_bt)
    Button idMyAtonceBt;
    @BindView(R.id.sc)
    UserDefineScrollView sc;
    @BindView(R.id.rl_setting)
    LinearLayout rlSetting;
    /**
     * Shared renderer from CaptchaImage.getInstance(); each successful loadImageCode hands it
     * three decrypted words and takes back a bitmap.
     */
    private CaptchaImage captchaMaker;
    /**
     * The three decrypted captcha parts from the latest fetch, passed to the renderer in the order
     * chief, symbol, end.
     */
    private String imageCodeSymbol;
    private String imageCodeChief;
    private String imageCodeEnd;
    /**
     * Selected item in the sex dialog, 0 or 1; it is updated as soon as an item is tapped, even if
     * the dialog is then cancelled, and it preselects that item the next time the dialog opens.
     */
    private int sexIndex = 0;
    /**
     * Empty until the wheel reports a choice through onAddressChange; submitRapidInduction sends
     * whatever it holds.
     */
    private String address = "";
    /**
     * Set only by the sex dialog's confirm button, to one of its two labels; empty if the user
     * never confirms.
     */
    private String sex = "";
    /**
     * Created in initAddressPicker; loadAddressData must run after it because it fills this wheel
     * with province data.
     */
    private ChooseAddressWheel addressWheel = null;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_register_image_code_tv:
                loadImageCode();
                break;
            case R.id.id_register_code_et:
                // The countdown starts and the button greys out before the request goes out, so
                // the button stays locked until the timer finishes whether or not the request
                // succeeds.
                if (PhoneUtils.isValidPhone(idRegisterUsernameEt.getText().toString())) {
                    codeTimer.start();
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                    // The typed captcha answer is sent as resultNum with request type enroll; it
                    // is not compared with the decrypted words here.
                    requestVerificationCode(idRegisterUsernameEt.getText().toString(), "enroll", id_register_image_code_et.getText().toString());
                }
                break;
            case R.id.id_my_sex_ll:
                showSexDialog();
                break;
            case R.id.id_my_choose_city_rl:
                // Hides the soft keyboard, then shows the wheel anchored on the rl_setting root
                // view.
                Utils.hideKeyBoard(this);
              addressWheel.show(findViewById(R.id.rl_setting));
                break;
            case R.id.id_my_atonce_bt:
                // Checks run in order (name, phone present, phone format, code present, code
                // length) and stop at the first failure with a toast, so each later check can
                // assume the earlier ones passed.
                if (CommonUtil.isEmpty(idMyAttestationNameEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "姓名不能为空");
                    idMyAttestationNameEt.requestFocus();
                    return;
                }

                if (CommonUtil.isEmpty(idRegisterUsernameEt.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入电话号码");
                    idRegisterUsernameEt.requestFocus();
                    return;
                }
                if (!PhoneUtils.isValidPhone(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(idMyCodeEt.getText().toString())) {
                    showShortToast("请输入验证码");
                    return;
                }
                // Only the length is checked: '12345' stops here, while '123456' goes on to
                // submit.
                if (idMyCodeEt.getText().toString().length() != 6) {
                    showShortToast("请输入6位数字验证码");
                    return;
                }

                // Name and phone are sent as typed, without the trim used in the emptiness checks;
                // sex and address are read from fields inside submitRapidInduction.
                submitRapidInduction(idMyCodeEt.getText().toString(), "enroll",idMyAttestationNameEt.getText().toString(),idRegisterUsernameEt.getText().toString());
                break;
        }
    }

    /**
     * Posts the SMS code, module, name and phone from its arguments, plus sex and address from
     * fields, to jobInfoAppCtr/addQuickData.app. A progress dialog covers the request from onStart
     * until either callback dismisses it; success opens the confirmation popup and failure toasts
     * the server's message.
     */
    private void submitRapidInduction(String  code,String moudle,String name,String phone) {
        Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("code", code);
        postParams.put("moudle", moudle);
        postParams.put("name", name);
        postParams.put("phone", phone);
        postParams.put("sex", sex);
        postParams.put("address", address);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/addQuickData.app", postParams, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(HomeRapidInductionActivity.this);
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String responseResult) {
                super.onSuccess(responseData, responseResult);
                application.dismissProgressDialog();
                LogUtil.info("============rapidInduction", responseResult);
                showSuccessDialog();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                application.dismissProgressDialog();
                LogUtil.info("=======rapidInduction_Fai", errorCode);
                CommonUtil.showToast(context, errorMsg);
            }
        });
    }

    /**
     * 成功提示dialog
     */
    private void showSuccessDialog() {
        final PopupWindow window = new PopupWindow(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_success_layout, null);
        window.setContentView(layout);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Translucent dark backdrop: the colour starts as 0xB0000000 in ARGB, then setAlpha(100)
        // of 255 replaces its alpha, so the form behind the full-screen popup stays faintly
        // visible.
        ColorDrawable colorDrawable = new ColorDrawable(0xB0000000);
        colorDrawable.setAlpha(100);
        window.setBackgroundDrawable(colorDrawable);
        // Focusable so the popup takes input focus away from the form underneath while it is
        // shown.
        window.setFocusable(true);
        window.showAtLocation((View) findViewById(R.id.rl_setting), Gravity.CENTER, 0, 0);
        window.update();
        TextView tvOK = (TextView) layout.findViewById(R.id.id_tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup before finishing, so it is not left attached to a finishing
                // activity.
                window.dismiss();
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_baoming));
        setContentLayout   (R.layout.activity_home_rapid_induction_layout);
        ButterKnife.bind(this);
        captchaMaker = CaptchaImage.getInstance();
        loadImageCode();
        // Total and tick lengths come from AppConfig; onTick turns the remaining milliseconds into
        // whole seconds for the label.
        codeTimer = new CodeCountDownTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
        initAddressPicker();
        loadAddressData();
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
    public void bindListener() {
        idRegisterImageCodeTv.setOnClickListener(this);
        idRegisterCodeEt.setOnClickListener(this);
        idMySexLl.setOnClickListener(this);
        idMyChooseCityRl   .setOnClickListener(this);
        idMyAtonceBt.setOnClickListener(this);
        initPhoneWatcher();
        idRegisterUsernameEt.addTextChangedListener(phoneWatcher);
    }


   /**
    * Resets the send-code button after every edit. Empty text greys it out with the grey back
    * drawable, a valid number enables it in the tab colour, and anything else disables it, with a
    * warning toast once the text is exactly 11 characters. For example, the 11th digit of an
    * invalid number shows the toast, while 10 digits only keep the button disabled.
    */
   private void initPhoneWatcher () {
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (PhoneUtils.isValidPhone(s.toString())) {
                        setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
                    } else {
                        if (s.toString().length() == 11) {
                            ToastUtils.showToast(context, "手机号码输入有误！");
                        }
                        setCodeButtonState(false, R.color.white_f7, getResources().getColor(R.color.home_activity_text));
                    }
                } else {
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The timer can be null if setup never reached initWidget; a running countdown is
        // cancelled so onTick and onFinish do not touch views after destruction.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initAddressPicker() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);

    }

    /**
     * Reads the bundled address.txt through Utils.readAssert, parses it into AddressModel, and
     * hands the province list plus the default province, city and area to the wheel. It returns
     * quietly if the model, its Result or the province list is missing, leaving the wheel without
     * data.
     */
    private void loadAddressData() {
        String addressModelStr = Utils.readAssert(HomeRapidInductionActivity.this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(addressModelStr, AddressModel.class);
        if (addressModel == null) {
            return;
        }
        AddressDtailsEntity addressModelResult = addressModel.Result;
        if (addressModelResult == null) {
            return;
        }
        if (addressModelResult != null && addressModelResult.ProvinceItems != null) {
            if (addressModelResult.ProvinceItems != null && addressModelResult.ProvinceItems.Province != null) {
                addressWheel.setProvince(addressModelResult.ProvinceItems.Province);
             addressWheel.defaultValue(addressModelResult.Province, addressModelResult.City, addressModelResult.Area);
            }
        }
    }

    @Override
    public void onAddressChange(String province, String city, String area) {
        // Joins the three parts with single spaces: province A, city B and area C give 'A B C',
        // which is shown on screen and later submitted as is.
        address = province + " " + city + " " + area;
        id_my_adress.setText(address);
        LogUtil.info("=======address", address);
    }

    /**
     * Inner class so its callbacks can reach the activity's send-code button: each tick shows the
     * seconds left, and finishing sets a retry label and re-enables the button in the tab colour.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            idRegisterCodeEt.setText("重新验证");
            setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            idRegisterCodeEt.setClickable(false);
            // Integer division truncates, so 59999 ms left shows as 59 seconds.
            idRegisterCodeEt.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    private void showSexDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        final String[] array = {"男", "女"};
        builder.setSingleChoiceItems(array, sexIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sexIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both the label and the submitted value follow sexIndex: 0 gives the first item,
                // and any other index gives the second.
                id_my_attestation_sex_et.setText(array[sexIndex]);
                if (sexIndex == 0) {
                    sex = "男";
                } else {
                    sex = "女";
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * bg goes to setBackgroundResource, so either a colour or a drawable resource id works;
     * textColor must be an already resolved colour value, not a resource id.
     */
    private void setCodeButtonState(boolean clickable, int bg, int textColor) {
        idRegisterCodeEt.setClickable(clickable);
        idRegisterCodeEt.setBackgroundResource(bg);
        idRegisterCodeEt.setTextColor(textColor);
    }

    /**
     * Fetches a fresh captcha with an empty POST body, AES-decrypts the response's chief, end and
     * symbol fields, and draws them in the order chief, symbol, end. The answer field is cleared
     * first, so it is empty even when decryption fails, and any exception in that block, including
     * a null parsed response, ends in a retry toast instead of a crash.
     */
    private void loadImageCode() {
        HashMap<String, Object> params = new HashMap<>();
        OkHttpUtilsPost.postByAction("imageVerCodeCtr/getImageVerificationCode.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(BaseResponseData responseData, String responseResult) {
                super.onSuccess(responseData, responseResult);
                ImageCodeInfo info = JSONUtils.fromJson(responseResult, ImageCodeInfo.class);
                try {
                    id_register_image_code_et.setText("");
                    imageCodeChief = AesCrypto.getInstance().decrypt(info.chief);
                    imageCodeEnd = AesCrypto.getInstance().decrypt(info.end);
                    imageCodeSymbol = AesCrypto.getInstance().decrypt(info.symbol);
                    String[] words = new String[]{imageCodeChief, imageCodeSymbol, imageCodeEnd};
                    captchaMaker.setWords(words);
                    Bitmap image = captchaMaker.generateImage();
                    HomeRapidInductionActivity.this.image.setImageBitmap(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(HomeRapidInductionActivity.this.context, "图片验证码获取失败，请点击刷新");
                }
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                ToastUtils.showToast(HomeRapidInductionActivity.this.context, errorMsg);

            }
        });
    }

    /**
     * Posts phoneNum, type and resultNum to verification/getVerificationCode.app; success does
     * nothing beyond the base callback, and failure only toasts the server message, swallowing any
     * exception the toast throws.
     */
    private void requestVerificationCode(String phone, String type, String resultNum) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("phoneNum", phone);
        postParams.put("type", type);
        postParams.put("resultNum", resultNum);
        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", postParams, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String responseResult) {
                super.onSuccess(responseData, responseResult);

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                super.onFail(errorMsg, errorCode);
                try {
                    ToastUtils.showToast(HomeRapidInductionActivity.this.context, errorMsg);
                } catch (Exception e) {
                }
            }
        });
    }
}
