/*
 * Lets the user enter an Alipay account (name, account, phone) and save it to the server, either
 * as a new record or as an edit of an existing one. initWidget reads the launching intent. When
 * the "type" extra equals the add-prompt string, the form starts blank. Otherwise it parses the
 * "json" extra into AccountInfo items, fills the form from them and keeps the "id" extra.
 * bindListener wires the save button, which validates the fields and then calls addAccount or
 * updateAccount depending on that same "type" extra. Both requests close the screen on success and
 * toast the server message on failure.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

/**
 * 添加支付宝界面
 */
public class MyzhifuboActivity extends BaseActivity {

    @BindView(R.id.stock_edittext)
    EditText stockEdittext;
    @BindView(R.id.id_my_zhifu_zhanghao_et)
    EditText idMyZhifuZhanghaoEt;
    @BindView(R.id.id_my_zhifu_phone_et)
    EditText idMyZhifuPhoneEt;
    @BindView(R.id.id_my_zhifu_save_tv)
    TextView idMyZhifuSaveTv;
    /**
     * Intent "type" extra; comparing it with the add-prompt string is the only switch between add
     * and update mode, used both in initWidget and in the save handler.
     */
    private String accountType;
    private String accountJson;
    /**
     * Starts as an empty list, so the filtering loop in initWidget does nothing when no "json"
     * extra was passed.
     */
    private ArrayList<AccountInfo> accountList = new ArrayList<>();
    /**
     * The entries of accountList whose type is 1, kept in their original order.
     */
    private ArrayList<AccountInfo> alipayAccountList = new ArrayList<>();
    /**
     * Server id of the record being edited; it is 0 when the intent has no "id" extra, and
     * updateAccount sends it unchanged.
     */
    private int accountId;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_zhifubao));
        setContentLayout(R.layout.activity_my_zhifubao_layout);
        ButterKnife.bind(this);
        // A missing extra gives null, which never equals the add-prompt string, so the screen then
        // takes the edit path.
        accountType = getIntent().getStringExtra("type");
        if (!"请添加支付宝".equals(accountType)) {
            accountJson = getIntent().getStringExtra("json");
            accountId = getIntent().getIntExtra("id", 0);
            // Parse only when the extra is present; otherwise accountList keeps its empty initial
            // value.
            if (accountJson != null) accountList = ClientApplication.dealData(accountJson, AccountInfo.class);
            for (int i = 0; i < accountList.size(); i++) {
                // Type 1 is the same value that addAccount posts for a new account.
                if (accountList.get(i).type == 1) {
                    alipayAccountList.add(accountList.get(i));
                }
            }
            // Only the first Alipay entry is shown; if the list has no type-1 entry, the fields
            // stay empty.
            if (!alipayAccountList.isEmpty()) {
                stockEdittext.setText(alipayAccountList.get(0).name);
                idMyZhifuZhanghaoEt.setText(alipayAccountList.get(0).account);
                idMyZhifuPhoneEt.setText(alipayAccountList.get(0).phone);
            }
        }
    }

    /**
     * 添加支付宝接口
     */
    private void addAccount(String account,String name,String phone,int mType) {
        // mId is held as a String; a non-numeric value throws NumberFormatException here, before
        // any request is built.
        int myId=Integer.parseInt(application.mainUser.mId);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("mId", myId);
        data.put("account", account);
        data.put("name", name);
        data.put("phone", phone);
        data.put("type", mType);
        // The add call identifies the owner by mId and sends type 1, while the update call below
        // sends only the record id.
        OkHttpUtilsPost.postByAction("account/addMyAccountData.app", data, new HttpCallBackPost(){
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(BaseResponseData data, String str) {
                super.onSuccess(data, str);
                LogUtil.info("=========addAccount", str);
                CommonUtil.showToast(context, "保存成功");
                // The screen closes only on success, so after a failure the entered values stay on
                // screen for another try.
                finish();
            }

            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                LogUtil.info("=========addAccount", errorCode+" "+message);
                CommonUtil.showToast(context, message);
            }

        });
    }
    /**
     * 修改账户接口
     */
    private void updateAccount(String account,String name,String phone,int account_id) {
        // Unlike addAccount, no user id or type is sent; the record is picked by account_id alone.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", account_id);
        data.put("account", account);
        data.put("name", name);
        data.put("phone", phone);
        OkHttpUtilsPost.postByAction("account/updateMyAccountData.app", data, new HttpCallBackPost(){
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(BaseResponseData data, String str) {
                super.onSuccess(data, str);
                LogUtil.info("=========updateAccount", str);
                CommonUtil.showToast(context, "保存成功");
                finish();
            }

            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                LogUtil.info("=========updatezAccount", errorCode+" "+message);
                CommonUtil.showToast(context, message);
            }

        });
    }

    @Override
    public void bindListener() {
        idMyZhifuSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, account, phone; the first empty one gets a
                // toast and focus, and nothing is posted. Emptiness is tested on trimmed text, but
                // the untrimmed text is what gets sent.
                if (CommonUtil.isEmpty(stockEdittext.getText().toString().trim())){
                    CommonUtil.showToast(context, "姓名不能为空");
                    stockEdittext.requestFocus();
                }else if (CommonUtil.isEmpty(idMyZhifuZhanghaoEt.getText().toString().trim())){
                    CommonUtil.showToast(context, "账号不能为空");
                    idMyZhifuZhanghaoEt.requestFocus();
                }else if (CommonUtil.isEmpty(idMyZhifuPhoneEt.getText().toString().trim())){
                    CommonUtil.showToast(context, "电话不能为空");
                    idMyZhifuPhoneEt.requestFocus();
                }else {
                    // Same mode test as in initWidget: the add-prompt type creates a record, and
                    // any other value updates the one with accountId.
                    if ("请添加支付宝".equals(accountType)) {
                        addAccount(idMyZhifuZhanghaoEt.getText().toString(), stockEdittext.getText().toString(), idMyZhifuPhoneEt.getText().toString(), 1);
                    }else {
                        updateAccount(idMyZhifuZhanghaoEt.getText().toString(), stockEdittext.getText().toString(), idMyZhifuPhoneEt.getText().toString(), accountId);
                    }
                }
            }
        });

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // Leaves without saving; unsaved edits are dropped.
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
}
