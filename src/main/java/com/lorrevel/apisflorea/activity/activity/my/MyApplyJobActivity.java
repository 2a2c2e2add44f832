/*
 * Shows the user's job applications in a paged RecyclerView filtered by three tabs: all, status 1
 * and status 2. Choosing a tab highlights it, resets to page 1 and reloads; swipe refresh reloads
 * page 1 of the same tab, and the adapter's load-more raises pageNo and requests the next page.
 * Each reply carries its requested tab and page, so a reply for a tab the user has left is dropped
 * and a failed load-more lowers pageNo again. Tapping a row opens the job details with its jobId,
 * and the right button shows an explanation dialog.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.job.HotJobAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyApplyJobActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.my_apply_job_all_ll)
    RelativeLayout my_apply_job_all_ll;

    @BindView(R.id.my_apply_job_all_tv)
    TextView my_apply_job_all_tv;

    @BindView(R.id.my_apply_job_all_line_tv)
    TextView my_apply_job_all_line_tv;

    @BindView(R.id.my_apply_job_ok_ll)
    RelativeLayout my_apply_job_ok_ll;

    @BindView(R.id.my_apply_job_ok_tv)
    TextView my_apply_job_ok_tv;

    @BindView(R.id.my_apply_job_ok_line_tv)
    TextView my_apply_job_ok_line_tv;

    @BindView(R.id.my_apply_job_ago_ll)
    RelativeLayout my_apply_job_ago_ll;

    @BindView(R.id.my_apply_job_ago_tv)
    TextView my_apply_job_ago_tv;

    @BindView(R.id.my_apply_job_ago_line_tv)
    TextView my_apply_job_ago_line_tv;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HotJobAdapter adapter;
    private ArrayList<HotInfo.hotlist> hotList;
    private int currentStatus=0;    //职位状态  0 全部
    private int pageNo=1;    // 页码
    private int pageSize=20;   // 页大小
    /**
     * Each tab sets currentStatus before selectTab, which reloads from page 1; tapping the tab
     * already selected reloads it again.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId())
        {
            case R.id.my_apply_job_all_ll:
                  currentStatus=0;
                  selectTab(currentStatus);
                  break;

            case R.id.my_apply_job_ok_ll:
                  currentStatus=1;
                  selectTab(currentStatus);
                  break;

            case R.id.my_apply_job_ago_ll:
                  currentStatus=2;
                  selectTab(currentStatus);
                  break;

            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        this.setTitle(getResources().getString(R.string.my_apply_job));
        this.setRightImgView(R.drawable.wenha_xhdpi);
        this.showRightTextView("说明");
        this.setContentLayout(R.layout.activity_my_apply_job_layout);
        ButterKnife.bind(this);
        hotList = new ArrayList<>();
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(R.color.main_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#F0F0F0"), 20));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds hotList itself, so the callbacks change hotList and then notify the
        // adapter.
        adapter=new HotJobAdapter(recyclerView, hotList);
        // Load-more stays off until a first-page reply turns it back on.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        selectTab(currentStatus);
    }

    @Override
    public void bindListener() {
        my_apply_job_all_ll.setOnClickListener(this);
        my_apply_job_ok_ll.setOnClickListener(this);
        my_apply_job_ago_ll.setOnClickListener(this);
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // pageNo rises before the request; onFail in loadApplyJobs lowers it again when
                // that page fails.
                pageNo++;
                // mainUser must be set here; its mId is parsed on every load.
                loadApplyJobs(currentStatus,pageNo,pageSize, Integer.parseInt(ClientApplication.mainUser.mId));
            }
        });
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With an empty list a tap does nothing; otherwise position indexes hotList
                // directly.
                if(hotList!=null&&hotList.size()>0)
                {
                    Intent intent=new Intent(context, HomeJobDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",hotList.get(position).jobId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        this.finish();
    }

    @Override
    public void btnrightOnclick() {
        // Shows the explanation layout in a dialog; nothing is sent to the server.
        new MaterialDialog
                .Builder(this).customView(R.layout.custome_apply_view,false).show();
    }

    /**
     * Resets all three tabs to black with hidden underlines, then highlights the one for
     * currentStatus. A value outside 0 to 2 highlights none but still loads, always from page 1.
     */
    private void selectTab(int currentStatus)
    {
        my_apply_job_all_tv.setTextColor(getResources().getColor(R.color.black));
        my_apply_job_ok_tv.setTextColor(getResources().getColor(R.color.black));
        my_apply_job_ago_tv.setTextColor(getResources().getColor(R.color.black));
        my_apply_job_all_line_tv.setVisibility(View.GONE);
        my_apply_job_ok_line_tv.setVisibility(View.GONE);
        my_apply_job_ago_line_tv.setVisibility(View.GONE);
        switch (currentStatus)
        {
            case 0:
                my_apply_job_all_tv.setTextColor(getResources().getColor(R.color.theme_color));
                my_apply_job_all_line_tv.setVisibility(View.VISIBLE);
                break;
            case 1:
                my_apply_job_ok_tv.setTextColor(getResources().getColor(R.color.theme_color));
                my_apply_job_ok_line_tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                my_apply_job_ago_tv.setTextColor(getResources().getColor(R.color.theme_color));
                my_apply_job_ago_line_tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        pageNo=1;
        loadApplyJobs(currentStatus,pageNo,pageSize, Integer.parseInt(ClientApplication.mainUser.mId));
    }
    @Override
    public void onRefresh() {
        // Reloads page 1 of the current tab; the spinner stops in the page-1 success or in onFail.
        pageNo=1;
        loadApplyJobs(currentStatus,pageNo,pageSize, Integer.parseInt(ClientApplication.mainUser.mId));
    }

    /**
     * The parameters shadow the fields of the same names, and the callbacks compare these captured
     * values with the fields to drop stale replies.
     */
    private void loadApplyJobs(int currentStatus,int pageNo,int pageSize,int mId)
    {
        Map<String,Object> map=new HashMap<>();
        // Status 0 sends no deliveryStatus, so the request carries no status filter.
        if(currentStatus!=0)
            map.put("deliveryStatus",currentStatus);  // 申请职位状态
        map.put("pageNo",pageNo);    // 页码
        map.put("pageSize",pageSize);  // 页大小
        map.put("mId",mId); //用户id
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobApplyData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData response, String data) {
                super.onSuccess(response, data);
                LogUtil.info("========applyJob",data);
                HotInfo hot= JSONUtils.fromJson(data,HotInfo.class);
                // Drops replies for a tab the user has left, so switching tabs quickly cannot mix
                // two lists.
                if(hot!=null&&currentStatus==MyApplyJobActivity.this.currentStatus)
                {
                    // Only a first-page reply clears the list and turns load-more back on.
                    if(pageNo==1)
                    {
                        swipe.setRefreshing(false);
                        hotList.clear();
                        adapter.setHasMore(true);
                    }
                    // Example: with lastPage 3, no-more shows at page 3. With lastPage 1 it shows
                    // at page 1, and the next check turns load-more off entirely, as it also does
                    // for lastPage 0.
                    if (pageNo >= hot.lastPage) {
                        adapter.showNoMore();
                    }
                    if ((hot.lastPage == 1) || (hot.lastPage == 0)) {
                        adapter.setHasMore(false);
                    }
                    hotList.addAll(hot.list);
                    adapter.setDeliveryMode(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errMsg, String cd) {
                super.onFail(errMsg, cd);
                swipe.setRefreshing(false);
                // Rolls back the onLoadMore increment only for the same tab and when no newer
                // request has moved the field: a failed page 3 with pageNo still 3 sets it to 2,
                // so the next load-more asks for page 3 again.
                if(currentStatus==MyApplyJobActivity.this.currentStatus&&pageNo>1&&pageNo==MyApplyJobActivity.this.pageNo)
                    MyApplyJobActivity.this.pageNo--;
                LogUtil.info("========applyJobFai",cd+" "+errMsg);
            }
        });
    }

}
