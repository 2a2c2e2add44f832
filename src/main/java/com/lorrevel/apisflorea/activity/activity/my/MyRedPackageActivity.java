/*
 * Shows the current user's red packets in three tabs, as a paged list with pull-to-refresh and
 * load-more. Selecting a tab, pull-to-refresh and the adapter's status-refresh callback all reset
 * pageNo to 1 and call loadRedPackages; load-more advances pageNo first. The fields pageNo and
 * status are shared between these entry points and the network callbacks. On failure a callback
 * compares the page it captured with the current field before rolling the field back, so a newer
 * reset is not undone.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.RedPackageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.MyRedPackageGetInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyRedPackageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.main)
    LinearLayout main;

    /**
     * Array order defines the status sent to the server: tab index + 1, so 已领取 is 1, 未领取 is 2 and
     * 已失效 is 3.
     */
    private String[] tabTitles = {"已领取", "未领取", "已失效"};
    private RedPackageAdapter adapter;
    private ArrayList<MyRedPackageGetInfo.MyRedPackageGetList> redPackageList;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Updated only by onTabSelected; onRefresh and onLoadMore reuse it for the tab on screen.
     */
    private int status;  //当前tab的状态，未领取，已领取，已失效

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_red_package));
        setContentLayout(R.layout.activity_red_package_layout);
        ButterKnife.bind(this);
        redPackageList = new ArrayList<>();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RedPackageAdapter(recyclerView, redPackageList, main);
        // Starts with no load-more footer; the first successful page 1 response decides whether
        // more pages exist.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);

        // The listener is attached before the tabs are added so that selecting tab 0 reaches
        // onTabSelected and triggers the first load.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("=========posi",tab.getPosition()+"");
                pageNo = 1;
                // Example: tab position 2 becomes status 3, sent as isGet = 3.
                status = tab.getPosition() + 1;
                loadRedPackages(status, pageNo, pageSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tablayout.addTab(tablayout.newTab().setText(tabTitles[0]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[1]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[2]));
        tablayout.getTabAt(0).select();
    }

    @Override
    public void bindListener() {
        adapter.setOnRedPackageRefreshListener(new RedPackageAdapter.OnRedPackageRefreshListener() {
            @Override
            public void onStatusRefresh(int status) {
                pageNo =1;
                loadRedPackages(status, pageNo, pageSize);
            }
        });
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request and rolled back on failure, so a failed page is
                // requested again on the next load-more.
                pageNo += 1;
                loadRedPackages(status, pageNo, pageSize);
            }

            @Override
            public void onRetry() {
                // Only shows the adapter's failed state; no request is made from here.
                adapter.showLoadFailed();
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
        // Reloads the current tab from page 1; loadRedPackages stops the spinner on success for
        // page 1 and on any failure.
        pageNo = 1;
        loadRedPackages(status, pageNo, pageSize);
    }

    /*
    * 根据状态查询红包
    * */
    private void loadRedPackages(final int status, final int pageNo, int pageSize) {
        if (application.mainUser == null) return;
        int mId = Integer.parseInt(application.mainUser.mId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isGet", status);
        map.put("mId", mId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("rp/queryRecord.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseDate, String json) {
                super.onSuccess(responseDate, json);
                LogUtil.info("=========getPackage", json);
                if (json != null) {
                    MyRedPackageGetInfo redPackageInfo = JSONUtils.fromJson(json, MyRedPackageGetInfo.class);
                    // Page 1 replaces the list: stop the spinner, clear the old items and allow a
                    // footer again.
                    if (pageNo == 1) {
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        redPackageList.clear();
                        adapter.setHasMore(true);
                    }
                    // Example: with pageCount 3, loading page 3 shows the "no more" footer. A
                    // count of 0 gives the same result because any pageNo of 1 or more is at least
                    // that pageCount.
                    if (pageNo >= redPackageInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single page or an empty result also turns off hasMore, so no load-more
                    // footer is offered.
                    if (1 == redPackageInfo.page.pageCount || redPackageInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    redPackageList.addAll(redPackageInfo.list);
                    // Tells the adapter which tab's status the list now holds; the captured
                    // parameter is used, not the field.
                    adapter.isFooterType(status);
                }
            }


            @Override
            public void onFail(String message, String errCode) {
                super.onFail(message, errCode);
                // Rolls back only a load-more page that is still current. For example, if page 3
                // fails while the field is 3, the field becomes 2. If a refresh has reset the
                // field to 1 in the meantime, it is kept.
                if (pageNo > 1 && MyRedPackageActivity.this.pageNo == pageNo) {
                    MyRedPackageActivity.this.pageNo = pageNo - 1;
                }
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Any exception from logging or from the toast is swallowed so that the failure
                // callback ends normally.
                try {
                    LogUtil.info("=========getPackageFai", errCode + " " + message);
                    CommonUtil.showToast(context, message);
                } catch (Exception e) {
                }
            }
        });
    }
}
