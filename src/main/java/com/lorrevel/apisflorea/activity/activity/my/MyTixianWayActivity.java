/*
 * Screen for choosing how to withdraw funds, between two account kinds, and confirming the choice.
 * The selection lives in selectedType; clicks on either image or row change it, and
 * updatePaymentSelection shows it by swapping icons. Every onResume calls loadAccounts, whose
 * callback rebuilds accountList and the per-kind counts from the server reply. The confirm view
 * reads selectedType and those counts. Until a reply arrives the counts stay 0, so confirming the
 * first kind opens the add-account screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class MyTixianWayActivity extends BaseActivity {

    @BindView(R.id.id_zhifu_iv)
    ImageView idZhifuIv;
    @BindView(R.id.id_bank_iv)
    ImageView idBankIv;
    @BindView(R.id.id_my_wallet_tv)
    TextView idMyWalletTv;
    @BindView(R.id.zhirl)
    RelativeLayout zhirl;
    @BindView(R.id.bankrl)
    RelativeLayout bankrl;

    /**
     * Holds TYPE_ZHIFUBAO or TYPE_BANK once initWidget has run. It is 0 before that, which
     * updatePaymentSelection treats as no selection.
     */
    private int selectedType;
    /**
     * These are the same values, 1 and 2, as the AccountInfo type field checked in loadAccounts.
     */
    private static final int TYPE_ZHIFUBAO = 1;
    private static final int TYPE_BANK = 2;

    // 账户列表
    private ArrayList<AccountInfo> accountList = new ArrayList<AccountInfo>();
    // 支付宝账户个数
    private int zhifubaoCount = 0;
    // 银行卡账户个数
    private int bankCount = 0;

    // 支付宝账户id
    private int zhifubaoAccountId;
    // 银行卡账户id
    private int bankAccountId;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            // The icon and its surrounding row both select the same kind, so either tap gives the
            // same result.
            case R.id.id_zhifu_iv:
            case R.id.zhirl:
                selectedType = TYPE_ZHIFUBAO;
                updatePaymentSelection(selectedType);
                break;
            case R.id.bankrl:
            case R.id.id_bank_iv:
                selectedType = TYPE_BANK;
                updatePaymentSelection(selectedType);
                break;
            case R.id.id_my_wallet_tv:
                if (selectedType == TYPE_ZHIFUBAO) {
                    // With no account of this kind, a toast is shown and the account screen opens
                    // so one can be added. When loadAccounts runs again on return, a count of 1 or
                    // more leads to the details screen instead.
                    if(zhifubaoCount < 1){
                        CommonUtil.showToast(context, "请添加支付宝账号");
                        WebViewUtils.openActivity(MyAccountActivity.class, application, context);
                    }else{
                        startActivity(new Intent(context,MyzhifubaoDetailsActivity.class));
                    }
                }

                // The second kind only shows a toast, whatever bankCount is.
                if (selectedType == TYPE_BANK) {
                    CommonUtil.showToast(context, "暂未开放！");
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_way));
        setContentLayout(R.layout.activity_my_tixian_way_layout);
        ButterKnife.bind(this);
        // Alipay is selected by default when the screen opens.
        selectedType = TYPE_ZHIFUBAO;
        updatePaymentSelection(selectedType);
    }

    private void updatePaymentSelection(int type) {
        // Both icons are reset first, then the chosen one gets the selected image. A type other
        // than 1 or 2 leaves both reset.
        idZhifuIv.setImageResource(R.drawable.my_nor);
        idBankIv.setImageResource(R.drawable.my_nor);


        if (type == TYPE_ZHIFUBAO) {
            idZhifuIv.setImageResource(R.drawable.my_sele_btn);
            idBankIv.setImageResource(R.drawable.my_nor);
        } else if (type == TYPE_BANK){
            idZhifuIv.setImageResource(R.drawable.my_nor);
            idBankIv.setImageResource(R.drawable.my_sele_btn);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just once, refreshes the counts after the user returns from
        // adding an account.
        loadAccounts();
    }

    @Override
    public void bindListener() {
        idZhifuIv.setOnClickListener(this);
        idBankIv.setOnClickListener(this);
        idMyWalletTv.setOnClickListener(this);
        zhirl.setOnClickListener(this);
        bankrl.setOnClickListener(this);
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

    // 获取账户列表
    private void loadAccounts() {
        // application.mainUser must be non-null and its mId a decimal integer string; otherwise
        // parseInt throws before any request is sent.
        int mId = Integer.parseInt(application.mainUser.mId);
        Map<String, Object> beanParams = new HashMap<String, Object>();
        beanParams.put("mId", mId);
        OkHttpUtilsPost.postByAction("account/queryMyAccountData.app", beanParams, new HttpCallBackPost(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData responseMsg, String response) {
                super.onSuccess(responseMsg, response);
                LogUtil.info("=========getAccount", response);
                // A null or "[]" response resets the counts to 0. So when the last account is
                // removed, confirming asks for a new account.
                if (response != null && !response.equals("[]")) {
                    // Counts are reset before recounting, so repeated resumes do not add onto old
                    // totals. The list itself is replaced by the parsed result.
                    accountList.clear();
                    zhifubaoCount = 0;
                    bankCount = 0;
                    accountList = ClientApplication.dealData(response, AccountInfo.class);
                    // Counts accounts per type and keeps the id of the last one of each type, in
                    // list order. For types 1, 2, 1 with ids 4, 7, 9, the result is zhifubaoCount
                    // 2, zhifubaoAccountId 9, bankCount 1 and bankAccountId 7. Other type values
                    // are skipped.
                    for (int i=0;i<accountList.size();i++){
                        if (accountList.get(i).type == 1){
                            zhifubaoCount++;
                            zhifubaoAccountId = accountList.get(i).id;
                        } else if (accountList.get(i).type == 2){
                            bankCount++;
                            bankAccountId = accountList.get(i).id;
                        }
                    }

                    if(zhifubaoCount < 1){
                    }
                    if(bankCount < 1){
                    }
                } else {
                    zhifubaoCount = 0;
                    bankCount = 0;
                    LogUtil.info("=========getAccountssss", response);
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========getAccount", code + " " + msg);
                // Shows the failure message; the counts keep whatever values the last successful
                // reply left.
                CommonUtil.showToast(MyTixianWayActivity.this.context, msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
