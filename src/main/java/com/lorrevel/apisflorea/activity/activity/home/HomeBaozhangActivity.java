/*
 * Shows a paged list of information items of type 5 fetched from the server, with pull-to-refresh
 * and pull-to-load-more. initWidget builds the list view and adapter over the shared dataList and
 * requests page 1. onRefresh and onLoadMore change pageNo and call loadInfoList, and its callback
 * replaces or extends dataList and then refreshes the adapter. isLoading stops a second pull from
 * starting a request and decides whether the progress dialog is shown. Tapping a row opens
 * HomeBaozhangDetailsActivity with that item's id.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeBaozhangAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.studyInfo;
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

public class HomeBaozhangActivity extends BaseActivity implements XListView1.OnXListViewListener {
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isLoading;
    /**
     * The total page count the server reports; it is stored only when page 1 is loaded.
     */
    private int lastPage;
    private ArrayList<studyInfo.sdutylist> dataList;
    private HomeBaozhangAdapter adapter;

    @BindView(R.id.id_home_baozhang_listview)
    XListView1 idHomeBaozhangListview;
    private String defaultText = "";
    private String infoType;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The push extra is only logged and has no other effect on the screen.
            String push = bundle.getString("push");
            Log.i("======asdada", "" + push + " ");
        }
        setTitle(getResources().getString(R.string.home_baozhang));
        setContentLayout(R.layout.activity_baozhang_layout);
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        idHomeBaozhangListview.setFadingEdgeLength(0);
        idHomeBaozhangListview.setXListViewListener(this);
        idHomeBaozhangListview.setPullRefreshEnable(true);
        idHomeBaozhangListview.setPullLoadEnable(true);
        adapter = new HomeBaozhangAdapter(context, dataList);
        idHomeBaozhangListview.setAdapter(adapter);
        // Kept as the string "5" and reused for every refresh and load-more request.
        infoType = "" + 5;
        loadInfoList(infoType, pageNo, pageSize);
    }

    /**
     * page is final so the callback can still read it when the response arrives; it decides
     * whether the list is replaced or extended.
     */
    private void loadInfoList(String infoType, final int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("InfoType", infoType);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("informationApp/informationByAppType.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // Pull-triggered loads set isLoading before they call loadInfoList, so only the
                // first load from initWidget shows the progress dialog.
                if (!isLoading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String data1) {
                super.onSuccess(data, data1);
                if (!isLoading) {
                    application.dismissProgressDialog();
                }
                LogUtil.info("=========baozhang", data1);
                studyInfo info = JSONUtils.fromJson(data1, studyInfo.class);
                isLoading = false;
                if (info != null) {
                    // Page 1 replaces the list, so a refresh clears the old rows before adding the
                    // new ones.
                    if (page == 1) {
                        dataList.clear();
                        lastPage = info.lastPage;
                    }
                    idHomeBaozhangListview.stopRefresh();
                    idHomeBaozhangListview.stopLoadMore();
                    dataList.addAll(info.list);
                    // Load-more stays on while pages remain. For example, with lastPage 3, page 2
                    // keeps it enabled and page 3 turns it off.
                    if (page < info.lastPage) {
                        idHomeBaozhangListview.setPullLoadEnable(true);
                    } else {
                        idHomeBaozhangListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                if (!isLoading) {
                    application.dismissProgressDialog();
                }
                LogUtil.info("=========baozhangFai", code);
                isLoading = false;
                idHomeBaozhangListview.stopRefresh();
                idHomeBaozhangListview.stopLoadMore();
                if (page > 1) {
                    pageNo = page - 1;
                }
                // On failure the list is left as it was and the server's message is shown to the
                // user.
                CommonUtil.showToast(context, message);
            }

        });
    }

    @Override
    public void bindListener() {
        //绑定监听器
        idHomeBaozhangListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, HomeBaozhangDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Position 0 is never read as a row. Position i maps to dataList index i - 1, so
                // position 3 reads index 2. For position 0 or an empty list, the details screen
                // opens without an id.
                if (dataList != null && dataList.size() > 0 && i != 0) {
                    bundle.putString("id", "" + dataList.get(i - 1).id);
                }
                intent.putExtras(bundle);
                startActivity(intent);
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

    @Override
    public void onRefresh() {
        // Ignored while isLoading is set; otherwise it resets to page 1 and reloads.
        if (!isLoading) {
            isLoading = true;
            pageNo = 1;
            loadInfoList(infoType, pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoading = true;
            // pageNo moves forward before the request is sent, for example from 1 to 2 on the
            // first load-more.
            pageNo++;
            loadInfoList(infoType, pageNo, pageSize);
        }
    }

}
