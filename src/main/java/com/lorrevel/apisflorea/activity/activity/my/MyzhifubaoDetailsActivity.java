/*
 * Lets the signed-in user withdraw part of their balance to a saved account of type 1, after
 * confirming with an SMS code sent to a phone number. Every onResume reloads the available balance
 * and the account list from the server. The list handler stores the raw JSON, counts the type-1
 * accounts and keeps the last one's id, name and phone; the withdraw click checks these before it
 * sends anything. The code button asks the server for an SMS, then starts CodeCountdownTimer,
 * which keeps the button disabled until onFinish re-enables it. A successful withdrawal opens
 * MyWalletActivity and closes this screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.config.AppConfig;
import com.lorrevel.apisflorea.model.AccountInfo;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.PhoneUtils;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyzhifubaoDetailsActivity extends BaseActivity{

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_my_zhifu_name_tv)
    TextView idMyZhifuNameTv;
    @BindView(R.id.id_my_zhifu_tv)
    TextView idMyZhifuTv;
    @BindView(R.id.id_my_account_zhifubo_ll)
    LinearLayout idMyAccountZhifuboLl;
    @BindView(R.id.id_my_tixian_money_tv)
    EditText idMyTixianMoneyTv;
    @BindView(R.id.id_my_tixian_money_yue_tv)
    TextView idMyTixianMoneyYueTv;
    @BindView(R.id.id_my_tixian_ok_tv)
    TextView idMyTixianOkTv;
    @BindView(R.id.id_register_username_et)
    TextView idRegisterUsernameEt;
    @BindView(R.id.id_register_verify_code_et)
    EditText id_register_verify_code_et;
    @BindView(R.id.id_register_code_et)
    TextView idRegisterCodeEt;
    @BindView(R.id.username_layout)
    RelativeLayout usernameLayout;
    /**
     * Replaced wholesale on each non-empty account response; only entries whose type is 1 affect
     * the screen.
     */
    private ArrayList<AccountInfo> accountList=new ArrayList<>();
    /**
     * Raw JSON of the latest account response; null until that response arrives, and the withdraw
     * click refuses null or "[]". It is also passed to MyzhifuboActivity when an account exists.
     */
    private String accountJson;
    /**
     * Id of the last type-1 account in the latest list, sent as "account" when withdrawing; stays
     * 0 until one is loaded.
     */
    private int accountId;
    /**
     * Parsed from the balance response and stays 0.0 until it arrives, so any positive amount
     * fails the balance check before then.
     */
    private double balance;
    private double withdrawMoney;
    /**
     * Count of type-1 accounts from the latest non-empty response; while it is 0 the withdraw
     * click stops with a toast.
     */
    private int alipayCount=0;
    /**
     * Created once in initWidget and started only after the server confirms the SMS request.
     */
    private CodeCountdownTimer codeTimer;

    @Override
    public void widgetClick(View v) {
        // Handles the two views that bindListener registers with this activity as click listener.
        switch (v.getId()){
            case R.id.id_my_account_zhifubo_ll:
                Intent intent=new Intent(context,MyzhifuboActivity.class);
                intent.putExtra("type",idMyZhifuTv.getText().toString());
                // The placeholder compared here is the text loadAccountData writes when no type-1
                // account exists, so in that case only "type" is sent; otherwise the JSON and id
                // go along so the next screen has the existing account.
                if (!idMyZhifuTv.getText().toString().equals("请添加支付宝")){
                    intent.putExtra("json",accountJson);
                    intent.putExtra("id",accountId);
                }
                startActivity(intent);
                break;
            case R.id.id_my_tixian_ok_tv:
                // Checks run in this order and the first failure toasts and stops; e.g. with
                // balance 50.0 and 80 entered, it stops at the balance check before the phone or
                // code is looked at.
                if (alipayCount == 0) {
                    CommonUtil.showToast(context, "请去添加支付宝账号!");
                    break;
                }
                if (CommonUtil.isEmpty(idMyTixianMoneyTv.getText().toString().trim())) {
                    CommonUtil.showToast(context, "请输入金额");
                    idMyTixianMoneyTv.requestFocus();
                    break;
                }
                // The field accepts only digits and a decimal point, with no sign, because of the
                // listener set in initWidget.
                try {
                    withdrawMoney = Double.parseDouble(idMyTixianMoneyTv.getText().toString());
                } catch (NumberFormatException e) {
                    CommonUtil.showToast(context, "请输入金额");
                    idMyTixianMoneyTv.requestFocus();
                    break;
                }
                if (withdrawMoney > balance) {
                    CommonUtil.showToast(context, "提现金额不能大于余额");
                    break;
                }
                // If a later load returned "[]", alipayCount keeps its earlier value, so this
                // check on the stored JSON is what blocks that case.
                if (accountJson == null || accountJson.equals("[]")) {
                    CommonUtil.showToast(context, "请去添加支付宝账号!");
                    break;
                }

                if (TextUtils.isEmpty(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入手机号");
                    break;
                }
                // Same PhoneUtils check that gates sending the SMS code.
                if (!PhoneUtils.isMobileNumber(idRegisterUsernameEt.getText().toString())) {
                    showShortToast("请输入正确手机号");
                    break;
                }
                if (TextUtils.isEmpty(id_register_verify_code_et.getText().toString())) {
                    showShortToast("请输入验证码");
                    break;
                }
                // Only the length of exactly 6 is checked here; the digits themselves are left to
                // the server.
                if (id_register_verify_code_et.getText().toString().length()!=6){
                    showShortToast("请输入6位数字验证码");
                    break;
                }
                // "cash_apply" matches the type used when requesting the SMS code, and is sent as
                // "moudle".
                requestWithdraw(withdrawMoney,id_register_verify_code_et.getText().toString(),"cash_apply",idRegisterUsernameEt.getText().toString());
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void sendVerificationCode(String phone, String type) {

        // mId is stored as a string on the application's user and sent as an int.
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);

        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phone);
        params.put("type", type);
        params.put("mId", mId);

        // The countdown starts only in onSuccess, so a failed request leaves the button enabled
        // for another try.
        OkHttpUtilsPost.postByAction("verification/getVerificationNotCodeByApp", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);

                codeTimer.start();
                // Disables and greys the button right away; onTick keeps it unclickable and
                // onFinish restores it.
                setCodeButtonState(false, R.drawable.btn_lin_grey_back, getResources().getColor(R.color.txt_gray));
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                try {
                    // Shows the returned msg string, and any exception from showing the toast is
                    // ignored.
                    ToastUtils.show(context, msg);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts mId, accountId and the amount (under "depoistMoney") to the deposit action; on success
     * it opens MyWalletActivity and finishes, and on failure it toasts the returned message.
     */
    private void submitDeposit(double money) {
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String,Object> map=new HashMap<>();
        map.put("mId",mId);
        map.put("accountId",accountId);
        map.put("depoistMoney",money);
        Log.i("=======id",accountId+" "+money);
        OkHttpUtilsPost.postByAction("depoist/addDepoistDataList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                LogUtil.info("========money", json);
                CommonUtil.showToast(context, "提现提交成功，请稍等!");
                startActivity(new Intent(context,MyWalletActivity.class));
                finish();

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========moneyFai", code+" "+msg);
                CommonUtil.showToast(context,msg);
            }
        });
    }

    /**
     * Sends the checked amount, SMS code, module and phone with accountId through
     * postEncryByAction; the other requests in this activity use postByAction.
     */
    private void requestWithdraw(double money,String code,String moudle,String phone) {
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String,Object> map=new HashMap<>();
        map.put("mId",mId);
        map.put("code",code);
        map.put("account",accountId);
        map.put("moudle",moudle);
        map.put("phone",phone);
        map.put("transactionMoney",money);
        OkHttpUtilsPost.postEncryByAction("tr/withdrawRequest.api", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                LogUtil.info("========money", json);
                CommonUtil.showToast(context, "提现提交成功，请稍等!");
                startActivity(new Intent(context,MyWalletActivity.class));
                // Finishing after opening the wallet removes this form from the back stack, so
                // Back does not lead back to a submitted form.
                finish();

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========moneyFai", code+" "+msg);
                try {
                    // Any exception from showing the failure toast is swallowed.
                    CommonUtil.showToast(context,msg);
                } catch (Exception e) {}
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_account));
        setContentLayout(R.layout.activity_my_zhifubao_details_layout);
        ButterKnife.bind(this);
        // Decimal flag plus DigitsKeyListener(false, true) allows digits with a decimal point and
        // no sign.
        idMyTixianMoneyTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        idMyTixianMoneyTv.setKeyListener(new DigitsKeyListener(false, true));
        // Prefills the phone from the signed-in user when one exists; the field can still be left
        // empty, which widgetClick rejects.
        if (ClientApplication.mainUser!=null){
            idRegisterUsernameEt.setText(ClientApplication.mainUser.phone);
        }
        // Duration and tick interval come from AppConfig; the one timer instance is restarted for
        // each successful SMS request.
        codeTimer = new CodeCountdownTimer(AppConfig.COUNTDOWN_TOTAL_MS, AppConfig.COUNTDOWN_INTERVAL_MS);
    }

    @Override
    public void bindListener() {
        idMyAccountZhifuboLl.setOnClickListener(this);
        idMyTixianOkTv.setOnClickListener(this);
        // The observer on the code view passes 5000 ms as its argument; onNext requests an SMS
        // only when the phone field holds a valid mobile number and does nothing otherwise.
        RxView.clicks(idRegisterCodeEt).throttleFirst(5000L,TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object value) {
                if (PhoneUtils.isMobileNumber(idRegisterUsernameEt.getText().toString()))
                    sendVerificationCode(idRegisterUsernameEt.getText().toString(), "cash_apply");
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
        // Binds the annotated fields again after the base class has been created.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so the screen picks up accounts edited in
        // MyzhifuboActivity; the two responses may arrive in either order.
        loadScoreBalance();
        loadAccountData();
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    private void loadAccountData() {
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String,Object> map=new HashMap<>();
        map.put("mId",mId);
        OkHttpUtilsPost.postByAction("account/queryMyAccountData.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                LogUtil.info("=========getAccount", json);
                accountJson=json;
                // For a non-empty list the count is reset and rebuilt, and the last type-1 entry
                // wins: for types 1, 2, 1 the count becomes 2 and the third entry's name, phone
                // and id are shown and kept.
                if (json!=null&&!json.equals("[]")){
                    accountList.clear();
                    alipayCount = 0;
                    accountList= ClientApplication.dealData(json,AccountInfo.class);
                    for (int i=0;i<accountList.size();i++){
                        if (accountList.get(i).type == 1) {
                            alipayCount++;
                            idMyZhifuNameTv.setText(accountList.get(i).name);
                            idMyZhifuTv.setText(accountList.get(i).phone);
                            accountId=accountList.get(i).id;
                        }
                    }
                    // Writes the placeholder text that widgetClick compares against.
                    if (alipayCount < 1) {
                        idMyZhifuNameTv.setText("支付宝");
                        idMyZhifuTv.setText("请添加支付宝");
                    }
                }else {
                    // alipayCount is not reset on this path; the check of accountJson in
                    // widgetClick covers it.
                    LogUtil.info("=========getAccountssss", json);
                    idMyZhifuNameTv.setText("支付宝");
                    idMyZhifuTv.setText("请添加支付宝");
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========getAccount", code+" "+msg);
                CommonUtil.showToast(context,msg);
            }
        });
    }
    private void loadScoreBalance(){
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String,Object> map=new HashMap<>();
        map.put("mId",mId);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String json) {
                super.onSuccess(data, json);
                LogUtil.info("========balancescore", json);
                if (json!=null){
                    BalancescoreInfo balancescore=JSONUtils.fromJson(json,BalancescoreInfo.class);
                    // balanceStr is shown as received and parsed into balance for the withdraw
                    // comparison.
                    idMyTixianMoneyYueTv.setText("可用余额"+balancescore.score.balanceStr+"元");
                    balance=Double.parseDouble(balancescore.score.balanceStr);
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========balancescoreFai", code+" "+msg);
            }
        });
    }

    /**
     * 设置验证码按钮的状态
     */
    private void setCodeButtonState(boolean clickable, int background, int textColor) {
        // Clickability, background and text color always change together, so the button never
        // looks enabled while it cannot be clicked.
        idRegisterCodeEt.setClickable(clickable);
        idRegisterCodeEt.setBackgroundResource(background);
        idRegisterCodeEt.setTextColor(textColor);
    }

    /**
     * 计时器
     */
    class CodeCountdownTimer extends CountDownTimer {
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Relabels and re-enables the button once the countdown ends, allowing another
            // request.
            idRegisterCodeEt.setText("重新验证");
            setCodeButtonState(true, R.color.white_f7, getResources().getColor(R.color.tab_on_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; e.g. 59999 ms left shows 59.
            idRegisterCodeEt.setClickable(false);
            idRegisterCodeEt.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
