/*
 * Shows a paged list of one person's attention entries and keeps it in step with server responses.
 * onCreateView builds the view, reads the person id from the arguments and requests page 1. After
 * that, swipe refresh and the adapter's load-more, remove and item-click callbacks drive every
 * further call to loadAttentionPage. Each response either replaces or extends attentionList, which
 * is the same list object the adapter draws, and the paging position is held in pageNo. Visibility
 * and data arrival meet in updateLoadState, which posts one event to the bus once both have
 * happened.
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

public class WorkAttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Read from the "people_id" argument; it stays 0 when the fragment has no arguments bundle.
     */
    private int peopleId;
    private WorkAttentionAdapter adapter;
    /**
     * Page last requested. It goes up before each load-more, is reset to 1 on refresh or removal,
     * and goes back down when a request fails.
     */
    private int pageNo = 1;//默认当前页
    private int pageSize = 20;//默认一页加载多少条
    /**
     * The adapter holds this same list, so clear and addAll here change what it shows once
     * notifyDataSetChanged runs.
     */
    private List<WorkAttentInfo.WorkAttentList> attentionList;
    private ClientApplication application;
    /**
     * Set each time the fragment becomes visible, and cleared by updateLoadState after it posts.
     */
    private boolean needsLoad;
    /**
     * Set after the first parsed response. updateLoadState acts only when both this and needsLoad
     * are true.
     */
    private boolean dataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (ClientApplication) getActivity().getApplication();
        // The view is inflated and set up on the first call, and again on every call while a user
        // is signed in; otherwise the earlier view and its list are reused.
        if (rootView == null || application.mainUser != null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            initViews();
            initListeners();
        }
        // A reused view may still be attached to its earlier container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds the annotated fields to rootView again, which matters on the reuse path where
        // nothing was inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), WorkSingerPeopleMessageActivity.class);
                // With an empty list the activity is still started, but with no extras at all.
                if (attentionList == null || attentionList.size() <= 0) {
                } else {
                    if (application.mainUser != null) {
                        // mId must parse as an int, or parseInt throws. A matching relationId
                        // opens the page as "my"; any other id, or no signed-in user, opens it as
                        // "other".
                        if (attentionList.get(position).relationId == Integer.parseInt(application.mainUser.mId)) {
                            intent.putExtra("type", "my");
                        } else {
                            intent.putExtra("type", "other");
                        }
                    } else {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("id", attentionList.get(position).relationId);
                }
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
                // The page number goes up before the request. onFail lowers it again, so a failed
                // page is requested once more on the next load-more.
                pageNo++;
                loadAttentionPage(pageNo, pageSize, peopleId, 3);
            }
        });

        adapter.setRemoveListener(new WorkAttentionAdapter.OnRemoveListener() {
            @Override
            public void onRemoved() {
                // After a removal the list is rebuilt from page 1 of the server data.
                pageNo = 1;
                loadAttentionPage(pageNo, pageSize, peopleId, 3);
            }
        });
    }

    private void initViews() {
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            peopleId = bundle.getInt("people_id");
        }
        // Created before the adapter so that the adapter holds this very list object.
        attentionList = new ArrayList<>();
        dataLoaded = false;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkAttentionAdapter(recyclerView, attentionList, rootView, application);
        // Load-more stays off until a page 1 response turns it on.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        loadAttentionPage(pageNo, pageSize, peopleId, 3);
    }

    private void updateLoadState() {
        // Returns while the list does not exist yet, the fragment has not been shown, or no data
        // has arrived. Whichever of visibility or first data comes second triggers the post, and
        // clearing needsLoad limits it to one post per visibility.
        if (attentionList == null || !needsLoad || !dataLoaded) {
            return;
        }
        needsLoad = false;
        // An empty list also switches load-more off. The two event codes differ only by whether
        // any entries were loaded.
        if (attentionList.size() == 0) {
            adapter.setHasMore(false);
            EventBus.post(new EventMessage(1118481));
        } else {
            EventBus.post(new EventMessage(2236962));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Posts an event, then restarts from page 1. The spinner stops in the page 1 success path
        // or on failure.
        EventBus.post(new EventMessage(3355443));
        pageNo = 1;
        loadAttentionPage(pageNo, pageSize, peopleId, 3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. attentionList is then null and updateLoadState
        // returns, but needsLoad stays true until a response arrives.
        if (isVisibleToUser) {
            Log.i("EventBus", "ATT ---setUserVisibleHint---isVisibleToUser - TURE");
            needsLoad = true;
            updateLoadState();
        } else {
            Log.i("EventBus", "ATT ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }

    /**
     * 请求关注的话题数据
     *
     * @param pageNo   当前页
     * @param pageSize 每页条数
     * @param peopleId 人物的Id
     */
    private void loadAttentionPage(final int pageNo, int pageSize, int peopleId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("mId", peopleId);
        // Every call in this class passes 3 as type.
        params.put("type", type);
        OkHttpUtilsPost.postByAction("topicApp/getAttentionData.app", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String result) {
                super.onSuccess(baseResponseData, result);
                LogUtil.info("========isHot", result);
                WorkAttentInfo attentInfo = JSONUtils.fromJson(result, WorkAttentInfo.class);
                if (attentInfo != null) {
                    // The captured pageNo parameter decides this, not the field. A page 1 answer
                    // stops the spinner, drops the old entries and turns load-more on, and the
                    // page checks below may then turn it off again.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);//UI更新后刷新状态改成false
                        attentionList.clear();
                        adapter.setHasMore(true);
                    }
                    // Example: with pageCount 3, the answer to page 3 shows the no-more footer. A
                    // single-page result or a zero count switches load-more off entirely.
                    if (pageNo >= attentInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    if (1 == attentInfo.page.pageCount || attentInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    attentionList.addAll(attentInfo.list);
                    dataLoaded = true;
                    updateLoadState();
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    // Redraws the whole list. The line above turns change animations on, and its
                    // cast works only while the animator is a SimpleItemAnimator, as
                    // RecyclerView's default animator is.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                mSwipeLayout.setRefreshing(false);//UI更新后刷新状态改成false
                adapter.showLoadFailed();
                // Example: if page 3 fails, pageNo drops to 2, so the next load-more asks for page
                // 3 again. A failed refresh leaves it clamped at 1.
                WorkAttentionFragment.this.pageNo--;
                if (WorkAttentionFragment.this.pageNo <= 1) {
                    WorkAttentionFragment.this.pageNo = 1;
                }
                LogUtil.info("========isHotFai", errorNo + " " + strMsg);
            }
        });
    }
}
