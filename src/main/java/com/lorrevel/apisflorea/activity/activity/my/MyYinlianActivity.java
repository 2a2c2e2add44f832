/*
 * Creates or edits the user's bank-card account. When the "type" extra is anything other than
 * "请添加银行卡", initWidget parses the "json" extra into AccountInfo records, keeps those of type 2 and
 * fills the form from the first; otherwise the form starts empty. A phone TextWatcher and
 * VerifyCodeTimer together set the state of the verification-code button, and tapping it requests
 * a code for the entered number. Save checks the fields in order, then posts either an add request
 * with account type 2 or an update request with accountId, chosen by the same extra; both close
 * the screen on success.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.AccountInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡账户
 */
public class MyYinlianActivity extends BaseActivity {
    /**银行名称*/
    @BindView(R.id.id_my_bank_tv)
    TextView idMyBankTv;
    /**账号*/
    @BindView(R.id.id_my_hao_tv)
    EditText idMyHaoTv;
    /**姓名*/
    @BindView(R.id.id_my_name_tv)
    EditText idMyNameTv;
    /**电话*/
    @BindView(R.id.id_my_phone_tv)
    EditText idMyPhoneTv;
    /**获取验证码*/
    @BindView(R.id.id_my_code_tv)
    TextView idMyCodeTv;
    /**输入验证码*/
    @BindView(R.id.id_my_code_content_tv)
    EditText idMyCodeContentTv;
    /**保存*/
    @BindView(R.id.id_my_bank_save_tv)
    TextView idMyBankSaveTv;
    /**
     * Built by initPhoneWatcher, which bindListener calls just before attaching it to the phone
     * field.
     */
    private TextWatcher phoneWatcher;
    /**
     * accountType holds the "type" extra. The literal "请添加银行卡" selects add mode in both initWidget
     * and the save handler.
     */
    private String accountJson, accountType;
    /**
     * Record id sent by updateAccount; it is 0 when the "id" extra is missing.
     */
    private int accountId;
    private ArrayList<AccountInfo> accounts = new ArrayList<>();
    private ArrayList<AccountInfo> bankAccounts = new ArrayList<>();
    /**
     * Bank identifier sent with both add and update. It starts from the first type-2 account and
     * is replaced when bankPickListener reports a pick.
     */
    private int bankType;
    /**
     * Created in initWidget and cancelled in onDestroy, so its callbacks stop writing to views
     * once the activity is gone.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_yinlian));
        setContentLayout(R.layout.activity_my_yinlian_layout);
        ButterKnife.bind(this);
        // Registers bankPickListener through setBankSelectListener. bankType and the bank label
        // change only when onBankSelected is invoked.
        MyBankActivity myBankActivity = new MyBankActivity();
        myBankActivity.setBankSelectListener(bankPickListener);
        // Both durations come from AppConfig in milliseconds; onTick turns the remaining time into
        // whole seconds.
        countDownTimer = new VerifyCodeTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
        accountType = getIntent().getStringExtra("type");
        if (!"请添加银行卡".equals(accountType)) {
            accountJson = getIntent().getStringExtra("json");
            accountId = getIntent().getIntExtra("id", 0);
            // A null "json" extra leaves accounts as the empty list it started as, so the loop
            // below adds nothing.
            if (accountJson != null) accounts = ClientApplication.dealData(accountJson, AccountInfo.class);
            // Keeps only entries of type 2. For example, types [1, 2, 2] put two accounts in
            // bankAccounts, and the first of them fills the form.
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).type == 2) {
                    bankAccounts.add(accounts.get(i));
                }
            }
            // Without a type-2 entry in the json the fields stay empty.
            if (!bankAccounts.isEmpty()) {
                bankType = bankAccounts.get(0).bankType;
                idMyBankTv.setText(bankAccounts.get(0).bankName);
                idMyHaoTv.setText(bankAccounts.get(0).account);
                idMyNameTv.setText(bankAccounts.get(0).name);
                idMyPhoneTv.setText(bankAccounts.get(0).phone);
            }
            // If the pre-filled number already passes PhoneUtils.isValidPhone, the code button is
            // enabled right away and the user can request a code without retyping.
            if (PhoneUtils.isValidPhone(idMyPhoneTv.getText().toString())) {
                setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
            }
        }
    }

    @Override
    public void bindListener() {
        idMyBankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MyBankActivity.class));
            }
        });
        initPhoneWatcher();
        idMyPhoneTv.addTextChangedListener(phoneWatcher);
        idMyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or invalid number makes the tap do nothing. A valid one starts the
                // countdown, greys the button and requests a code with type "verify", the same
                // value later sent as moudle on save.
                if (PhoneUtils.isValidPhone(idMyPhoneTv.getText().toString())) {
                    countDownTimer.start();
                    setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
                    requestVerifyCode(idMyPhoneTv.getText().toString(), "verify");
                }
            }
        });
        idMyBankSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, which shows a toast and, for
                // the input fields, focuses that field. Bank text equal to "银行卡" is rejected along
                // with blank text.
                if (CommonUtil.isEmpty(idMyBankTv.getText().toString().trim()) || idMyBankTv.getText().toString().equals("银行卡")) {
                    CommonUtil.showToast(context, "银行卡不能为空");
                } else if (CommonUtil.isEmpty(idMyHaoTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "账号不能为空");
                    idMyHaoTv.requestFocus();
                } else if (CommonUtil.isEmpty(idMyNameTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "姓名不能为空");
                    idMyNameTv.requestFocus();
                } else if (CommonUtil.isEmpty(idMyPhoneTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "电话不能为空");
                    idMyPhoneTv.requestFocus();
                } else if (CommonUtil.isEmpty(idMyCodeContentTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "验证码不能为空");
                    idMyCodeContentTv.requestFocus();
                } else if ("请添加银行卡".equals(accountType)) {
                    addAccount(idMyHaoTv.getText().toString(), bankType, idMyCodeContentTv.getText().toString(), "verify", idMyNameTv.getText().toString(), idMyPhoneTv.getText().toString(), 2);
                } else {
                    updateAccount(idMyHaoTv.getText().toString(), bankType, idMyCodeContentTv.getText().toString(), "verify", idMyNameTv.getText().toString(), idMyPhoneTv.getText().toString(), accountId);
                }
            }
        });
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

    /**
     * Stores the picked bank id and shows its name, so the next save sends this bankType.
     */
    private MyBankActivity.BankSelectListener bankPickListener = new MyBankActivity.BankSelectListener() {
        @Override
        public void onBankSelected(int id, String bankName) {
            bankType = id;
            idMyBankTv.setText(bankName);
        }
    };

    // 新增银行卡账户
    private void addAccount(String account, int bankType, String code, String moudle, String name, String phone, int AccoutType) {
        // parseInt throws NumberFormatException if mId is not numeric.
        int mId = Integer.parseInt(application.mainUser.mId);
        Map<String, Object> param = new HashMap<>();
        param.put("mId", mId);
        param.put("account", account);
        param.put("bankType", bankType);
        param.put("code", code);
        param.put("moudle", moudle);
        param.put("name", name);
        param.put("phone", phone);
        // AccoutType is 2 when called from the save handler, the same type initWidget uses to pick
        // out bank accounts.
        param.put("type", AccoutType);
        OkHttpUtilsPost.postByAction("account/addMyAccountData.app", param, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData resData, String apiData) {
                super.onSuccess(resData, apiData);
                LogUtil.info("=========addAccount", apiData);
                CommonUtil.showToast(context, "保存成功");
                // On success a toast is shown and the form closes. On failure the server message
                // is shown and the form stays open for another try.
                finish();
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========addAccount", code + " " + msg);
                CommonUtil.showToast(context, msg);
            }
        });

    }

    // 修改已有银行卡账户，id 为要修改的账户 ID
    private void updateAccount(String account, int bankType, String code, String moudle, String name, String phone, int id) {
        Map<String, Object> param = new HashMap<>();
        // The update finds the record by id and sends neither mId nor type, unlike addAccount.
        param.put("id", id);
        param.put("account", account);
        param.put("bankType", bankType);
        param.put("code", code);
        param.put("moudle", moudle);
        param.put("name", name);
        param.put("phone", phone);
        OkHttpUtilsPost.postByAction("account/updateMyAccountData.app", param, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData resData, String apiData) {
                super.onSuccess(resData, apiData);
                LogUtil.info("=========addAccount", apiData);
                CommonUtil.showToast(context, "保存成功");
                finish();
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========addAccount", code + " " + msg);
                CommonUtil.showToast(context, msg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before initWidget created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * solidId goes to setBackgroundResource, so callers pass either a color or a drawable resource
     * id. textColor is an already resolved color int, not a resource id.
     */
    private void setCodeButtonState(boolean isEnable, int solidId, int textColor) {
        idMyCodeTv.setClickable(isEnable);
        idMyCodeTv.setBackgroundResource(solidId);
        idMyCodeTv.setTextColor(textColor);
    }

    private void initPhoneWatcher() {
        phoneWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three states follow. An empty field gives a grey, disabled button and a valid
                // number enables it. A non-empty but invalid number disables it, and a toast
                // appears only when the text is exactly 11 characters long.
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

    /**
     * Counts down from COUNTDOWN_TOTAL_MS. onTick keeps the code button unclickable and shows the
     * seconds left; onFinish relabels it "重新验证" and enables it again.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            idMyCodeTv.setText("重新验证");
            setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            idMyCodeTv.setClickable(false);
            // Integer division drops the fraction, so 59800 ms left shows "59秒".
            idMyCodeTv.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    private void requestVerifyCode(String phoneNum, String type) {
        Map<String, Object> param = new HashMap<>();
        param.put("phoneNum", phoneNum);
        param.put("type", type);
        // The countdown started before this request keeps running whether the request succeeds or
        // fails. Only a failure shows anything, the server message in a toast.
        OkHttpUtilsPost.postByAction("verification/getVerificationCode.app", param, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData resData, String apiData) {
                super.onSuccess(resData, apiData);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                Log.i("========33333", code + " " + msg);
                ToastUtils.showToast(context, msg);
            }
        });

    }
}
