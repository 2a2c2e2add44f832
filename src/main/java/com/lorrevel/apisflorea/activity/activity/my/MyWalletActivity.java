/*
 * Shows the logged-in user's balance and links to a withdrawal-method screen and a details screen.
 * On every onResume the balance is fetched with a POST to "account/getScoreBalance.app", sending
 * the userId that initWidget parses from the user's id. The "type" intent extra, kept in
 * sourceType, decides how leaving works. When it equals "main", both the title bar's left button
 * and the hardware back key start MainActivity with push="my" before finishing.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.MainActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.NumberUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.id_my_wallet_tv)
    TextView idMyWalletTv;
    @BindView(R.id.id_my_balance_tv)
    TextView idMyBalanceTv;
    /**
     * Raw "type" extra from the launching intent. Only the value "main" changes behaviour; any
     * other value, including null, just finishes.
     */
    private String sourceType;
    private int userId;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_wallet_tv: {
                WebViewUtils.openActivity(MyTixianWayActivity.class, application, context);
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        showRightTextView_("明细");
        setTitle(getResources().getString(R.string.my_wallet));
        setContentLayout(R.layout.activity_my_wallet_layout);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            sourceType = getIntent().getStringExtra("type");
        }
        // Integer.parseInt throws NumberFormatException if mId is null or not a plain integer, for
        // example "12a".
        userId = Integer.parseInt(application.mainUser.mId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the balance is read again each time the
        // screen comes back into view.
        loadBalance();
    }

    private void loadBalance() {
        Map<String, Object> param = new HashMap<>();
        param.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", param, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData resData, String apiData) {
                super.onSuccess(resData, apiData);
                LogUtil.info("========balancescore", apiData);
                // A null body leaves the balance text as it was.
                if (apiData == null) {
                    return;
                }
                BalancescoreInfo balancescoreInfo = JSONUtils.fromJson(apiData, BalancescoreInfo.class);
                // NumberUtils does the formatting. The result is prefixed with a full-width yen
                // sign and a space, giving "￥ " followed by the formatted balanceStr.
                idMyBalanceTv.setText("￥ " + NumberUtils.getInstance().formatBalance(balancescoreInfo.score.balanceStr));
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("========balancescoreFai", code + " " + msg);
            }
        });

    }

    @Override
    public void bindListener() {
        idMyWalletTv.setOnClickListener(this);
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // The literal comes first, so a null sourceType simply yields false.
        if ("main".equals(sourceType)){
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("push","my");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("main".equals(sourceType)) {
                finish();
                Intent intent = new Intent(context, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("push", "my");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            finish();
            // The back key never reaches super.onKeyDown. The activity is always finished here,
            // after the optional MainActivity start.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void btnrightOnclick() {
        // The right title-bar button, labelled "明细" in initWidget, opens MyMingxiActivity.
        startActivity(new Intent(context, MyMingxiActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
