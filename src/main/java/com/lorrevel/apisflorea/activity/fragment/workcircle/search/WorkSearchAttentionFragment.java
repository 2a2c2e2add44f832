/*
 * Shows the people found for one keyword, fetched page by page from the server with type 1, with
 * pull-to-refresh, load-more and a reload after an unfollow. onCreateView builds the views;
 * initViews reads the keyword, creates attentList and the adapter and requests page 1;
 * setupListeners wires the callbacks that move pageNo and call fetchPage again. Tapping a row
 * opens the person's page, marked as the user's own or as someone else's. reportListState posts
 * one EventBus message once data has loaded and the page has become visible.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.WorkAttentionAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkAttentInfo;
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

/**
 * 功能描述：搜索--关注页面
 */

public class WorkSearchAttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept across onCreateView calls; it is reused without a new request only when it already
     * exists and no user is logged in.
     */
    private View rootView;

    private WorkAttentionAdapter adapter;
    /**
     * Backing list handed to the adapter; fetchPage clears it for page 1 and appends to it for
     * later pages.
     */
    private List<WorkAttentInfo.WorkAttentList> attentList;
    private ClientApplication app;
    /**
     * One-based page of the latest request: raised by load-more, reset to 1 by refresh and
     * unfollow, and lowered on failure but never below 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String searchKey;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (ClientApplication) this.getActivity().getApplication();

        // Rebuilds the view whenever a user is logged in, so a logged-in user always gets a fresh
        // page-1 request.
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            pageNo = 1;
            initViews();
            setupListeners();
        }

        // A cached rootView may still be attached to its old parent, and returning it without
        // removing it there would fail when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupListeners() {
        //item
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The intent is started even when the list is empty, and in that case it carries
                // no extras.
                Intent intent = new Intent(getActivity(), WorkSingerPeopleMessageActivity.class);
                if (attentList != null && attentList.size() > 0) {
                    if (ClientApplication.mainUser != null) {
                        // The row's mId is compared with the logged-in user's mId parsed to an
                        // int, so the user's own entry opens with "my"; a non-numeric mId throws
                        // NumberFormatException.
                        if (attentList.get(position).mId == Integer.parseInt(ClientApplication.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");
                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", attentList.get(position).mId);
                }

                startActivity(intent);

            }
        });
        //加载更多
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFail undoes it.
                pageNo++;
                fetchPage(searchKey, 1, pageNo, pageSize);
            }
        });
        //取消关注
        adapter.setRemoveListener(new WorkAttentionAdapter.OnRemoveListener() {
            @Override
            public void onRemoved() {
                // After an unfollow the list is reloaded from page 1 so the removed person drops
                // out.
                pageNo = 1;
                fetchPage(searchKey, 1, pageNo, pageSize);
            }
        });

    }


    private void initViews() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            searchKey = bundle.getString("content");
        }

        attentList = new ArrayList<>();
        // Cleared so nothing is reported until this list's first response arrives.
        dataLoaded = false;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkAttentionAdapter(recyclerView, attentList, rootView, app);
        // Load-more stays off until the first response decides whether more pages exist.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        fetchPage(searchKey, 1, pageNo, pageSize);
    }


    private boolean visibleEventPending;
    private boolean dataLoaded;

    /**
     * Posts one of two event codes depending on whether the list is empty; an empty list also
     * turns load-more off. It needs data loaded and a pending visibility at the same time.
     */
    private void reportListState() {
        //有数据和正在被显示并且没有被上报过 就上报
        if (attentList != null && dataLoaded && visibleEventPending) {
            visibleEventPending = false;//上报过就直接不需要在上报了
            //上报数据
            if (attentList.size() == 0) { // 表示没有数据
                adapter.setHasMore(false);
                EventBus.post(new EventMessage(1118481));

            } else {

                EventBus.post(new EventMessage(2236962));

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Restarts from page 1; both callbacks stop the spinner.
        pageNo = 1;
        fetchPage(searchKey, 1, pageNo, pageSize);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks a report as due and tries it at once; if data is still loading, the end of
        // fetchPage sends it.
        if (isVisibleToUser) {
            Log.i("EventBus", "ATT ---setUserVisibleHint---isVisibleToUser - TURE");
            visibleEventPending = true;
            reportListState();
        } else {
            Log.i("EventBus", "ATT ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }


    /**
     * The final pageNo parameter shadows the field; the callback tests the requested page, while
     * onFail adjusts the field.
     */
    private void fetchPage(String keyName, int type, final int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyName", keyName);
        params.put("pageNos", pageNo);
        params.put("pageSize", pageSize);
        if (ClientApplication.mainUser != null) {
            // A logged-in user's mId is parsed to an int, which throws if it is not numeric; with
            // nobody logged in, 0 is sent.
            params.put("thumbsMId", Integer.parseInt(ClientApplication.mainUser.mId));
        } else {
            params.put("thumbsMId", 0);
        }
        params.put("type", type);
        OkHttpUtilsPost.postByAction("dynamicApp/queryDataBySearchKey.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("========keyData", response);
                WorkAttentInfo info = JSONUtils.fromJson(response, WorkAttentInfo.class);
                if (info != null) {
                    // Page 1 replaces the list: the old rows are cleared and load-more is
                    // re-armed.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);
                        attentList.clear();  //先清空之前数据
                        adapter.setHasMore(true);
                    }

                    // For example, with pageCount 2 the request for page 2 shows the no-more
                    // footer.
                    if (pageNo >= info.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // One page or zero results turns load-more off.
                    if (1 == info.page.pageCount || info.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    attentList.addAll(info.list);
                    dataLoaded = true;
                    reportListState();
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // A failed page 4 sets pageNo back to 3; a failed page 1 stays clamped at 1.
                WorkSearchAttentionFragment.this.pageNo--;
                if (WorkSearchAttentionFragment.this.pageNo <= 1) {
                    WorkSearchAttentionFragment.this.pageNo = 1;
                }
                LogUtil.info("========keyDataFai", code + " " + msg);
            }
        });
    }

}
