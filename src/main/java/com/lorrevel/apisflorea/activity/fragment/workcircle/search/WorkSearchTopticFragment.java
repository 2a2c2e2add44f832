/*
 * Shows topic results for a search keyword in a list that supports pull-to-refresh and load-more.
 * onCreateView inflates or reuses the root view, and initViews reads the "content" argument as the
 * key, builds the adapter over topticList and requests page 1. loadTopics posts the key with type
 * 3 to queryDataBySearchKeyUrl; on success, page 1 replaces the list and later pages append, and
 * the adapter's more/no-more footer is updated. pageNo is shared by load-more (increment), refresh
 * (reset) and failure (rollback). dataLoaded and visibleLoadPending together gate
 * updateEmptyState, which posts one empty-or-not event after both data and visibility have
 * arrived, in either order.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkTopticDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.TopicNoAttentAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.api.ApiEndpoints;
import com.lorrevel.apisflorea.model.WorkTopticInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSearchTopticFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 1-based page index, sent to the server as "pageNos"; it never drops below 1 because the
     * failure path clamps it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private TopicNoAttentAdapter adapter;
    private List<WorkTopticInfo.WorkTopticList> topticList;
    private String searchKey;
    private ClientApplication clientApp;
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout
            mSwipeLayout;
    private float downX, downY;
    /**
     * Set each time the fragment becomes visible and cleared once updateEmptyState has posted, so
     * each visibility yields at most one event.
     */
    private boolean visibleLoadPending;
    /**
     * Set once a search response has been applied to the current list.
     */
    private boolean dataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clientApp = (ClientApplication) getActivity().getApplication();
        // A new view is also built whenever there is no logged-in user, so that case always
        // re-inflates and re-requests page 1 instead of reusing the cached view.
        if (rootView == null || ClientApplication.mainUser == null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            // A reused fragment instance may have advanced pages earlier, so paging restarts at 1
            // for the fresh list.
            pageNo = 1;

            // initViews must run first: it creates the adapter that bindListeners attaches
            // listeners to.
            initViews();
            bindListeners();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // 绑定初始化UI
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void bindListeners() {
        //点击
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), WorkTopticDetailsActivity.class);
                // The position indexes topticList directly, the same list instance the adapter was
                // built with, so both stay in step.
                intent.putExtra("id", topticList.get(position).id);
                intent.putExtra("topicName", topticList.get(position).topicName);
                startActivity(intent);
            }
        });

        //上啦加载
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if that request fails, onFail steps it
                // back, e.g. 2 becomes 3 and returns to 2.
                ++pageNo;
                loadTopics(searchKey, 3, pageNo, pageSize);
            }
        });
    }

    private void initViews() {
        topticList = new ArrayList<>();
        dataLoaded = false;
        Bundle bundle = getArguments();
        if (bundle != null)
            searchKey = bundle.getString("content");

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TopicNoAttentAdapter(recyclerView, topticList);
        recyclerView.setAdapter(adapter);
        //获取专题外部数据
        loadTopics(searchKey, 3, pageNo, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        EventBus.post(new EventMessage(4473924));
        // Only pageNo is reset here; the list itself is cleared later, in onSuccess, when the
        // page-1 response arrives.
        pageNo = 1;
        loadTopics(searchKey, 3, pageNo, pageSize);
    }

    //获取专题外部数据
    private void loadTopics(String searchKey, int type, final int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyName", searchKey);
        params.put("pageNos", pageNum);
        params.put("pageSize", pageSize);
        // thumbsMId is the logged-in user's mId parsed as an int, or 0 with no user;
        // Integer.parseInt throws NumberFormatException for a non-numeric mId.
        if (ClientApplication.mainUser != null)
            params.put("thumbsMId", Integer.parseInt(ClientApplication.mainUser.mId));
        else
            params.put("thumbsMId", 0);
        params.put("type", type);

        OkHttpUtilsPost.postByAction(ApiEndpoints.queryDataBySearchKeyUrl, params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                LogUtil.info("========keyData", json);
                WorkTopticInfo workTopticInfo = JSONUtils.fromJson(json, WorkTopticInfo.class);
                // If the JSON does not parse into a WorkTopticInfo, the list, adapter and refresh
                // spinner are all left as they were.
                if (workTopticInfo != null) {
                    // pageNum is the captured argument, not the pageNo field, so this checks the
                    // page that was actually requested even if pageNo has changed since.
                    if (pageNum == 1) {
                        mSwipeLayout.setRefreshing(false);
                        topticList.clear();
                        adapter.setHasMore(true);
                    }
                    // With pageCount 3, requesting page 3 shows the no-more footer; pages 1 and 2
                    // leave it alone.
                    if (pageNum >= workTopticInfo.page.pageCount)
                        adapter.showNoMore();
                    // A single page or zero results turns load-more off again right after the
                    // page-1 branch turned it on.
                    if (1 == workTopticInfo.page.pageCount || workTopticInfo.page.count == 0)
                        adapter.setHasMore(false);
                    topticList.addAll(workTopticInfo.list);
                    dataLoaded = true;
                    updateEmptyState();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String message, String retCode) {
                super.onFail(message, retCode);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // This rolls back the field rather than pageNum; from page 1 it goes to 0 and is
                // clamped back to 1.
                --pageNo;
                if (pageNo <= 1)
                    pageNo = 1;
                LogUtil.info("========keyDataFai", retCode + " " + message);
            }
        });
    }

    private void updateEmptyState() {
        // Exits until both a response has been applied and the fragment has become visible;
        // whichever of onSuccess or setUserVisibleHint happens second triggers the post.
        if (topticList == null || !dataLoaded || !visibleLoadPending)
            return;
        visibleLoadPending = false;
        // The two event codes distinguish an empty result list from a non-empty one.
        if (topticList.size() == 0)
            EventBus.post(new EventMessage(1118481));
        else
            EventBus.post(new EventMessage(2236962));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - TURE");
            // Marking the pending flag before calling updateEmptyState lets the post happen now if
            // data has already arrived, or later from onSuccess if it has not.
            visibleLoadPending = true;
            updateEmptyState();
        } else {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }
}
