/*
 * Lists one person's dynamics page by page and lets the user like, delete and share them.
 * onCreateView inflates the layout, reads the person id and requests page 1. After that, refresh,
 * load-more and delete callbacks reset or advance pageNo and call loadDynamicPage again. Responses
 * clear or extend hotList, which the adapter shares, while a like change edits one entry in place
 * and redraws only that row. Sharing builds a web link for the dynamic and opens a platform
 * picker, with results reported through shareListener. On becoming visible, the fragment posts one
 * event saying whether the list is empty.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.prople;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.workcircle.item.WorkHotAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkPeopleDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;

    private WorkHotAdapter adapter;
    /**
     * Read from the "people_id" argument; it stays 0 when the fragment has no arguments bundle.
     */
    private int peopleId;
    /**
     * Page last requested. It goes up on load-more, is reset to 1 on refresh, delete or rebuild,
     * and goes back down when a request fails.
     */
    private int pageNo = 1;//默认当前页
    private int pageSize = 20;//默认一页加载多少条
    private int count;
    /**
     * The adapter holds this same list, so changes here appear after the adapter is notified.
     */
    private ArrayList<WorkHotInfo.WorkHotList> hotList;
    private ClientApplication application;
    /**
     * Set when the fragment becomes visible, and cleared by updateLoadState once it has posted.
     */
    private boolean needsLoad;
    /**
     * Receives the share panel's outcome. A finished share shows a toast and is recorded through
     * ShareUtils, and an error shows the throwable's message. Start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
            ShareUtils.recordShare(1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (ClientApplication) getActivity().getApplication();
        // The view is inflated again on the first call and whenever a user is signed in. pageNo
        // goes back to 1 so the rebuilt list starts from the first page, while the other path
        // reuses the earlier view and list.
        if (rootView == null || application.mainUser != null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            pageNo = 1;
            initViews();
            initListeners();
        }
        // A reused view may still have its old parent, and a view can have only one, so it is
        // detached before being returned.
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
                // Clicks do nothing while the list is empty; otherwise the entry's id opens its
                // detail page.
                if (hotList != null && hotList.size() > 0) {
                    Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
                    intent.putExtra("id", hotList.get(position).getId());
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
                // The page number goes up before the request, and onFail lowers it again after a
                // failure.
                pageNo++;
                loadDynamicPage(pageNo, pageSize, peopleId);
            }
        });

        adapter.setThumbsListener(new WorkHotAdapter.ThumbsListener() {
            @Override
            public void onThumbsAdded(int position) {
                // A like is applied locally with no reload: the status becomes 1 and the count
                // goes up by one. Change animations are switched off so only this row redraws, and
                // the next successful load turns them back on.
                hotList.get(position).setThumbStatus(1);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() + 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onThumbsRemoved(int position) {
                // This mirrors the add case: the status returns to 0 and the count goes down by
                // one.
                hotList.get(position).setThumbStatus(0);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() - 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }
        });

        adapter.setDeleteListener(new WorkHotAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                // After a delete the list is rebuilt from page 1 of the server data.
                pageNo = 1;
                loadDynamicPage(pageNo, pageSize, peopleId);
            }
        });

        adapter.setShareListener(new WorkHotAdapter.ShareListener() {
            @Override
            public void onShare(String picture, String title, String content, int dynamicId) {
                // Passes the adapter's share data straight on to shareDynamic.
                shareDynamic(picture, title, content, dynamicId);
            }
        });

    }

    private void initViews() {
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            peopleId = bundle.getInt("people_id");
        }
        // Created before the adapter so that the adapter holds this very list.
        hotList = new ArrayList<>();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                Color.parseColor("#E5E5E5"), 20));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkHotAdapter(recyclerView,hotList,getActivity(),rootView,application,"people");
        // Load-more stays off until a page 1 response turns it on.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        loadDynamicPage(pageNo, pageSize, peopleId);
    }

    private void updateLoadState() {
        // Only the list's existence and visibility are checked. So becoming visible while the
        // first request is pending posts the empty-list event and clears needsLoad, and the later
        // success then posts nothing.
        if (hotList == null || !needsLoad) {
            return;
        }
        needsLoad = false;
        // The two event codes differ only by whether the list holds any entries.
        if (hotList.size() == 0) {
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
        loadDynamicPage(pageNo, pageSize, peopleId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView. hotList is then null, so updateLoadState returns with
        // needsLoad still true.
        if (isVisibleToUser) {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - TURE");
            needsLoad = true;
            updateLoadState();
        } else {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }

    /**
     * 请求动态数据
     *
     * @param pageNo   当前页
     * @param pageSize 每页条数
     * @param peopleId 人物的Id
     */
    private void loadDynamicPage(final int pageNo, int pageSize, int peopleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        // Both thumbsMId and mId carry the same person id.
        params.put("thumbsMId",peopleId);
        params.put("mId",peopleId);
        OkHttpUtilsPost.postByAction("dynamicApp/getDynamicListByApp.app", params, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData baseResponseData, String result) {
                super.onSuccess(baseResponseData, result);
                LogUtil.info("========isHot", result);
                WorkHotInfo hotInfo = JSONUtils.fromJson(result, WorkHotInfo.class);
                if (hotInfo != null) {
                    // The captured pageNo parameter decides this, not the field. A page 1 answer
                    // stops the spinner, drops the old entries and turns load-more on before the
                    // page checks below.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);//UI更新后刷新状态改成false
                        hotList.clear();
                        adapter.setHasMore(true);
                    }
                    // Example: with pageCount 4, the answer to page 4 shows the no-more footer. A
                    // single-page result or a zero count switches load-more off entirely.
                    if (pageNo >= hotInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    if (1 == hotInfo.page.pageCount || hotInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    hotList.addAll(hotInfo.list);
                    updateLoadState();
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    // Full redraw. The line above turns change animations back on after the like
                    // handlers switched them off, and its cast needs a SimpleItemAnimator, such as
                    // RecyclerView's default one.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String strMsg, String errorNo) {
                super.onFail(strMsg, errorNo);
                mSwipeLayout.setRefreshing(false);//UI更新后刷新状态改成false
                adapter.showLoadFailed();
                // Example: if page 2 fails, pageNo returns to 1 and the next load-more asks for
                // page 2 again. A failed page 1 stays clamped at 1.
                WorkPeopleDynamicFragment.this.pageNo--;
                if (WorkPeopleDynamicFragment.this.pageNo <= 1) {
                    WorkPeopleDynamicFragment.this.pageNo = 1;
                }
                LogUtil.info("========isHotFai", errorNo + " " + strMsg);
            }
        });
    }

    /**
     * 分享动态
     */
    public void shareDynamic(String picture, String title, String content, int dynamicId) {
        UMImage image;
        // A null or empty picture falls back to the bundled logo drawable. Any other string is
        // passed to UMImage as the image source.
        if (picture != null) {
            if (!picture.equals("")) {
                image = new UMImage(getActivity(), picture);
            } else {
                image = new UMImage(getActivity(), R.drawable.logo_white);//资源文件
            }
        } else {
            image = new UMImage(getActivity(), R.drawable.logo_white);//资源文件
        }
        // The share link is a fixed page address with the dynamic id appended as its id parameter.
        UMWeb web = new UMWeb("https://share.example/weixin/share/dynamic.html?id=" + dynamicId);
        // Joining with "" turns a null title into the text "null" instead of passing null.
        web.setTitle(title + "");
        web.setThumb(image);
        web.setDescription(content);
        // Opens the share panel limited to the four listed platforms. shareListener receives the
        // outcome.
        new ShareAction(getActivity()).withText("hello").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }
}
