/*
 * Shows a list of bank entries fetched from the server and hands the chosen one to a static
 * listener before closing. initWidget sets the layout, binds the views, attaches an adapter over
 * the bankDetailsList field and starts loadBankList. The request callback appends the parsed
 * entries to that same list and refreshes the adapter, so the list and the adapter share state.
 * Tapping a row calls bankSelectListener, which must be set beforehand through
 * setBankSelectListener.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyBankAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.BankDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.id_my_bank_listview)
    XListView1 idMyBankListview;
    private MyBankAdapter adapter;
    /**
     * Backing list held by the adapter. It is changed in place and never replaced, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<BankDetailsInfo> bankDetailsList = new ArrayList<>();
    /**
     * Latest parsed server response. Its items are copied into bankDetailsList.
     */
    private ArrayList<BankDetailsInfo> bankList;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_bank));
        setContentLayout(R.layout.activity_my_bank_layout);
        ButterKnife.bind(this);
        // Pull-to-refresh and load-more are both turned off, so the list is filled only by the
        // loadBankList call below.
        idMyBankListview.setFadingEdgeLength(0);
        idMyBankListview.setPullRefreshEnable(false);
        idMyBankListview.setPullLoadEnable(false);
        adapter = new MyBankAdapter(context, bankDetailsList);
        idMyBankListview.setAdapter(adapter);
        loadBankList();
    }

    /**
     * Posts with no parameters. A progress dialog is shown on start and dismissed on both success
     * and failure.
     */
    private void loadBankList() {
        OkHttpUtilsPost.postByAction("account/getBankInfoData.app", null, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData dataInfo, String data) {
                super.onSuccess(dataInfo, data);
                application.dismissProgressDialog();
                LogUtil.info("=========bankmessage", data);
                // When data is null nothing is added and the list stays as it was. Otherwise
                // entries are appended with addAll without clearing the list first.
                if (data != null) {
                    bankList = ClientApplication.dealData(data, BankDetailsInfo.class);
                    bankDetailsList.addAll(bankList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                application.dismissProgressDialog();
                LogUtil.info("=========bankmessageFai", strMsg + " " + errorNo);
                CommonUtil.showToast(context, strMsg);
            }
        });

    }

    @Override
    public void bindListener() {
        // Reads an id and a bank name from bankDetailsList by row position, passes them to the
        // static listener, then finishes this activity so the caller resumes.
        idMyBankListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankSelectListener.onBankSelected(bankDetailsList.get(position - 1).id, bankDetailsList.get(position - 1).bankName);
                finish();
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
        ButterKnife.bind(this);
    }

    /**
     * Static, so it is shared by all instances and outlives any one activity.
     * setBankSelectListener writes this same field through an instance reference.
     */
    public static BankSelectListener bankSelectListener;

    public void setBankSelectListener(BankSelectListener bankSelectListener) {
        this.bankSelectListener = bankSelectListener;

    }

    /**
     * Callback that receives the chosen bank's id and name.
     */
    public interface BankSelectListener {
        void onBankSelected(int id, String bankName);
    }
}
