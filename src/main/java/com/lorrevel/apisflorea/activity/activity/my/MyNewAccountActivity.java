/*
 * Account screen: it shows the balance and points passed in by the launching Intent and loads the
 * user's linked payment accounts from "account/queryMyAccountData.app". The raw response is kept
 * in accountJson and parsed into accountList. Type 1 and type 2 entries are counted and the last
 * id of each type is kept, and a type with no entries gets its placeholder prompt as label.
 * widgetClick passes each label, and the JSON and id when the label is not the prompt, to the two
 * account screens. The other rows open wallet, points, red packet, exchange and address screens.
 * Clicks reach widgetClick only after bindListener registers this activity on each view.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.home.HomeShopChoicesiteActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.AccountInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：新的账户管理
 */
public class MyNewAccountActivity extends BaseActivity {
    @BindView(R.id.id_my_money_tv)
    TextView id_my_money_tv;
    @BindView(R.id.id_my_fen_tv)
    TextView id_my_fen_tv;
    @BindView(R.id.id_my_zhifu_rl)
    RelativeLayout id_my_zhifu_rl;
    @BindView(R.id.id_my_bank_rl)
    RelativeLayout id_my_bank_rl;
    @BindView(R.id.id_my_bao_rl)
    RelativeLayout id_my_bao_rl;
    @BindView(R.id.id_my_dui_rl)
    RelativeLayout id_my_dui_rl;
    @BindView(R.id.id_my_adress_rl)
    RelativeLayout id_my_adress_rl;
    /**
     * Reassigned to the parsed response list on each successful load.
     */
    private ArrayList<AccountInfo> accountList = new ArrayList<>();
    private String money;
    private String points;
    private int alipayCount;
    private int bankCount;
    /**
     * Starts empty and is only ever set to the prompt text, so an empty value means the last
     * response had a type 1 entry or none has arrived yet.
     */
    private String alipayLabel = "";
    private String bankLabel = "";
    /**
     * Raw response body, handed unchanged to the account screens.
     */
    private String accountJson;
    /**
     * Id of the last type 1 entry in response order; stays 0 until one is seen.
     */
    private int alipayId;
    private int bankId;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_money_tv:

                WebViewUtils.openActivity(MyWalletActivity.class, application, context);
                break;
            case R.id.id_my_fen_tv:

                WebViewUtils.openActivity(MyintegralActivity.class, application, context);
                break;
            case R.id.id_my_zhifu_rl:
                Intent intent = new Intent(context, MyzhifuboActivity.class);
                intent.putExtra("type", alipayLabel);
                // Before the response arrives the label is still empty, so this branch runs and
                // sends a null json and id 0.
                if (!alipayLabel.equals("请添加支付宝")) {
                    intent.putExtra("json", accountJson);
                    intent.putExtra("id", alipayId);
                }
                startActivity(intent);

                break;
            case R.id.id_my_bank_rl:
                Intent intent1 = new Intent(context, MyYinlianActivity.class);
                intent1.putExtra("type", bankLabel);
                if (!bankLabel.equals("请添加银行卡")) {
                    intent1.putExtra("json", accountJson);
                    intent1.putExtra("id", bankId);
                }
                startActivity(intent1);

                break;
            case R.id.id_my_bao_rl:
                //红包
                WebViewUtils.openActivity(MyRedPackageActivity.class, application, this);

                break;
            case R.id.id_my_dui_rl:
                //兑换
                WebViewUtils.openActivity(MyExchangeActivity.class, application, this);

                break;
            case R.id.id_my_adress_rl:
                //兑换地址
                WebViewUtils.openActivity(HomeShopChoicesiteActivity.class, application, this);
                break;
        }
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_account));
        this.setContentLayout(R.layout.activity_my_new_account_layout);
        ButterKnife.bind(this);
        // Missing extras leave money or points null, and the concatenation below then shows the
        // text "null".
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
            points = getIntent().getStringExtra("fen");
        }
        id_my_money_tv.setText("余额：" + money);
        id_my_fen_tv.setText("积分：" + points);

        loadAccount();
    }

    @Override
    public void bindListener() {
        // The balance and points TextViews are registered too, so tapping them opens the wallet
        // and points screens.
        id_my_zhifu_rl.setOnClickListener(this);
        id_my_bank_rl.setOnClickListener(this);
        id_my_bao_rl.setOnClickListener(this);
        id_my_dui_rl.setOnClickListener(this);
        id_my_adress_rl.setOnClickListener(this);
        id_my_money_tv.setOnClickListener(this);
        id_my_fen_tv.setOnClickListener(this);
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
     * 获取账户信息
     */
    private void loadAccount() {
        // Throws NumberFormatException if mainUser.mId is not numeric.
        int userId = Integer.parseInt(application.mainUser.mId);

        Map<String, Object> parms = new HashMap<>();
        parms.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/queryMyAccountData.app", parms, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData bRD, String body) {
                super.onSuccess(bRD, body);

                LogUtil.info("=========getAccount", body);
                accountJson = body;
                // A null body or an empty JSON array means no accounts, so both labels become
                // prompts and no parsing is done.
                if (body == null || body.equals("[]")) {
                    LogUtil.info("=========getAccountssss", body);
                    alipayLabel = "请添加支付宝";
                    bankLabel = "请添加银行卡";

                } else {
                    // Clears the old list before it is replaced by the dealData result below.
                    accountList.clear();

                    // Counters are reset so that a repeated load does not add to the earlier
                    // counts.
                    alipayCount = 0;
                    bankCount = 0;

                    accountList = ClientApplication.dealData(body, AccountInfo.class);
                    // Later entries overwrite earlier ids: for [type 1 id 5, type 2 id 8, type 1
                    // id 9], alipayCount is 2, alipayId 9, bankCount 1 and bankId 8. Entries of
                    // any other type are ignored.
                    for (int i = 0; i < accountList.size(); i++) {
                        if (accountList.get(i).type == 1) {
                            alipayCount++;
                            alipayId = accountList.get(i).id;
                        } else if (accountList.get(i).type == 2) {
                            bankId = accountList.get(i).id;
                            bankCount++;
                        }
                    }
                    if (alipayCount < 1) {
                        alipayLabel = "请添加支付宝";
                    }
                    if (bankCount < 1) {
                        bankLabel = "请添加银行卡";
                    }
                }
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                super.onFail(failMsg, errorCode);
                LogUtil.info("=========getAccount", errorCode + " " + failMsg);
                // On failure the server's message is shown as a toast, and the labels and ids keep
                // their previous values.
                CommonUtil.showToast(context, failMsg);
            }
        });

    }
}
