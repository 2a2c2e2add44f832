/*
 * Lists the user's two payout accounts, one reached through an Alipay row and one through a
 * bank-card row, and opens the detail screen for whichever row is tapped. The "type" extra picks
 * which rows are shown. Every onResume posts the user's id to the server and fills each row from
 * the returned list, or with a placeholder if no account of that kind exists. The raw reply and
 * the matching account ids are kept in fields so that a tap can pass them on to the detail
 * screens.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActivity {


    @BindView(R.id.id_my_account_zhifubo_ll)
    LinearLayout idMyAccountZhifuboLl;
    @BindView(R.id.id_my_account_yinlian_ll)
    LinearLayout idMyAccountYinlianLl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_my_zhifu_name_tv)
    TextView idMyZhifuNameTv;
    @BindView(R.id.id_my_zhifu_tv)
    TextView idMyZhifuTv;
    @BindView(R.id.ivs)
    ImageView ivs;
    @BindView(R.id.id_my_bank_name_tv)
    TextView idMyBankNameTv;
    @BindView(R.id.id_my_bank_tv)
    TextView idMyBankTv;
    /**
     * State filled by loadAccounts: the parsed list, how many entries of each kind were found, the
     * raw JSON reply and the id of the last entry of each kind.
     */
    private ArrayList<AccountInfo> accounts = new ArrayList<>();
    private int zhifuCount = 0;
    private int bankCount = 0;
    private  String accountType="";
    private String responseJson ;
    private int zhifuId ;
    private int bankId ;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_account_zhifubo_ll:
                Intent intent = new Intent(context, MyzhifuboActivity.class);
                intent.putExtra("type",idMyZhifuTv.getText().toString());
                // The row's text is compared with the placeholder to tell whether an account
                // exists; only then are the saved JSON and its id attached, so the detail screen
                // gets just the type when nothing is there.
                if (!idMyZhifuTv.getText().toString().equals("请添加支付宝")){
                    intent.putExtra("json",responseJson);
                    intent.putExtra("id",zhifuId);
                }
                  startActivity(intent);
                break;
            case R.id.id_my_account_yinlian_ll:
                Intent bankIntent = new Intent(context, MyYinlianActivity.class);
                bankIntent.putExtra("type",idMyBankTv.getText().toString());
                if (!idMyBankTv.getText().toString().equals("请添加银行卡")){
                    bankIntent.putExtra("json",responseJson);
                    bankIntent.putExtra("id",bankId);
                }
                startActivity(bankIntent);
                break;
        }
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_account));
        setContentLayout(R.layout.activity_my_account_layout);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing; none of the checks below
            // match null, so both rows keep the visibility set in the layout.
            accountType = getIntent().getStringExtra("type");
        }
        // "" shows both rows, "zhifubao" shows only the Alipay row and "yinhang" shows only the
        // bank row.
        if ("".equals(accountType)) {
            idMyAccountZhifuboLl.setVisibility(View.VISIBLE);
            idMyAccountYinlianLl.setVisibility(View.VISIBLE);

        } else if ("zhifubao".equals(accountType)) {
            idMyAccountZhifuboLl.setVisibility(View.VISIBLE);
            idMyAccountYinlianLl.setVisibility(View.GONE);
        } else if ("yinhang".equals(accountType)) {
            idMyAccountZhifuboLl.setVisibility(View.GONE);
            idMyAccountYinlianLl.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void bindListener() {
        idMyAccountZhifuboLl.setOnClickListener(this);
        idMyAccountYinlianLl.setOnClickListener(this);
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
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the rows after returning from a screen where an
        // account was added or edited.
        loadAccounts() ;
    }

    //获取账户列表数据
    private void loadAccounts() {
        // Throws NumberFormatException if the stored user id is not a decimal integer.
        int userId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/queryMyAccountData.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                LogUtil.info("=========getAccount", json);
                // Saved even when the reply is empty, so a later tap always forwards the latest
                // reply.
                responseJson = json ;///将json保存起来传到详情
                // A null or "[]" reply means the user has no accounts and goes to the else branch,
                // which shows both placeholders.
                if(json!=null && !json.equals("[]")){
                    accounts.clear();
                    // Counters are reset on every load, because a row that had an account before
                    // may have none now and must fall back to its placeholder.
                    zhifuCount = 0;
                    bankCount=0;
                    accounts = ClientApplication.dealData(json, AccountInfo.class);
                    // Type 1 fills the Alipay row and type 2 the bank row; other types are
                    // ignored. When there are several entries of one type, the last one wins: for
                    // example, types [1, 2, 1] leave the Alipay row and zhifuId showing the third
                    // entry.
                    for(int i=0;i<accounts.size();i++){
                        if(accounts.get(i).type==1){
                            zhifuCount++;
                            idMyZhifuNameTv.setText(accounts.get(i).name);
                            idMyZhifuTv.setText(accounts.get(i).phone);
                            zhifuId =  accounts.get(i).id ;
                        }else if(accounts.get(i).type==2){
                            bankId = accounts.get(i).id ;
                            bankCount++;
                            idMyBankNameTv.setText(accounts.get(i).name);
                            idMyBankTv.setText(accounts.get(i).phone);
                        }
                    }
                    if(zhifuCount<1){
                        idMyZhifuNameTv.setText("支付宝");
                        idMyZhifuTv.setText("请添加支付宝");
                    }
                    if(bankCount<1){
                        idMyBankNameTv.setText("银联卡提现");
                        idMyBankTv.setText("请添加银行卡");
                    }
                }else{
                    LogUtil.info("=========getAccountssss", json);
                    idMyZhifuNameTv.setText("支付宝");
                    idMyZhifuTv.setText("请添加支付宝");
                    idMyBankNameTv.setText("银联卡提现");
                    idMyBankTv.setText("请添加银行卡");
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("=========getAccount", code+" "+msg);

                CommonUtil.showToast(context, msg);
            }
        });
    }
}
