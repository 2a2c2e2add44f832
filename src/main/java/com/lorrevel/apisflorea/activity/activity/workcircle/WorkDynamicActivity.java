/*
 * Shows one company's page. It lists the company's recent dynamics and its job openings, which
 * both come from a single POST keyed by the company id in the launching intent. initWidget reads
 * the intent, inflates and binds the layout, and gives each RecyclerView an adapter built over one
 * of the two list fields. It then starts the request, whose success callback refills both lists in
 * place and notifies the adapters. bindListener uses the adapters created in initWidget, so it
 * needs initWidget to have run first. Its click handlers open the full dynamics list, a dynamic's
 * details, the company's other jobs, or one job's details.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkCompanyJobAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.WorkCompanyDetailsInfo;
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

/**
 *
 * 工作圈-单位主页主界面
 */

public class WorkDynamicActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView_dynamic)
    RecyclerView recyclerViewDynamic;
    @BindView(R.id.id_work_dynamic_add_ll)
    LinearLayout idWorkDynamicAddLl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.recyclerView_job)
    RecyclerView recyclerViewJob;
    @BindView(R.id.id_work_job_add_ll)
    LinearLayout id_work_job_add_ll;

    private String title;
    /**
     * Stays 0 when the intent has no "id" int extra, and that 0 is still sent to the server.
     */
    private int companyId;

    private CompanyDynamicListAdapter dynamicAdapter;
    private WorkCompanyJobAdapter jobAdapter;

    /**
     * The same list instances are given to the adapters in initWidget and are only cleared and
     * refilled, never reassigned.
     */
    private ArrayList<WorkCompanyDetailsInfo.WorkCompanyDynamicList> dynamicList;
    private ArrayList<WorkCompanyDetailsInfo.WorkCompanyJobList> jobList;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        // Without an intent, title stays null and companyId stays 0, but the layout is still built
        // and the request still goes out.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            companyId = getIntent().getIntExtra("id", 0);
        }
        setTitle(title);
        setContentLayout(R.layout.activity_work_dynamic_layout);
        // Binding must follow setContentLayout, because each required view lookup fails if its id
        // is not yet in the window.
        ButterKnife.bind(this);

        // The lists are created before the adapters so that each adapter receives a non-null list.
        jobList = new ArrayList<>();
        dynamicList = new ArrayList<>();

        recyclerViewDynamic.addItemDecoration(new DividerItemDecoration(Color.parseColor("#C4C4C4"), 1));
        recyclerViewDynamic.setLayoutManager(new LinearLayoutManager(context));
        dynamicAdapter = new CompanyDynamicListAdapter(recyclerViewDynamic, dynamicList);
        recyclerViewDynamic.setAdapter(dynamicAdapter);

        recyclerViewJob.addItemDecoration(new DividerItemDecoration(Color.parseColor("#C4C4C4"), 1));
        recyclerViewJob.setLayoutManager(new LinearLayoutManager(context));
        jobAdapter = new WorkCompanyJobAdapter(recyclerViewJob, jobList);
        // No load-more footer here, because every job comes in the one response and the full list
        // is reached through id_work_job_add_ll.
        jobAdapter.setHasMore(false);
        recyclerViewJob.setAdapter(jobAdapter);

        loadCompanyDetails(companyId);
    }

    private void loadCompanyDetails(int companyId) {
        //通过单位ID查询工作圈动态信息
        Map m = new HashMap();
        m.put("companyId", companyId);
        // One call returns both the dynamics (dList) and the jobs (jList) for this company.
        OkHttpUtilsPost.postByAction("dynamicApp/getCompanyAndDynamicDataByCompanyId.app", m, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========companyDetails", result);
                WorkCompanyDetailsInfo workDetailsInfo = JSONUtils.fromJson(result, WorkCompanyDetailsInfo.class);
                // Clearing before adding means a repeated load replaces the shown items instead of
                // appending duplicates.
                dynamicList.clear();
                dynamicList.addAll(workDetailsInfo.dList);
                dynamicAdapter.notifyDataSetChanged();

                jobList.clear();
                jobList.addAll(workDetailsInfo.jList);
                // The "other jobs" row is hidden when the company has no jobs, and shown again if
                // a later response has some.
                if (jobList.size()==0){
                    id_work_job_add_ll.setVisibility(View.GONE);
                }else {
                    id_work_job_add_ll.setVisibility(View.VISIBLE);
                }
                jobAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                // On failure the lists keep their previous contents, which are empty on a first
                // load.
                LogUtil.info("========companyDetailsFai", errorCode + " " + message);
            }
        });
    }

    @Override
    public void bindListener() {
        //查看所有动态
        idWorkDynamicAddLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WorkDynamicAddActivity.class);
                // Passed as an int extra, which WorkDynamicAddActivity reads with
                // getIntExtra("id", 0).
                intent.putExtra("id",companyId);
                startActivity(intent);
            }
        });

        //动态列表条目点击
        dynamicAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks while the list is empty, so get(position) below is not reached on
                // an empty list.
                if (dynamicList == null || dynamicList.size() <= 0) {
                    return;
                }
                Intent intent = new  Intent(context,WorkDetailsActivity.class);
                // The clicked position indexes dynamicList directly, so rows and list entries must
                // stay in the same order.
                intent.putExtra("id",dynamicList.get(position).id);
                startActivity(intent);
            }
        });
        //查看该单位的其他职位
        id_work_job_add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(context,HomeJobActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title_name", getResources().getString(R.string.home_Job_details_other));
                // Here the company id goes into the bundle as a String, while the job details
                // screen below receives an int under the same key.
                bundle.putString("id",String.valueOf(companyId));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //工作列表条目点击
        jobAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (jobList == null || jobList.size() <= 0) {
                    return;
                }
                Intent intent = new  Intent(context,HomeJobDetailsActivity.class);
                Bundle b = new Bundle();
                // The job id is passed as an int under "id".
                b.putInt("id",jobList.get(position).id);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initColor() {
    }

    @Override
    public void btnleftOnclick() {
        // The left title-bar button only closes this screen.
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
