/*
 * Lists every dynamic of one company, page by page, with pull-to-refresh and a load-more footer
 * driven by the adapter. The pageNo field holds the page last requested. onRefresh sets it to 1,
 * onLoadMore raises it by one before requesting, and a failed request steps it back without going
 * below 1. A response for page 1 clears the list before appending, while later pages only append.
 * The page metadata in each response decides whether the footer keeps loading, shows "no more" or
 * is removed.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkDynamicAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.WorkCompanyAllDetailsInfo;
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
 * 单位所有动态列表
 */

public class WorkDynamicAddActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView_dynamic)
    RecyclerView recyclerViewDynamic;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    private int companyId;
    private WorkDynamicAdapter adapter;
    private ArrayList<WorkCompanyAllDetailsInfo.WorkCompanyAllDetailsList> dynamicList;
    /**
     * The page number starts at 1 and is shared by refresh, load-more and the failure handler.
     */
    private int pageNo = 1;
    /**
     * Every request asks for 20 items per page.
     */
    private int pageSize = 20;
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        if (getIntent()!=null){
            // The company id falls back to 0 when the extra is absent.
            companyId = getIntent().getIntExtra("id",0);
        }
        setTitle("所有动态");
        setContentLayout(R.layout.activity_work_dynamic_all_layout);
        ButterKnife.bind(this);

        dynamicList = new ArrayList<>();

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerViewDynamic.addItemDecoration(new DividerItemDecoration(Color.parseColor("#C4C4C4"), 1));
        recyclerViewDynamic.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkDynamicAdapter(recyclerViewDynamic, dynamicList);
        recyclerViewDynamic.setAdapter(adapter);



        // The first page loads as soon as the views and adapter are ready.
        loadDynamicPage(companyId,pageNo,pageSize);
    }

    /**
     * The pageNo parameter is final and shadows the field, so the callback checks the page this
     * request asked for even if the field changes before the reply arrives.
     */
    private void loadDynamicPage(int companyId, final int pageNo, int pageSize) {
        Map m1 = new HashMap();
        m1.put("companyId", companyId);
        m1.put("pageNo", pageNo);
        m1.put("pageSize", pageSize);


        OkHttpUtilsPost.postByAction("dynamicApp/getCompanyDynamicDataByCompanyId.app", m1, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========companyAllDetails", result);
                WorkCompanyAllDetailsInfo workCompanyInfo = JSONUtils.fromJson(result, WorkCompanyAllDetailsInfo.class);
                // A response that cannot be parsed is dropped, and the list and footer stay as
                // they were.
                if (workCompanyInfo ==null){
                    return;
                }
                // Page 1 means a first load or a refresh, so the spinner is stopped, old items are
                // dropped and the footer is re-enabled before the new items are added.
                if (pageNo==1){
                    if (mSwipeLayout!=null){mSwipeLayout.setRefreshing(false);}
                    dynamicList.clear();
                    adapter.setHasMore(true);
                }
                // Example: with pageCount 3, pages 1 and 2 leave the footer ready to load more,
                // and page 3 switches it to "no more".
                if (pageNo>=workCompanyInfo.page.pageCount){adapter.showNoMore();}
                // With a single page or zero items the footer is turned off entirely. For count 0
                // and pageCount 0, the line above first shows "no more", since 1 >= 0, and this
                // line then removes the footer.
                if (1 == workCompanyInfo.page.pageCount || workCompanyInfo.page.count == 0) {
                    adapter.setHasMore(false);
                }
                // New items go after the existing ones, or into the just-cleared list for page 1.
                dynamicList.addAll(workCompanyInfo.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, String errorCode) {
                super.onFail(message, errorCode);
                if (mSwipeLayout!=null){mSwipeLayout.setRefreshing(false);}
                adapter.showLoadFailed();
                // This undoes onLoadMore's increment so the next load-more asks for the same page
                // again. Example: page 3 fails, pageNo goes back to 2, and the next onLoadMore
                // requests 3. After a failed page-1 request, 0 is clamped back to 1.
                WorkDynamicAddActivity.this.pageNo--;
                if(WorkDynamicAddActivity.this.pageNo<=1){
                    WorkDynamicAddActivity.this.pageNo=1;
                }
                LogUtil.info("========companyAllDetailsFai", errorCode + " " + message);
            }
        });
    }

    @Override
    public void bindListener() {

        //动态列表条目点击
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (dynamicList == null || dynamicList.size() <= 0) {
                    return;
                }
                Intent intent = new  Intent(context,WorkDetailsActivity.class);
                // The clicked position indexes dynamicList, which holds the items in loaded order.
                intent.putExtra("id",dynamicList.get(position).id );
                startActivity(intent);
            }
        });


        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                // Retry only shows the failed footer state again and sends no request from here.
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The field is raised before the call, which is why the failure handler decrements
                // it.
                pageNo=pageNo+1;
                loadDynamicPage(companyId,pageNo,pageSize);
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
        // Resetting to 1 makes the reply take the page-1 path, which clears the list and stops the
        // spinner.
        pageNo = 1;
        loadDynamicPage(companyId,pageNo,pageSize);
    }
}
