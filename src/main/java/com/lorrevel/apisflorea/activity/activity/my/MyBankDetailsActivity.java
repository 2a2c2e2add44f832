/*
 * Withdrawal screen that shows the user's bank card and available balance and submits a withdrawal
 * amount. onResume calls loadBalance and loadAccount each time the screen returns, and these
 * refresh balance, bankJson, bankCount and accountId from the server. widgetClick reads those
 * fields to decide either to open MyYinlianActivity with the card data or to validate the amount
 * and send it through submitWithdraw. The fields are filled by asynchronous callbacks, so a click
 * before the responses arrive sees the defaults: bankCount 0, balance 0 and bankJson null. Every
 * request sends ClientApplication.mainUser.mId parsed as an integer.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.AccountInfo;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyBankDetailsActivity extends BaseActivity {
    @BindView(R.id.ivs)
    ImageView ivs;
    @BindView(R.id.id_my_bank_name_tv)
    TextView idMyBankNameTv;
    @BindView(R.id.id_my_bank_tv)
    TextView idMyBankTv;
    @BindView(R.id.id_my_account_yinlian_ll)
    LinearLayout idMyAccountYinlianLl;
    @BindView(R.id.id_my_tixian_money_tv)
    EditText idMyTixianMoneyTv;
    @BindView(R.id.id_my_tixian_money_yue_tv)
    TextView idMyTixianMoneyYueTv;
    @BindView(R.id.id_my_tixian_ok_tv)
    TextView idMyTixianOkTv;
    /**
     * Raw account response from loadAccount. It is passed to MyYinlianActivity and checked again
     * before submitting.
     */
    private String bankJson;
    /**
     * Parsed from the amount field on each withdraw click and sent as depoistMoney.
     */
    private double withdrawMoney;// 提现金额
    private ArrayList<AccountInfo> accountList = new ArrayList<>();
    /**
     * Number of type-2 accounts in the last loadAccount response. When it is zero, withdrawal is
     * blocked.
     */
    private int bankCount = 0;
    /**
     * Available balance parsed from getScoreBalance. Any withdrawal larger than this is refused
     * before a request is sent.
     */
    private double balance;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_account_yinlian_ll://银联卡区域
                Intent intentMyinlian = new Intent(context, MyYinlianActivity.class);
                // The bank label's current text is always passed as type. json and id are added
                // only when the label is not the placeholder that loadAccount sets when no card
                // exists.
                intentMyinlian.putExtra("type", idMyBankTv.getText().toString());
                if (!idMyBankTv.getText().toString().equals("请添加银行卡")) {
                    intentMyinlian.putExtra("json", bankJson);
                    intentMyinlian.putExtra("id", accountId);
                }
                startActivity(intentMyinlian);
                break;
            case R.id.id_my_tixian_ok_tv://提现
                if (bankCount == 0) {
                    CommonUtil.showToast(context, "请去添加银行卡账号!");
                } else {
                    if (CommonUtil.isEmpty(idMyTixianMoneyTv.getText().toString().trim())) {
                        CommonUtil.showToast(context, "请输入金额");
                        idMyTixianMoneyTv.requestFocus();
                    } else {
                        try {
                            withdrawMoney = Double.parseDouble(idMyTixianMoneyTv.getText().toString());
                        } catch (NumberFormatException e) {
                            CommonUtil.showToast(context, "请输入金额");
                            idMyTixianMoneyTv.requestFocus();
                            break;
                        }
                        // Compares as doubles. For example, 100.5 against a balance of 100.0 shows
                        // the toast and stops before any request is made.
                        if (withdrawMoney > balance) {
                            CommonUtil.showToast(context, "提现金额不能大于余额");
                            break;
                        }
                        // 提交提现
                        if (bankJson != null && !bankJson.equals("[]")) {
                            submitWithdraw();
                        } else {
                            CommonUtil.showToast(context, "请去添加银行卡账号!");
                        }
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts the user id, the accountId chosen in loadAccount and withdrawMoney. On success it
     * shows a toast and closes the screen; on failure it shows the error number.
     */
    private void submitWithdraw() {
        int userId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mId", userId);
        postParams.put("accountId", accountId);
        postParams.put("depoistMoney", withdrawMoney);
        OkHttpUtilsPost.postByAction("depoist/addDepoistDataList.app", postParams, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData dataInfo, String data) {
                super.onSuccess(dataInfo, data);
                LogUtil.info("========money", data);
                CommonUtil.showToast(context, "提现提交成功，请稍等!");
                finish();
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                LogUtil.info("========moneyFai", errorNo + " " + strMsg);
                CommonUtil.showToast(context, strMsg);
            }
        });
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_account));
        setContentLayout(R.layout.activity_my_bank_details_layout);
        ButterKnife.bind(this);
        // DigitsKeyListener(false, true) accepts digits and a single decimal point but no sign, so
        // a negative amount cannot be typed.
        idMyTixianMoneyTv.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        idMyTixianMoneyTv.setKeyListener(new DigitsKeyListener(false, true));
    }

    @Override
    public void bindListener() {
        idMyAccountYinlianLl.setOnClickListener(this);
        idMyTixianOkTv.setOnClickListener(this);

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

    /**
     * Reloads both requests on every resume, so a card added in MyYinlianActivity shows up when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
        loadAccount();
    }

    /**
     * Stays 0 until loadAccount finds a type-2 account.
     */
    private int accountId;// 银行账号id

    private void loadAccount() {
        int userId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/queryMyAccountData.app", postParams, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData dataInfo, String data) {
                super.onSuccess(dataInfo, data);
                LogUtil.info("=========getAccount", data);
                // Stored before the empty check, so bankJson is null or "[]" when there are no
                // accounts.
                bankJson = data; // 添加银行卡时用
                if (data != null && !data.equals("[]")) {
                    accountList.clear();
                    bankCount = 0;// 初始化；
                    accountList = ClientApplication.dealData(data, AccountInfo.class);
                    // Each matching entry overwrites the previous one. For example, accounts of
                    // types 1, 2, 2 give bankCount 2, with accountId, name and phone taken from
                    // the last type-2 entry.
                    for (int i = 0; i < accountList.size(); i++) {
                        if (accountList.get(i).type == 2) { // 为2 才添加
                            accountId = accountList.get(i).id; // 获取id用于提交提现
                            bankCount++;// 添加银行卡数目
                            idMyBankNameTv.setText(accountList.get(i).name);
                            idMyBankTv.setText(accountList.get(i).phone);
                        }
                    }

                    // A non-empty response with no type-2 account resets both labels to the
                    // placeholder, which also stops widgetClick from sending json and id.
                    if (bankCount < 1) {
                        idMyBankNameTv.setText("银联卡提现");
                        idMyBankTv.setText("请添加银行卡");
                    }
                } else {
                    LogUtil.info("=========getAccountssss", data);
                    idMyBankNameTv.setText("银联卡提现");
                    idMyBankTv.setText("请添加银行卡");
                }
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                LogUtil.info("=========getAccount", errorNo + " " + strMsg);
                CommonUtil.showToast(context, strMsg);
            }
        });
    }

    private void loadBalance() {
        int userId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", postParams, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData dataInfo, String data) {
                super.onSuccess(dataInfo, data);
                LogUtil.info("========balancescore", data);
                // balanceStr is both shown and parsed. For example, "12.50" appears inside the
                // label text and sets balance to 12.5.
                if (data != null) {
                    BalancescoreInfo balanceInfo = JSONUtils.fromJson(data, BalancescoreInfo.class);
                    idMyTixianMoneyYueTv.setText("可用余额" + balanceInfo.score.balanceStr + "元");
                    balance = Double.parseDouble(balanceInfo.score.balanceStr);
                }
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                LogUtil.info("========balancescoreFai", errorNo + " " + strMsg);
            }
        });
    }

}
