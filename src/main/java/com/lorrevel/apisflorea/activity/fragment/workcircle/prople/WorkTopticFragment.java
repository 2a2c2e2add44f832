/*
 * Shows a paged list of topics fetched by POST from "topicApp/queryTopicData.app" in a
 * pull-to-refresh RecyclerView. onCreateView inflates and binds the layout, initViews reads
 * "position" and "type" from the arguments, builds the adapter over the topics list and asks for
 * page 1, and setupListeners then wires the adapter, so it must run after initViews. The page
 * field holds the last requested page: load-more raises it, refresh sets it to 1 and a failed
 * request steps it back. Each successful response either replaces the list (page 1) or appends to
 * it, and the adapter is then notified.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.prople;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorrevel.apisflorea.model.WorkTopticInfo;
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

public class WorkTopticFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    private ClientApplication application;

    private View rootView;

    /**
     * One-based number of the last requested page. It is kept in step with the server by
     * onLoadMore, onRefresh and onFail.
     */
    private int page = 1;

    private int pageSize=20;

    /**
     * Topic category index read from the arguments. It is sent as "topicType", except when type is
     * "hot" and position is 0.
     */
    private int position;

    private TopicNoAttentAdapter adapter;

    private boolean emptyCheckPending;

    private float lastY;

    private float lastX;

    /**
     * List handed to TopicNoAttentAdapter. Every change to it is followed by notifyDataSetChanged.
     */
    private List<WorkTopticInfo.WorkTopticList> topics;

    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (ClientApplication) getActivity().getApplication();
        // inflate when no view is cached yet or a user is signed in
        if (rootView == null || ClientApplication.mainUser != null) {
            // Inflated with a null parent, because the fragment's container attaches the returned
            // view itself.
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            page = 1;
            initViews();
            setupListeners();
        }
        // A cached rootView can still be attached to its old container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound again on every call so the annotated fields point at rootView, including when the
        // cached view is reused without inflating.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), WorkTopticDetailsActivity.class);
                // pos indexes topics directly. The topic's id and name are what the details screen
                // receives.
                intent.putExtra("id", topics.get(pos).id);
                intent.putExtra("topicName", topics.get(pos).topicName);
                startActivity(intent);
            }
        });
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, onFail lowers it
                // again so the same page is asked for next time.
                page++;
                loadTopics(page, pageSize);
            }
        });
    }

    private void initViews() {
        topics = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            type = bundle.getString("type");
        }
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TopicNoAttentAdapter(recyclerView, topics);
        recyclerView.setAdapter(adapter);
        // page was set to 1 in onCreateView just before, so the first request is always for page
        // 1.
        loadTopics(page, pageSize);
    }

    private void loadTopics(int pageNo, int pageSize) {
        LogUtil.info("========por",pageNo+" "+pageSize);
        Map<String, Object> map = new HashMap<>();
        // For example, type "hot" with position 0 sends isHot=1, while position 2 sends
        // topicType=2 whatever the type.
        if ("hot".equals(type) && position == 0) {
            map.put("isHot", 1);
        } else {
            map.put("topicType", position);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // With no signed-in user the request carries mId 0.
        if (ClientApplication.mainUser != null) {
            map.put("mId", ClientApplication.mainUser.mId);
        } else {
            map.put("mId", 0);
        }
        // The callback runs later. It uses the pageNo captured for this request, not the current
        // page field, to decide whether to replace or append.
        OkHttpUtilsPost.postByAction("topicApp/queryTopicData.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String object) {
                super.onSuccess(responseData, object);
                LogUtil.info("========isToptic", object);
                WorkTopticInfo topicInfo = JSONUtils.fromJson(object, WorkTopticInfo.class);
                if (topicInfo != null) {
                    // A page 1 response clears the list and turns load-more back on, so a refresh
                    // replaces the contents instead of appending to them.
                    if (pageNo == 1) {
                        if(mSwipeLayout!=null){
                            mSwipeLayout.setRefreshing(false);
                        }
                        topics.clear();
                        adapter.setHasMore(true);
                    }
                    // For example, with pageCount 3 a response for page 3 shows the no-more
                    // footer, while one for page 2 does not.
                    if (pageNo >= topicInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single-page or empty result (count 0) turns load-more off completely, so
                    // onLoadMore is not expected to ask for page 2.
                    if (1 == topicInfo.page.pageCount || topicInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    // Because the list was cleared above for page 1, after a refresh the list
                    // holds exactly this response's items.
                    topics.addAll(topicInfo.list);
                    checkEmptyState();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                if(mSwipeLayout!=null){
                    mSwipeLayout.setRefreshing(false);
                }
                adapter.showLoadFailed();
                // For example, if load-more raised page to 3 and the request fails, page drops
                // back to 2 and the next load-more asks for 3 again. A failed page 1 refresh gives
                // 0, which is clamped back to 1.
                page--;
                if (page <= 1) {
                    page = 1;
                }
                LogUtil.info("========isTopticFai",code+" "+msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // An EventMessage is posted on the event bus before the list reloads from page 1.
        EventBusUtil.post(new EventMessage(4473924));
        page = 1;
        loadTopics(page, pageSize);
    }

    /**
     * Posts one of two EventMessages, depending on whether topics is empty. It does so only while
     * emptyCheckPending is set and clears the flag, so later responses post nothing until the flag
     * is set again.
     */
    private void checkEmptyState() {
        if (topics == null) {
            return;
        }
        if (emptyCheckPending) {
            emptyCheckPending = false;
            if (topics.size() == 0) {
                EventBusUtil.post(new EventMessage(1118481));
            } else {
                EventBusUtil.post(new EventMessage(2236962));
            }
        }
    }
}
