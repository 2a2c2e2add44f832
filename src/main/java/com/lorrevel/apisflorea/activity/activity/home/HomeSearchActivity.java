/*
 * Runs the home search screen. An idle panel shows hot keywords fetched from the server and a
 * locally cached search history. A results panel shows job, information and work-circle hits for
 * the typed keyword. Every search path (keyboard search action, hot-key or history tap, type
 * popup, pull-to-refresh, load-more) ends in searchData, which posts the keyword with the shared
 * searchType and pageNo fields and fills whichever lists that type selects. History persists
 * through CacheManager under one key. bindListener uses adapters built in initWidget and initData,
 * so those must run first.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeKeyAdapter;
import com.lorrevel.apisflorea.activity.adapter.home.WorkHotAdapter;
import com.lorrevel.apisflorea.activity.adapter.job.HotJobAdapter;
import com.lorrevel.apisflorea.activity.adapter.home.StudyListAdapter;
import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkSearchHistoryAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.AllSearchInfo;
import com.lorrevel.apisflorea.model.HomeKeyInfo;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.model.WorkHotInfo;
import com.lorrevel.apisflorea.model.studyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.cache.PdfArrayListInfo;
import com.lorrevel.apisflorea.util.cache.CacheManager;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.view.MyScrollView;
import com.lorrevel.apisflorea.view.adapter.SpaceItemDecoration;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter.FooterClickListener;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter.LoadMoreListener;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter.OnItemClickListener;
import com.lorrevel.apisflorea.view.adapter.manager.MyGridLayoutManager;
import com.zhushou.yin.mi.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The refresh listener lets a pull on the SwipeRefreshLayout re-run page 1 of the current search
 * through onRefresh.
 */
public class HomeSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_ll)
    LinearLayout swipe_ll;
    @BindView(R.id.id_search_ll)
    LinearLayout id_search_ll;
    @BindView(R.id.id_search_none_ll)
    LinearLayout id_search_none_ll;
    @BindView(R.id.id_job_tv)
    TextView id_job_tv;
    @BindView(R.id.id_work_tv)
    TextView id_work_tv;
    @BindView(R.id.id_message_tv)
    TextView id_message_tv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.sl)
    MyScrollView sl;
    @BindView(R.id.id_search_cl)
    CoordinatorLayout id_search_cl;
    @BindView(R.id.id_search_cl_ll)
    LinearLayout id_search_cl_ll;
    //搜索内容
    @BindView(R.id.id_home_search_job_et)
    EditText id_home_search_job_et;

    @BindView(R.id.id_search_all_ll)
    LinearLayout id_search_all_ll;
    @BindView(R.id.id_search_all_tv)
    TextView id_search_all_tv;

    private int pendingPosition;
    @BindView(R.id.id_search_delect_tv)
    TextView id_search_delect_tv;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    private HomeKeyAdapter keyAdapter;
    private ArrayList<HomeKeyInfo> homeKeys;
    @BindView(R.id.recyclerView_work)
    RecyclerView recyclerView_work;
    private WorkHotAdapter workAdapter;
    private StudyListAdapter messageAdapter;
    private HotJobAdapter jobAdapter;
    @BindView(R.id.recyclerView_message)
    RecyclerView recyclerView_message;
    @BindView(R.id.recyclerView_job)
    RecyclerView recyclerView_job;
    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerViewHistory;
    private WorkSearchHistoryAdapter historyAdapter;
    private ArrayList<String> historyKeywords;
    //缓存数据
    private CacheManager cacheManager;
    /**
     * Holds the cached history wrapper read once in initData; later writes build a new wrapper
     * around historyKeywords instead of updating this one.
     */
    private PdfArrayListInfo historyCache;
    /**
     * Footer row of the history list that carries the clear action; it is attached while history
     * has entries and detached when history is empty or cleared.
     */
    private View footView;
    // 请求的页码
    private int pageNo = 1;
    /**
     * Sent only for single-type searches; a combined search omits both paging fields.
     */
    private int pageSize = 20;
    private ArrayList<WorkHotInfo.WorkHotList> workList;
    private ArrayList<studyInfo.sdutylist> messageList;
    private ArrayList<HotInfo.hotlist> jobList;
    private String keyword;
    private int searchType = 1;   // 搜索类型

    private PopupWindow popupWindow;
    private TextView tabComprehensive;
    private TextView tabJob;
    private TextView tabInformation;
    private TextView tabCircle;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Resetting the shared page counter makes the success handler clear the list instead of
        // appending, then the search repeats with the current text and type.
        pageNo = 1;
        searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
    }

    @Override
    public void initWidget() {
        hideTitleMainView();
        setContentLayout(R.layout.activity_search_layout);
        // Binding must follow setContentLayout because ButterKnife looks up the @BindView ids in
        // the layout just set; every field use below depends on it.
        ButterKnife.bind(this);

        // initData runs before the swipe setup; it builds the keyword grid and history list and
        // starts the hot-key request.
        initData();
        swipe.setOnRefreshListener(HomeSearchActivity.this);
        swipe.setColorSchemeResources(R.color.main_color);
        swipe.setRefreshing(false);
        // Pull-to-refresh starts disabled while the idle panel shows; the keyboard search action
        // and the scroll callback enable it later.
        swipe.setEnabled(false);


        // searchData clears and refills these same list instances rather than replacing them,
        // since each result adapter is constructed with its instance.
        workList = new ArrayList<>();
        messageList = new ArrayList<>();
        jobList = new ArrayList<>();

        recyclerView_work.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView_work.setLayoutManager(new LinearLayoutManager(this));
        workAdapter = new WorkHotAdapter(recyclerView_work, workList, this, application, "search");
        // Load-more starts off for every result list; searchData turns it on only on page 1 of a
        // single-type search whose last page is neither 0 nor 1.
        workAdapter.setHasMore(false);
        recyclerView_work.setAdapter(workAdapter);

        recyclerView_message.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView_message.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new StudyListAdapter(recyclerView_message, messageList);
        messageAdapter.setHasMore(false);
        recyclerView_message.setAdapter(messageAdapter);

        recyclerView_job.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        recyclerView_job.setLayoutManager(new LinearLayoutManager(this));
        jobAdapter = new HotJobAdapter(recyclerView_job, jobList);
        jobAdapter.setHasMore(false);
        recyclerView_job.setAdapter(jobAdapter);

    }

    /**
     * Sets up the idle panel: the four-column hot-key grid, the history list filled from the
     * cache, and the hot-key request. It must run before bindListener, which attaches listeners to
     * keyAdapter and historyAdapter.
     */
    private void initData() {
        homeKeys = new ArrayList<>();
        historyKeywords = new ArrayList<>();

        cacheManager = CacheManager.get(this);
        // Hot-key spacing is 10 dp converted to pixels above and to the left of each item, with
        // none below or to the right.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", DensityUtils.dip2px(context, 10));
        map.put("bottom_decoration", 0);
        map.put("left_decoration", DensityUtils.dip2px(context, 10));
        map.put("right_decoration", 0);
        recyclerViewSearch.addItemDecoration(new SpaceItemDecoration(map));
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        // This grid manager replaces the horizontal linear one set just above, so hot keys lay out
        // four per row; its scrolling is turned off so the grid stays a fixed block.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(context, 4);
        myGridLayoutManager.setScrollEnabled(false);
        recyclerViewSearch.setLayoutManager(myGridLayoutManager);
        keyAdapter = new HomeKeyAdapter(recyclerViewSearch, homeKeys);
        recyclerViewSearch.setAdapter(keyAdapter);

        recyclerViewHistory.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 2));
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new WorkSearchHistoryAdapter(recyclerViewHistory, historyKeywords);
        // Inflated with the history list as parent but not attached, so its layout params fit the
        // RecyclerView while the adapter decides when it is added as a footer.
        footView = LayoutInflater.from(context).inflate(R.layout.item_search_foot_view, recyclerViewHistory, false);
        historyAdapter.addFooterView(footView);
        historyAdapter.setHasMore(false);

        historyKeywords.clear();
        // History is read from the cache key data_home; a missing entry or an empty list leaves
        // history empty and detaches the footer so no clear row shows.
        historyCache = (PdfArrayListInfo) cacheManager.getObject("data_home");
        if (historyCache != null && historyCache.getList().size() > 0) {
            historyKeywords.addAll(historyCache.getList());
        } else {
            historyAdapter.removeFooterView(footView);
        }
        // The adapter is attached only after history has been filled, so the first layout already
        // shows the cached keywords.
        recyclerViewHistory.setAdapter(historyAdapter);
        loadHotKeys();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The footer is shown or hidden from historyKeywords, which searches and clears made in
        // this activity keep current.
        if (historyKeywords.size() > 0) {
            historyAdapter.addFooterView(footView);
        } else {
            historyAdapter.removeFooterView(footView);
        }

    }

    /*加载热门搜索*/
    private void loadHotKeys() {
        Map<String, Object> params = new HashMap<>();
        // On success the hot-key list is replaced wholesale and the grid redrawn; on failure only
        // a log line is written and the previous keys, initially none, stay.
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/getSearchInfo.app", null, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("========key", data);
                homeKeys.clear();
                // Clearing first keeps a repeated load from duplicating keys; dealData converts
                // the response payload into HomeKeyInfo items.
                homeKeys.addAll(ClientApplication.dealData(data, HomeKeyInfo.class));
                keyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                LogUtil.info("========keyFai", errorCode + " " + msg);
            }
        });
    }

    /**
     * Wires every user input to the shared search state. Each entry point sets searchType and
     * pageNo before calling searchData, and the load-more handlers of all three lists share the
     * one page counter.
     */
    @Override
    public void bindListener() {
        /*限制ScrollView不能滑动事件*/
        sl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch for single-type searches (types 2 to 4), so
                // the ScrollView does not scroll by itself; in combined mode (type 1) returning
                // false lets it scroll the stacked lists normally.
                return 1 == searchType ? false : true;
            }
        });
        /*滚动到顶部时才允许下拉刷新*/
        sl.setOnScrollListener(new MyScrollView.ScrollCallback() {
            @Override
            public void onScrolled(int Y) {
                Log.i("======afaf", Y + "");
                // Refresh is allowed only near the top; for example Y = 15 enables it and Y = 21
                // disables it, so a downward drag further down scrolls content instead of
                // refreshing.
                if (Y <= 20) {//当ScrollView停在顶部时
                    swipe.setEnabled(true);
                } else {
                    swipe.setEnabled(false);
                }
            }
        });
        //取消搜索
        id_search_delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.this.finish();
            }
        });

        // throttleFirst passes the first tap and drops further taps for two seconds, so rapid taps
        // can't open several type popups on top of one another.
        RxView.clicks(id_search_all_ll).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                showSearchTypePopup();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // The watcher reacts only when the field becomes empty, restoring the idle panel;
        // non-empty changes, including the setText calls in the tap handlers, leave the panels
        // alone.
        id_home_search_job_et.addTextChangedListener(new SearchTextWatcher());
        // 热门关键词点击事件
        keyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A hot-key tap always forces a combined search: the label and searchType go back
                // to type 1, the idle panels are hidden, the keyword is written into the field and
                // page 1 is requested.
                if (homeKeys != null && homeKeys.size() > 0) {
                    id_search_all_tv.setText("综合");
                    searchType = 1;

                    id_search_cl_ll.setVisibility(View.GONE);
                    id_search_ll.setVisibility(View.GONE);
                    id_search_cl.setVisibility(View.GONE);
                    swipe_ll.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    // setText fires the text watcher first; with a non-empty keyword it changes
                    // nothing, and the search then reads the keyword back from the field.
                    id_home_search_job_et.setText(homeKeys.get(position).key);
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
            }
        });

        // 历史条目点击事件
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same sequence as a hot-key tap, using the tapped history keyword at that
                // position.
                if (historyKeywords != null && historyKeywords.size() > 0) {
                    id_search_all_tv.setText("综合");
                    searchType = 1;

                    id_search_cl_ll.setVisibility(View.GONE);
                    id_search_ll.setVisibility(View.GONE);
                    id_search_cl.setVisibility(View.GONE);
                    swipe_ll.setVisibility(View.VISIBLE);
                    pageNo = 1;
                    id_home_search_job_et.setText(historyKeywords.get(position));
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
            }
        });
        // 历史记录脚点击事件
        historyAdapter.setFooterClickListener(new FooterClickListener() {
            @Override
            public boolean onFooterClick(int position) {
                // Clearing empties the in-memory list and redraws, then overwrites the cached
                // entry with an empty wrapper so history stays gone on the next launch, and
                // finally detaches the footer.
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                PdfArrayListInfo arrayListInfo = new PdfArrayListInfo(historyKeywords);
                cacheManager.put("data_home", arrayListInfo);
                historyAdapter.removeFooterView(footView);
                return false;
            }
        });

        // 搜索事件监听
        id_home_search_job_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the method returns false in every
                // case, letting the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field only shows a prompt: the panels stay as they are and nothing
                    // is stored or requested.
                    if (TextUtils.isEmpty(id_home_search_job_et.getText().toString())) {
                        showShortToast("请输入搜索内容");
                    } else {
                        id_search_cl_ll.setVisibility(View.GONE);
                        id_search_ll.setVisibility(View.GONE);
                        id_search_cl.setVisibility(View.GONE);
                        swipe_ll.setVisibility(View.VISIBLE);
                        // A typed search enables pull-to-refresh at once; otherwise only the
                        // scroll callback turns it on.
                        swipe.setEnabled(true);

                        // Each submitted keyword is appended as typed, so submitting the same word
                        // twice stores it twice; the whole list is then written to the cache under
                        // data_home before the request goes out.
                        historyKeywords.add(id_home_search_job_et.getText().toString());
                        historyAdapter.addFooterView(footView);
                        historyAdapter.notifyDataSetChanged();
                        PdfArrayListInfo arrayListInfo = new PdfArrayListInfo(historyKeywords);
                        cacheManager.put("data_home", arrayListInfo);
                        pageNo = 1;
                        searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                    }
                    // The keyboard is hidden after both the prompt and the search branches.
                    hideKeyboard();
                }
                return false;
            }
        });
        // 工作圈点击事件
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check skips the tap when the list is empty; otherwise the detail screen
                // opens with the item's id.
                if (workList != null && workList.size() > 0) {
                    Intent intent = new Intent(context, WorkDetailsActivity.class);
                    intent.putExtra("id", workList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // 工作圈分页事件
        workAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onRetry() {
                workAdapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the shared page counter before requesting; if that page
                // fails, onFail in searchData steps it back.
                pageNo = pageNo + 1;
                searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
            }
        });
        //工作圈点赞事件
        workAdapter.setThumbListener(new WorkHotAdapter.ThumbListener() {
            @Override
            public void onThumbAdded(int position) {
                // The list item is updated locally: status becomes 1 and the count rises by one.
                // Change animations are switched off before notifyItemChanged so the row is
                // rebound in place without the default cross-fade.
                workList.get(position).setThumbStatus(1);
                workList.get(position).setThumbNum(workList.get(position).getThumbNum() + 1);
                ((SimpleItemAnimator) recyclerView_work.getItemAnimator()).setSupportsChangeAnimations(false);
                workAdapter.notifyItemChanged(position);
            }

            @Override
            public void onThumbRemoved(int position) {
                // Mirror of onThumbAdded: status becomes 0 and the count drops by one, e.g. 5
                // becomes 4.
                workList.get(position).setThumbStatus(0);
                workList.get(position).setThumbNum(workList.get(position).getThumbNum() - 1);
                ((SimpleItemAnimator) recyclerView_work.getItemAnimator()).setSupportsChangeAnimations(false);
                workAdapter.notifyItemChanged(position);
            }
        });
        // 工作圈分享事件
        workAdapter.setShareListener(new WorkHotAdapter.ShareListener() {
            @Override
            public void onShare(String cover, String name, String title, int id) {
                // Sharing is delegated to shareDynamic with the item's cover, name, title and id.
                shareDynamic(cover, name, title, id);
            }
        });
        // 招聘点击事件
        jobAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (jobList != null && jobList.size() > 0) {
                    Intent intent = new Intent(context, HomeJobDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Job details receive the id as an int extra, while information details below
                    // receive id and title as strings.
                    bundle.putInt("id", jobList.get(position).id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // 资讯点击事件
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (messageList != null && messageList.size() > 0) {
                    Intent intent = new Intent(context, HomeStudyDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Appending an empty string turns the numeric id and the title into strings; a
                    // null title becomes the text null.
                    bundle.putString("id", messageList.get(position).id + "");
                    bundle.putString("title", messageList.get(position).infoTitle + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // 资讯分页事件
        messageAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onRetry() {
                messageAdapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                pageNo = pageNo + 1;
                searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
            }
        });

        // 招聘分页事件
        jobAdapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onRetry() {
                jobAdapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                pageNo = pageNo + 1;
                searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
            }
        });
    }

    /**
     * The request is built from the arguments rather than the fields, and the callbacks capture
     * keyword, pageNo and type, so each response is handled for the search that sent it even if
     * the fields have changed since.
     */
    private void searchData(String keyword, int pageNo, int pageSize, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", keyword);
        // Combined searches (type 1) send no paging fields; types 2 to 4 send the page number and
        // size.
        if (type != 1) {
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
        }
        params.put("searchType", type);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/searchDataByKeyWord.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String data) {
                super.onSuccess(baseResponseData, data);
                LogUtil.info("========searchZh", data);
                AllSearchInfo searchInfo = null;
                // When parsing yields null, nothing below runs, so the lists and panels keep their
                // previous state.
                searchInfo = JSONUtils.fromJson(data, AllSearchInfo.class);
                if (searchInfo != null) {
                    // Types 2, 3 and 4 each show only their own header and list and page through
                    // their own section of the response; type 1 shows all three sections from one
                    // unpaged response.
                    if (type != 1) {
                        // Type 4 fills the work-circle list from the dynamic section.
                        if (type == 4) {
                            id_work_tv.setVisibility(View.VISIBLE);
                            id_message_tv.setVisibility(View.GONE);
                            id_job_tv.setVisibility(View.GONE);
                            recyclerView_work.setVisibility(View.VISIBLE);
                            recyclerView_job.setVisibility(View.GONE);
                            recyclerView_message.setVisibility(View.GONE);

                            // Page 1 replaces: it stops the refresh spinner, clears the list and
                            // re-enables load-more before the new items are added; later pages
                            // only append.
                            if (pageNo == 1) {
                                swipe.setRefreshing(false);
                                workList.clear();
                                workAdapter.setHasMore(true);
                            }
                            // Reaching the last page marks the footer as finished, e.g. lastPage 3
                            // with pageNo 3; a lastPage of 0 or 1 then also turns load-more off
                            // entirely, so a single page of hits shows no loading footer.
                            if (pageNo >= searchInfo.dynamic.lastPage) {
                                workAdapter.showNoMore();
                            }
                            if (1 == searchInfo.dynamic.lastPage || searchInfo.dynamic.lastPage == 0) {
                                workAdapter.setHasMore(false);
                            }
                            // Items are appended after any page-1 clear, so page 2 adds up to 20
                            // more rows below page 1.
                            workList.addAll(searchInfo.dynamic.list);
                            workAdapter.notifyDataSetChanged();
                            // The empty view replaces the whole scroll area when the chosen list
                            // is still empty after the append.
                            if (workList.size() == 0) {
                                id_search_none_ll.setVisibility(View.VISIBLE);
                                sl.setVisibility(View.GONE);
                            } else {
                                id_search_none_ll.setVisibility(View.GONE);
                                sl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Type 3 follows the same paging rules with the infor section and
                        // messageList.
                        if (type == 3) {
                            id_work_tv.setVisibility(View.GONE);
                            id_message_tv.setVisibility(View.VISIBLE);
                            id_job_tv.setVisibility(View.GONE);
                            recyclerView_work.setVisibility(View.GONE);
                            recyclerView_job.setVisibility(View.GONE);
                            recyclerView_message.setVisibility(View.VISIBLE);

                            if (pageNo == 1) {
                                swipe.setRefreshing(false);
                                messageList.clear();
                                messageAdapter.setHasMore(true);
                            }
                            if (pageNo >= searchInfo.infor.lastPage) {
                                messageAdapter.showNoMore();
                            }
                            if (1 == searchInfo.infor.lastPage || searchInfo.infor.lastPage == 0) {
                                messageAdapter.setHasMore(false);
                            }
                            messageList.addAll(searchInfo.infor.list);
                            messageAdapter.notifyDataSetChanged();
                            if (messageList.size() == 0) {
                                id_search_none_ll.setVisibility(View.VISIBLE);
                                sl.setVisibility(View.GONE);
                            } else {
                                id_search_none_ll.setVisibility(View.GONE);
                                sl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Type 2 follows the same paging rules with the job section and jobList.
                        if (type == 2) {
                            id_work_tv.setVisibility(View.GONE);
                            id_message_tv.setVisibility(View.GONE);
                            id_job_tv.setVisibility(View.VISIBLE);
                            recyclerView_work.setVisibility(View.GONE);
                            recyclerView_job.setVisibility(View.VISIBLE);
                            recyclerView_message.setVisibility(View.GONE);

                            if (pageNo == 1) {
                                swipe.setRefreshing(false);
                                jobList.clear();
                                jobAdapter.setHasMore(true);
                            }
                            if (pageNo >= searchInfo.job.lastPage) {
                                jobAdapter.showNoMore();
                            }
                            if (1 == searchInfo.job.lastPage || searchInfo.job.lastPage == 0) {
                                jobAdapter.setHasMore(false);
                            }
                            jobList.addAll(searchInfo.job.list);
                            jobAdapter.notifyDataSetChanged();
                            if (jobList.size() == 0) {
                                id_search_none_ll.setVisibility(View.VISIBLE);
                                sl.setVisibility(View.GONE);
                            } else {
                                id_search_none_ll.setVisibility(View.GONE);
                                sl.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Combined mode shows every header and list, replaces each list with its
                        // section and keeps load-more off, since no page was requested.
                        id_work_tv.setVisibility(View.VISIBLE);
                        id_message_tv.setVisibility(View.VISIBLE);
                        id_job_tv.setVisibility(View.VISIBLE);
                        recyclerView_work.setVisibility(View.VISIBLE);
                        recyclerView_job.setVisibility(View.VISIBLE);
                        recyclerView_message.setVisibility(View.VISIBLE);

                        // The spinner is stopped here unconditionally because a combined search is
                        // never paged, so every response is a page-1 response.
                        swipe.setRefreshing(false);
                        workList.clear();
                        workAdapter.setHasMore(false);
                        workList.addAll(searchInfo.dynamic.list);
                        workAdapter.notifyDataSetChanged();

                        messageList.clear();
                        messageAdapter.setHasMore(false);
                        messageList.addAll(searchInfo.infor.list);
                        messageAdapter.notifyDataSetChanged();

                        jobList.clear();
                        jobAdapter.setHasMore(false);
                        jobList.addAll(searchInfo.job.list);
                        jobAdapter.notifyDataSetChanged();

                        // The empty view appears only when all three sections came back empty; one
                        // hit in any section keeps the scroll area visible.
                        if (workList.size() == 0 && messageList.size() == 0 && jobList.size() == 0) {
                            id_search_none_ll.setVisibility(View.VISIBLE);
                            sl.setVisibility(View.GONE);
                        } else {
                            id_search_none_ll.setVisibility(View.GONE);
                            sl.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                super.onFail(msg, errorCode);
                // The spinner stops on any failure, so a failed refresh does not keep spinning.
                swipe.setRefreshing(false);
                // Rollback applies only to a failed load-more (types 2 to 4, page above 1) whose
                // page is still current. E.g. the counter moved to 3 and page 3 fails: it returns
                // to 2 and that type's footer shows the failed state. If a refresh already reset
                // the counter to 1, the mismatch leaves it alone.
                if (type != 1 && pageNo > 1 && HomeSearchActivity.this.pageNo == pageNo) {
                    HomeSearchActivity.this.pageNo = pageNo - 1;
                    if (type == 4) {
                        workAdapter.showLoadFailed();
                    } else if (type == 3) {
                        messageAdapter.showLoadFailed();
                    } else if (type == 2) {
                        jobAdapter.showLoadFailed();
                    }
                }
                LogUtil.info("========searchZhFai", errorCode + " " + msg);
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

    /**
     * Builds a web link for the dynamic id with a thumbnail and description, then opens the share
     * panel with four targets; the outcome is reported to shareListener.
     */
    public void shareDynamic(String cover, String name, String title, int id) {
        UMImage image;
        // A null or empty cover falls back to the bundled logo drawable; any other cover string is
        // used as the image source.
        if (cover != null) {
            if (!cover.equals("")) {
                image = new UMImage(HomeSearchActivity.this.context, cover);
            } else {
                image = new UMImage(HomeSearchActivity.this.context, R.drawable.logo_);
            }
        } else {
            image = new UMImage(HomeSearchActivity.this.context, R.drawable.logo_);
        }
        UMWeb web = new UMWeb("https://www.share-host.example/weixin/share/dynamic.html?id=" + id);
        // Concatenating with an empty string makes a null name appear as the text null rather than
        // passing null to the title.
        web.setTitle("" + name);
        web.setThumb(image);
        web.setDescription(title);
        new ShareAction(HomeSearchActivity.this).withText("hello")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Only onResult and onError act: success shows a toast and reports to ShareUtils, and failure
     * shows the throwable's message; start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HomeSearchActivity.this.context, "成功了", Toast.LENGTH_LONG).show();
            ShareUtils.onShareSuccess(1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeSearchActivity.this.context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length 0 restores the hot-key and history panels, hides the results and disables
            // pull-to-refresh; the result lists keep their last contents until the next search
            // replaces them.
            if (s.toString().length() == 0) {
                id_search_cl_ll.setVisibility(View.VISIBLE);
                id_search_ll.setVisibility(View.VISIBLE);
                id_search_cl.setVisibility(View.VISIBLE);
                swipe_ll.setVisibility(View.GONE);
                swipe.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) HomeSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the window's soft-input mode isn't exactly STATE_HIDDEN
        // and some view has focus, because the focused view supplies the window token;
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (HomeSearchActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (HomeSearchActivity.this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(HomeSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showSearchTypePopup() {
        // A new popup is built on each call and kept in the field, which the option listeners use
        // to dismiss it.
        popupWindow = new PopupWindow();
        //加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_put_search_layout, null);
        popupWindow.setContentView(view);

        // 弹窗宽高铺满
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // Semi-transparent black backdrop: setAlpha(100) replaces the colour's own alpha, giving
        // about 39 percent opacity.
        dw.setAlpha(100);
        popupWindow.setBackgroundDrawable(dw);
        // Focusable lets the popup take key events, so the back key can dismiss it.
        popupWindow.setFocusable(true);
        // Anchored below the activity's main_rl view; update then applies the size and background
        // set above to the shown window.
        popupWindow.showAsDropDown(findViewById(R.id.main_rl));
        popupWindow.update();
        RelativeLayout id_rl = (RelativeLayout) view.findViewById(R.id.id_rl);
        LinearLayout id_1_ll = (LinearLayout) view.findViewById(R.id.id_1_ll);
        LinearLayout id_2_ll = (LinearLayout) view.findViewById(R.id.id_2_ll);
        LinearLayout id_3_ll = (LinearLayout) view.findViewById(R.id.id_3_ll);
        LinearLayout id_4_ll = (LinearLayout) view.findViewById(R.id.id_4_ll);

        tabComprehensive = (TextView) view.findViewById(R.id.tv1);
        tabJob = (TextView) view.findViewById(R.id.tv2);
        tabInformation = (TextView) view.findViewById(R.id.tv3);
        tabCircle = (TextView) view.findViewById(R.id.tv4);

        // All four labels are reset to the normal colour, then the current searchType's label is
        // highlighted; e.g. searchType 3 highlights the information tab.
        tabComprehensive.setTextColor(getResources().getColor(R.color.home_job_details_text));
        tabJob.setTextColor(getResources().getColor(R.color.home_job_details_text));
        tabInformation.setTextColor(getResources().getColor(R.color.home_job_details_text));
        tabCircle.setTextColor(getResources().getColor(R.color.home_job_details_text));

        if (1 == searchType) {
            tabComprehensive.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (2 == searchType) {
            tabJob.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (3 == searchType) {
            tabInformation.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (4 == searchType) {
            tabCircle.setTextColor(getResources().getColor(R.color.theme_color));
        }
        /*空白处退出*/
        id_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tapping the backdrop dismisses without changing the type.
                popupWindow.dismiss();
            }
        });

        id_1_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each option sets the label, resets the page counter and sets searchType, then
                // searches only when the field has text; with an empty field the choice just
                // applies to the next search.
                id_search_all_tv.setText("综合");
                pageNo = 1;
                searchType = 1;
                if (!id_home_search_job_et.getText().toString().isEmpty()) {
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
                popupWindow.dismiss();
            }
        });
        id_2_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                id_search_all_tv.setText("职位");
                pageNo = 1;
                searchType = 2;
                if (!id_home_search_job_et.getText().toString().isEmpty()) {
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
                popupWindow.dismiss();
            }
        });
        id_3_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                id_search_all_tv.setText("资讯");
                pageNo = 1;
                searchType = 3;
                if (!id_home_search_job_et.getText().toString().isEmpty()) {
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
                popupWindow.dismiss();
            }
        });
        id_4_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                id_search_all_tv.setText("打工圈");
                pageNo = 1;
                searchType = 4;
                if (!id_home_search_job_et.getText().toString().isEmpty()) {
                    searchData(id_home_search_job_et.getText().toString(), pageNo, pageSize, searchType);
                }
                popupWindow.dismiss();
            }
        });


    }
}
