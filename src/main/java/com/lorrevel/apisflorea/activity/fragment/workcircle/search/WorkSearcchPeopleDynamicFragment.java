/*
 * Shows the people-search results as a list of dynamic posts for one keyword, fetched page by page
 * from the server with type 2, with pull-to-refresh, load-more, likes, deletion and sharing.
 * onCreateView builds the views and calls initViews, which reads the search key, creates hotList
 * and the adapter and requests page 1; setupListeners then wires the adapter callbacks that move
 * pageNo and call fetchPage again. The fetchPage success callback clears or appends to hotList and
 * notifies the adapter. Visibility changes and finished loads both go through reportListState,
 * which posts one EventBus message only when data has loaded and the page has become visible since
 * the last post.
 */
package com.lorrevel.apisflorea.activity.fragment.workcircle.search;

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

/**
 * 功能描述：搜索人-- 动态
 */

public class WorkSearcchPeopleDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept across onCreateView calls; it is reused without a new request only when it already
     * exists and no user is logged in.
     */
    private View rootView;

    private WorkHotAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; after that, fetchPage only clears and
     * appends to it, so the adapter must be notified after each change.
     */
    private ArrayList<WorkHotInfo.WorkHotList> hotList;
    private ClientApplication app;
    /**
     * One-based page of the latest request: raised before load-more, reset to 1 by refresh, delete
     * and re-inflation, and lowered again on failure but never below 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Keyword from the "content" argument; stays null when the fragment has no arguments.
     */
    private String searchKey;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (ClientApplication) this.getActivity().getApplication();
        // Rebuilds the view when none is cached or whenever a user is logged in, so a logged-in
        // user always gets a fresh list and a fresh page-1 request.
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.frament_work_dynamic_layut, null);
            ButterKnife.bind(this, rootView);
            pageNo = 1;
            // initViews must run before setupListeners because it creates the adapter that
            // setupListeners attaches callbacks to.
            initViews();
            setupListeners();
        }

        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again so the view fields also point at the right views on the path that reuses the
        // cached rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setupListeners() {
        //item 监听
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes hotList directly, so list indexes must match adapter
                // positions; an empty list opens nothing.
                if (hotList != null && hotList.size() > 0) {
                    Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
                    intent.putExtra("id", hotList.get(position).getId());
                    startActivity(intent);
                }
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
                // The page is advanced before the request; onFail rolls it back so a retry asks
                // for the same page.
                pageNo++;
                fetchPage(searchKey, 2, pageNo, pageSize);
            }
        });
        //点赞列表
        adapter.setThumbsListener(new WorkHotAdapter.ThumbsListener() {
            @Override
            public void onThumbsAdded(int position) {
                // Updates the row locally instead of refetching, for example a post with 5 likes
                // becomes liked with 6.
                hotList.get(position).setThumbStatus(1);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() + 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onThumbsRemoved(int position) {
                // Reverses a like locally, for example 6 likes drop to 5 with status 0.
                hotList.get(position).setThumbStatus(0);
                hotList.get(position).setThumbNum(hotList.get(position).getThumbNum() - 1);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                adapter.notifyItemChanged(position);
            }
        });

        //删除列表
        adapter.setDeleteListener(new WorkHotAdapter.DeleteListener() {
            @Override
            public void onDelete() {
                // After a deletion the list is reloaded from page 1, and the success callback
                // clears the old rows before adding the new ones.
                pageNo = 1;
                fetchPage(searchKey, 2, pageNo, pageSize);
            }
        });

        /**
         * 分享
         */
        adapter.setShareListener(new WorkHotAdapter.ShareListener() {
            @Override
            public void onShare(String userIcon, String name, String content, int id) {
                shareWork(userIcon, name, content, id);

            }
        });

    }


    /**
     * Opens a share panel for one post as a web link that carries the post id, titled with the
     * name and described by the content; the outcome arrives in shareListener.
     */
    public void shareWork(String photo, String name, String content, int id) {

        UMImage image;
        // A null or empty photo both fall back to the bundled logo, so the thumbnail is never
        // built from an empty address.
        if (null != photo) {
            if (!photo.equals("")) {
                image = new UMImage(getActivity(), photo);//网络图片
            } else {
                image = new UMImage(getActivity(), R.drawable.logo_);
            }
        }else {
            image = new UMImage(getActivity(), R.drawable.logo_);
        }
        com.umeng.socialize.media.UMWeb web = new UMWeb("https://www.share-site.example/weixin/share/dynamic.html?id="+id);
        web.setTitle(""+name);
        web.setThumb(image);
        web.setDescription(content);
        // The panel offers exactly four targets: QQ, QZone, WeChat and WeChat Moments.
        new ShareAction(getActivity()).withText("hello").withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();

    }

    /**
     * Only a result or an error shows a toast; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
            // A share is recorded through ShareUtils only after the success toast, never on error
            // or cancel.
            ShareUtils.recordShare(1);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private void initViews() {

        // Without arguments searchKey stays null and is sent as the keyword as it is.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            searchKey = bundle.getString("content");
        }

        hotList = new ArrayList<>();
        // Cleared so reportListState stays silent until the first response for this new list
        // arrives.
        dataLoaded = false;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkHotAdapter(recyclerView, hotList, getActivity(), rootView, app, "search");
        // Load-more stays off until the first page response decides whether more pages exist.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        // The initial request always uses the current pageNo, which onCreateView has just set to
        // 1.
        fetchPage(searchKey, 2, pageNo, pageSize);

    }


    /**
     * Set each time the fragment becomes visible and cleared once a report is posted, so each
     * visible period reports at most once.
     */
    private boolean visibleEventPending;
    /**
     * Becomes true after the first successful response and stays true until initViews runs again.
     */
    private boolean dataLoaded;

    /**
     * Posts one of two event codes, one for an empty list and one for a non-empty list. If the
     * page becomes visible before data arrives, nothing is posted then; the later onSuccess sets
     * dataLoaded and calls this again, which posts.
     */
    private void reportListState() {
        //有数据和正在被显示并且没有被上报过 就上报
        if (hotList != null && dataLoaded && visibleEventPending) {
            visibleEventPending = false;//上报过就直接不需要在上报了
            //上报数据
            if (hotList.size() == 0) { // 表示没有数据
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
        // Restarts from page 1; the spinner is stopped in either the success or the failure
        // callback.
        pageNo = 1;
        fetchPage(searchKey, 2, pageNo, pageSize);
    }


    private int pendingState;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records that a report is due and tries it at once; if data is still loading, the end of
        // fetchPage sends it.
        if (isVisibleToUser) {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - TURE");
            visibleEventPending = true;
            reportListState();
        } else {
            Log.i("EventBus", "PEO ---setUserVisibleHint---isVisibleToUser - FALSE");
        }
    }


    /**
     * The final pageNo parameter shadows the field, so the callback tests the page that was
     * requested, while onFail changes the field itself.
     */
    private void fetchPage(String keyName, int type, final int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyName", keyName);
        params.put("pageNos", pageNo);
        params.put("pageSize", pageSize);
        if (ClientApplication.mainUser != null) {
            // A logged-in user's mId is parsed to an int, which throws NumberFormatException if it
            // is not numeric; with nobody logged in, 0 is sent.
            params.put("thumbsMId", Integer.parseInt(ClientApplication.mainUser.mId));
        } else {
            params.put("thumbsMId", 0);
        }
        params.put("type", type); //2---搜索人
        OkHttpUtilsPost.postByAction("dynamicApp/queryDataBySearchKey.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("========keyData", response);

                WorkHotInfo info = JSONUtils.fromJson(response, WorkHotInfo.class);
                // When parsing yields null, the list and the adapter are left as they were.
                if (info != null) {

                    // Page 1 replaces the list: the old rows are cleared and load-more is re-armed
                    // before the new rows are added.
                    if (pageNo == 1) {
                        mSwipeLayout.setRefreshing(false);
                        hotList.clear();  //先清空之前数据
                        adapter.setHasMore(true);
                    }

                    // For example, with pageCount 3 the request for page 3 shows the no-more
                    // footer.
                    if (pageNo >= info.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single page or zero results turns load-more off entirely, for example
                    // count 0.
                    if (1 == info.page.pageCount || info.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    hotList.addAll(info.list);
                    dataLoaded = true;
                    // Reporting happens before notifyDataSetChanged, using the list size after the
                    // append.
                    reportListState();
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // Rolls back the load-more increment: a failed page 3 returns pageNo to 2, and a
                // failed page 1 leaves it clamped at 1.
                WorkSearcchPeopleDynamicFragment.this.pageNo--;
                if (WorkSearcchPeopleDynamicFragment.this.pageNo <= 1) {
                    WorkSearcchPeopleDynamicFragment.this.pageNo = 1;
                }
                LogUtil.info("========keyDataFai", code + " " + msg);
            }
        });
    }

}
