/*
 * Shows the topics followed by one person, fetched page by page by POST from
 * "topicApp/getAttentionData.app", in a pull-to-refresh RecyclerView. initViews takes the person's
 * id from the "people_id" argument, builds AttentTopicAdapter over the attentions list and asks
 * for page 1. setupListeners adds tap-to-open, load-more and a delete listener that reloads from
 * page 1. The page field follows the same rules as in WorkTopticFragment. setUserVisibleHint sets
 * emptyCheckPending so that checkEmptyState posts an empty or non-empty event once the list is
 * known.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.prople;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkTopticDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.AttentTopicAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkAttentInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBusUtil;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkTopticPeopleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    private ClientApplication application;

    private View rootView;

    private List<WorkAttentInfo.WorkAttentList> attentions;

    private int page = 1;

    /**
     * Sent as "mId" in every request. It stays 0 when there are no arguments.
     */
    private int peopleId;

    private int pageSize = 20;

    private int position;

    private AttentTopicAdapter adapter;

    /**
     * Set when the fragment becomes visible to the user. It is cleared by the first
     * checkEmptyState call that finds attentions non-null.
     */
    private boolean emptyCheckPending;

    private float lastY;

    private float lastX;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (ClientApplication) getActivity().getApplication();
        // inflate when no view is cached yet or a user is signed in
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            page = 1;
            initViews();
            setupListeners();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Taps on an empty list are ignored.
                if (attentions != null && attentions.size() > 0) {
                    Intent intent = new Intent(getActivity(), WorkTopticDetailsActivity.class);
                    // The item's relationId, not its own id, is passed to the details screen as
                    // "id".
                    intent.putExtra("id", attentions.get(pos).relationId);
                    intent.putExtra("topicName", attentions.get(pos).topicName);
                    startActivity(intent);
                }
            }
        });
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, which is appended to the list.
                page++;
                loadAttention(page, pageSize, peopleId, 1);
            }
        });
        // After the adapter reports a deletion, page 1 is reloaded, which clears and replaces the
        // whole list.
        adapter.setAttentDeleteListener(new AttentTopicAdapter.AttentDeleteListener() {
            @Override
            public void onDeleted() {
                page = 1;
                loadAttention(page, pageSize, peopleId, 1);
            }
        });
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            peopleId = bundle.getInt("people_id");
        }
        attentions = new ArrayList<>();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Unlike TopicNoAttentAdapter, this adapter also receives the application object.
        adapter = new AttentTopicAdapter(recyclerView, attentions, application);
        recyclerView.setAdapter(adapter);
        // Every request made by this fragment passes 1 as the query flag, which is sent as "type".
        loadAttention(page, pageSize, peopleId, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        EventBusUtil.post(new EventMessage(3355443));
        // Without a signed-in user nothing is requested, and the refresh spinner is stopped here.
        if (ClientApplication.mainUser != null) {
            page = 1;
            loadAttention(page, pageSize, peopleId, 1);
        } else {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * attentions is null until initViews runs, so an early call returns and leaves
     * emptyCheckPending set for the first load response to act on.
     */
    private void checkEmptyState() {
        if (attentions == null) {
            return;
        }
        if (emptyCheckPending) {
            emptyCheckPending = false;
            if (attentions.size() == 0) {
                EventBusUtil.post(new EventMessage(1118481));
            } else {
                EventBusUtil.post(new EventMessage(2236962));
            }
        }
    }


    /**
     * This can be called before onCreateView. In that case checkEmptyState returns early, and the
     * event is posted when the first response arrives. If the list is already loaded, the event is
     * posted at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.i("EventBus", "TOP ---setUserVisibleHint---isVisibleToUser - TURE");

            emptyCheckPending = true;
            checkEmptyState();
        } else {
            Log.i("EventBus", "TOP ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }

    /**
     * mId is the person whose followed topics are listed, not necessarily the signed-in user.
     */
    private void loadAttention(int pageNo, int pageSize, int mId, int queryFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("mId", mId);
        map.put("type", queryFlag);
        OkHttpUtilsPost.postByAction("topicApp/getAttentionData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String object) {
                super.onSuccess(responseData, object);
                LogUtil.info("========isHot", object);
                WorkAttentInfo attentInfo = JSONUtils.fromJson(object, WorkAttentInfo.class);
                if (attentInfo != null) {
                    // A page 1 response clears the list and turns load-more back on, so a refresh
                    // or deletion replaces the contents.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);
                        attentions.clear();
                        adapter.setHasMore(true);
                    }
                    // For example, with pageCount 2 a response for page 2 shows the no-more
                    // footer.
                    if (pageNo >= attentInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single-page or empty result turns load-more off.
                    if (1 == attentInfo.page.pageCount || attentInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    attentions.addAll(attentInfo.list);
                    checkEmptyState();
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                // Unlike WorkTopticFragment, mSwipeLayout is used here without a null check.
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // A failed page steps page back to the last loaded one, never below 1.
                page--;
                if (page <= 1) {
                    page = 1;
                }
                LogUtil.info("========isHotFai", code + " " + msg);
            }
        });
    }
}
