/*
 * Shows a balance value and a paged list of records fetched from the server for the current user.
 * initWidget wires the list, then fires two independent requests, one for the balance and one for
 * page 1 of the records. Pull-to-refresh and pull-to-load-more share the loading flag and
 * currentPage: each pull sets the flag, picks a page and calls loadRecords, and both request
 * callbacks clear the flag and stop the list's pull indicators. The right title button opens
 * MyintegralRuleActivity.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyintegralAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.model.InteryMingxiInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyintegralActivity extends BaseActivity implements XListView1.OnXListViewListener {

    @BindView(R.id.id_my_intery_tv)
    TextView idMyInteryTv;
    private MyintegralAdapter adapter;
    /**
     * The list handed to the adapter; loadRecords clears it for page 1 and appends later pages,
     * then calls notifyDataSetChanged.
     */
    private ArrayList<InteryMingxiInfo.InteresMingxitList> records;
    @BindView(R.id.id_my_intery_listview)
    XListView1 idMyInteryListview;
    private int userId;

    @Override
    public void widgetClick(View v) {

    }

    /**
     * True while a pull-started request is in flight: it makes further pulls no-ops and suppresses
     * the progress dialog, and both onSuccess and onFail reset it.
     */
    private boolean loading;
    /**
     * 1-based page index: onRefresh resets it to 1, onLoadMore increments it before requesting,
     * and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    public void initWidget() {
        showRightTextView_("积分规则");
        setTitle(getResources().getString(R.string.my_intefry_rule));
        setContentLayout(R.layout.activity_my_integry_layout);
        ButterKnife.bind(this);
        records = new ArrayList<>();
        idMyInteryListview.setFadingEdgeLength(0);
        idMyInteryListview.setXListViewListener(this);
        //设置listView支持刷新和加载
        idMyInteryListview.setPullRefreshEnable(true);
        idMyInteryListview.setPullLoadEnable(true);
        // Requires ClientApplication.mainUser to be set with a numeric mId, otherwise parseInt
        // throws and the screen fails to initialise.
        userId = Integer.parseInt(ClientApplication.mainUser.mId);
        adapter = new MyintegralAdapter(context, records);
        idMyInteryListview.setAdapter(adapter);
        loadBalance();
        // This first load runs with loading still false, so it shows the progress dialog, unlike
        // later pulls.
        loadRecords(currentPage, pageSize);
    }

    /**
     * The callbacks capture page, so each response is handled against the page it asked for even
     * if currentPage has changed since.
     */
    private void loadRecords(int page, int size) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", userId);
        paramsMap.put("pageNo", page);
        paramsMap.put("pageSize", size);


        OkHttpUtilsPost.postByAction("account/getMyScoreRecordData.app", paramsMap, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();

                // A pull-initiated request has loading set to true, so no dialog is shown here.
                // The flag stays set until onSuccess or onFail, so their dialog checks match this
                // one.
                if (!loading) {
                    application.showProgressDialog(context);
                }

            }


            @Override
            public void onSuccess(BaseResponseData baseResponseData, String responseInfo) {
                super.onSuccess(baseResponseData, responseInfo);
                LogUtil.info("===========mingxi", responseInfo);

                if (!loading) {
                    application.dismissProgressDialog();

                }
                loading = false;


                InteryMingxiInfo responseObj = JSONUtils.fromJson(responseInfo, InteryMingxiInfo.class);
                if (responseObj != null) {
                    // Page 1 replaces the list and later pages append: a refresh after three pages
                    // of 20 clears 60 rows and shows only the new 20.
                    if (page == 1) {
                        records.clear();
                    }
                    idMyInteryListview.stopRefresh();
                    idMyInteryListview.stopLoadMore();
                    records.addAll(responseObj.list);
                    // With lastPage 3, a page 2 response keeps load-more enabled and a page 3
                    // response turns it off.
                    if (page < responseObj.lastPage) {
                        idMyInteryListview.setPullLoadEnable(true);
                    } else {
                        idMyInteryListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // currentPage is rolled back, so after a failed load-more the next load-more asks for
            // the same page again.
            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);

                if (!loading) {
                    application.dismissProgressDialog();
                }
                LogUtil.info("=========mingxiFai", code);
                idMyInteryListview.stopRefresh();
                idMyInteryListview.stopLoadMore();
                // A failed page 1 leaves currentPage at 1, so only load-more failures move it
                // back.
                if (page > 1) {
                    currentPage = page - 1;
                }
                loading = false;
                CommonUtil.showToast(context, message);

            }


        });

    }

    @Override
    public void bindListener() {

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
        startActivity(new Intent(context, MyintegralRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fetches the balance once, when the screen is set up; pulls do not reload it.
     */
    private void loadBalance() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mId", userId);
        OkHttpUtilsPost.postByAction("account/getScoreBalance.app", paramsMap, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String responseInfo) {
                super.onSuccess(baseResponseData, responseInfo);
                LogUtil.info("========balancescore", responseInfo);
                if (responseInfo != null) {
                    BalancescoreInfo info = JSONUtils.fromJson(responseInfo, BalancescoreInfo.class);
                    // A null parse result or missing score throws here and is swallowed, so the
                    // text view keeps its previous value.
                    try {
                        idMyInteryTv.setText(info.score.score + "");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String message, String code) {
                // Failure is only logged; no toast is shown and the text view is left as it was.
                super.onFail(message, code);
                LogUtil.info("========balancescoreFai", code + " " + message);
            }
        });
    }


    /**
     * Ignored while any pull request is in flight; otherwise reloads from page 1, which clears the
     * list once the response arrives.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            currentPage = 1;
            loadRecords(currentPage, pageSize);
        }
    }

    /**
     * Example: with currentPage 2 this requests page 3; if that request fails, onFail sets
     * currentPage back to 2.
     */
    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            currentPage++;
            loadRecords(currentPage, pageSize);
        }
    }


}
