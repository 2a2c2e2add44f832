/*
 * Shows a paged, pull-to-refresh list of campaigns and opens either a campaign's detail screen or
 * the user's own campaigns. initWidget builds the adapter over the shared activities list,
 * resolves the user id (0 when nobody is signed in) and requests page 1. onRefresh and onLoadMore
 * reset or advance pageNo and then call loadActivities, and the loading flag stops a new pull from
 * starting another request while it is set. Each response empties the list when it is page 1,
 * appends the returned items and turns load-more off once the requested page reaches the server's
 * last page.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeActivityAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.ActivityInfo;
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

/**
 * Description:  活动列表
 */
public class HomeActivityActivity extends BaseActivity implements XListView1.OnXListViewListener {

    @BindView(R.id.id_home_baozhang_listview)
    XListView1 idHomeBaozhangListview;
    /**
     * Built over the activities list; onSuccess changes that list and then calls
     * notifyDataSetChanged so the rows are redrawn.
     */
    private HomeActivityAdapter adapter;
    /**
     * Page of the most recent request: starts at 1, is reset to 1 by onRefresh and is increased by
     * one by onLoadMore, and goes back by one when that page fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Written only from page-1 responses.
     */
    private int lastPage;
    /**
     * Checked by onRefresh and onLoadMore, which start no request while it is true; the request
     * callbacks set it back to false.
     */
    private boolean loading;
    private ArrayList<ActivityInfo.activityList> activities = new ArrayList<>();
    /**
     * Sent as mId with every page request.
     */
    private int userId;

    @BindView(R.id.id_message_my_attention_tv)
    TextView id_message_my_attention_tv;


    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_activity));
        setContentLayout(R.layout.activity_activity_layout);
        ButterKnife.bind(this);

        //去掉listview滚动到顶部和顶部之间，整体item间隔的黑色阴影效果
        idHomeBaozhangListview.setFadingEdgeLength(0);
        idHomeBaozhangListview.setXListViewListener(this);
        idHomeBaozhangListview.setPullRefreshEnable(true);
        idHomeBaozhangListview.setPullLoadEnable(true);
        adapter = new HomeActivityAdapter(context, activities);
        idHomeBaozhangListview.setAdapter(adapter);
        if (application.mainUser != null) {
            // Integer.parseInt throws NumberFormatException if mId is not decimal integer text.
            userId = Integer.parseInt(application.mainUser.mId);
        } else {
            userId = 0;
        }
        loadActivities(pageNo, pageSize);
    }

    /**
     * The pageNo parameter shadows the field, so the callback compares against the page that was
     * requested, not the value the field holds when the response arrives.
     */
    private void loadActivities(int pageNo, int pageSize) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("mId", userId);
        OkHttpUtilsPost.postByAction("campaignApp/getCampaignList.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
                loading = true;
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                application.dismissProgressDialog();
                LogUtil.info("=========activity", json);
                loading = false;
                ActivityInfo info = JSONUtils.fromJson(json, ActivityInfo.class);
                if (info != null) {
                    // A first page replaces the list instead of appending to it: after a refresh
                    // the old rows are dropped before the new ones are added.
                    if (pageNo == 1) {
                        activities.clear();
                        lastPage = info.lastPage;
                    }
                    //停止加载
                    idHomeBaozhangListview.stopLoadMore();
                    //停止刷新
                    idHomeBaozhangListview.stopRefresh();
                    activities.addAll(info.list);
                    // Example with lastPage 3: pages 1 and 2 keep load-more enabled, and page 3
                    // turns it off.
                    if (pageNo < info.lastPage) {
                        idHomeBaozhangListview.setPullLoadEnable(true);
                    } else {
                        idHomeBaozhangListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                application.dismissProgressDialog();
                loading = false;
                idHomeBaozhangListview.stopRefresh();
                idHomeBaozhangListview.stopLoadMore();
                if (pageNo > 1 && HomeActivityActivity.this.pageNo == pageNo) {
                    HomeActivityActivity.this.pageNo = pageNo - 1;
                }
                LogUtil.info("=========activityFai", code);
                // The toast shows the failure message, not the code.
                CommonUtil.showToast(context, msg);
            }
        });

    }

    @Override
    public void bindListener() {

        idHomeBaozhangListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HomeActivityDetailsActivity.class);
                Bundle bundle = new Bundle();
                if (activities != null && activities.size() > 0) {
                    // List position 1 maps to index 0 of activities, hence position - 1. When the
                    // list is empty the bundle stays empty and the detail screen is still started;
                    // type "all" makes that screen show the apply button.
                    bundle.putInt("id", activities.get(position - 1).id);
                    bundle.putString("tiltle", activities.get(position - 1).campaignName + "");
                    bundle.putString("picture", activities.get(position - 1).picture + "");
                    bundle.putInt("status", activities.get(position - 1).operationStatus);
                    bundle.putString("type", "all");//全部
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //我的活动
        id_message_my_attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening "my activities" needs a signed-in user; otherwise the login screen is
                // started.
                if (application.mainUser != null) {
                    Intent intent = new Intent(context, HomeMyActivityActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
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
        if (!loading) {
            loading = true;
            pageNo = 1;
            loadActivities(pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // pageNo goes up before the request is sent: from page 2 the next pull asks for page
            // 3.
            pageNo = pageNo + 1;
            loadActivities(pageNo, pageSize);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the screen is destroyed.
        activities.clear();
    }
}
