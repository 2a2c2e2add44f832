/*
 * Shows a paged, filterable job list inside a drop-down filter menu, with pull-to-refresh and
 * load-more, plus eight shortcut views that each open a job list screen with its own title. The
 * filter state lives in fields: keyword, cityName, sortOrder, jobTypeId, workType, latitude,
 * longitude and pageNo. Each menu click, refresh or load-more updates those fields and then calls
 * loadJobs, which posts them and fills the shared jobs list that the adapter shows.
 * loadJobClassify fills the city and job type lists behind two of the four menus. The nearby
 * option starts a location lookup whose callback stores the coordinates and triggers a reload
 * through the handler's message 0.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.job.HotJobAdapter;
import com.lorrevel.apisflorea.activity.adapter.job.JobCategoryAdapter;
import com.lorrevel.apisflorea.activity.adapter.job.JobCityAdapter;
import com.lorrevel.apisflorea.activity.adapter.job.JobFormAdapter;
import com.lorrevel.apisflorea.activity.adapter.job.JobSortAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.location.LocationHelper;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.model.JobClassIfyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.DensityUtils;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.DropDownMenu;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//兼职列表
public class JobFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final int UNSET_VALUE = -222222;
    /**
     * Sentinel for jobTypeId and workType that means "no filter": loadJobs leaves the matching
     * request key out when a field holds this value.
     */
    private static final int ALL_ID = -11111111;
    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private JobCategoryAdapter categoryAdapter;
    private JobCityAdapter cityAdapter;
    private JobFormAdapter formAdapter;
    private JobSortAdapter sortAdapter;
    private HotJobAdapter jobListAdapter;
    private ClientApplication app;

    @BindView(R.id.aaa)
    LinearLayout filterContainer;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;


    /**
     * Tab titles in the same order as the four views added to dropDownViews (city, category, form,
     * sort). Each menu shows its title again when its first row is chosen.
     */
    private String[] tabTitles = {"地区", "岗位类别", "职位类型", "排序"};
    private List<View> dropDownViews = new ArrayList<>();
    private String[] formTitles = {"全部", "附近岗位", "短期岗位","长期岗位"};
    private String[] sortTitles = {"默认排序", "综合排序", "最新发布"};
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Shared with jobListAdapter, which was built on this same list, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private ArrayList<HotInfo.hotlist> jobs = new ArrayList<>();
    private ArrayList<JobClassIfyInfo.CityList> cities = new ArrayList<>();
    private ArrayList<JobClassIfyInfo.JobList> jobTypes = new ArrayList<>();
    /**
     * Page number of the latest request. Filter changes and refresh reset it to 1, load-more
     * increments it, and a failed request rolls it back by one.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String keyword = "";
    private String cityName = "";
    private String sortOrder = "";
    /**
     * Holds ALL_ID until a category is picked. Picking the "全部" row also stores ALL_ID, because
     * loadJobClassify gives that row this id.
     */
    private int jobTypeId = ALL_ID;
    private int workType = ALL_ID;
    /**
     * True while a pull-to-refresh or load-more request is running. It blocks a second such
     * request, and onStart checks it to skip the progress dialog. Success and failure both clear
     * it.
     */
    private boolean loadingMore = false;
    /**
     * Last page reported by the server for the current first-page result.
     */
    private int lastPage;
    /**
     * 位置回调
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * Set on every LocationHelper that openJobSource creates.
     */
    public BDLocationListener locationListener = new LocationCallback();
    private LocationHelper locationHelper;
    /**
     * Created with the no-argument constructor, so it runs messages on the thread that builds the
     * fragment. updateLocation posts message 0 from a worker thread, and this handler then reloads
     * on that thread with the current field values.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置状态栏颜色
        StatusBarUtil.setColor(getActivity(), WebViewUtils.getColor(R.color.theme_color), 0);
        // The view is inflated and bound only once. Later calls reuse rootView, so the adapters,
        // listeners and menus keep their state across view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_job_layout, null);
            ButterKnife.bind(this, rootView);
            initListViews();
            bindHomeClicks();

        }
        // A new view starts with no paging request in flight, so the first load shows the progress
        // dialog.
        loadingMore = false;
        app = (ClientApplication) getActivity().getApplication();
        loadJobClassify(ClientApplication.cityJson.cityName);
        if (ClientApplication.cityJson != null) {
            cityName = ClientApplication.cityJson.cityName;
        }
        // loadJobs calls cityName.equals, which would throw on null. An empty string means no city
        // filter.
        if (cityName == null) {
            cityName = "";
        }
        // The first load uses the current field values, including the current pageNo, so after a
        // view recreation the same filters are requested again.
        loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
        // A view can have only one parent. A cached rootView that is still attached to its old
        // container must be detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Builds the POST body from the arguments, adding optional keys only when set. pageNo and
     * pageSize are always sent. Inside the callbacks, pageNo refers to the requested page (this
     * parameter), not the field.
     */
    private void loadJobs(String keyword, String cityName, String sortOrder, int jobTypeId, String latitude, String longitude, int pageNo, int pageSize, int workType) {
        Map<String, Object> data = new HashMap<>();
        if (!keyword.equals(""))
            data.put("name", keyword);            //全文检索
        if (!cityName.equals(""))
            data.put("cityName", cityName);    //城市
        if (!sortOrder.equals(""))
            data.put("flag", sortOrder);            //排序
        if (jobTypeId != ALL_ID)                    //岗位类型
            data.put("jobpIdType", jobTypeId);
        if(!"".equals(latitude))                    //纬度
            data.put("latitude", latitude);
        if(!"".equals(longitude))                    //经度
            data.put("longitude", longitude);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        if (workType != ALL_ID)
            data.put("workType", workType);
        // On success, the response is parsed into HotInfo. Page 1 replaces the list and later
        // pages are appended, and the load-more footer is set from the page number compared with
        // lastPage.
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoAllData.app", data, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // Pull-to-refresh and load-more show their own indicators, so the dialog appears
                // only for filter changes and the initial load.
                if (!loadingMore) {
                    app.showProgressDialog(getActivity());
                }
            }

            @Override
            public void onSuccess(BaseResponseData rspData, String response) {
                super.onSuccess(rspData, response);
                LogUtil.info("======jobAll", loadingMore+" "+response);
                if (!loadingMore) {
                    app.dismissProgressDialog();
                }
                HotInfo hotInfo = JSONUtils.fromJson(response, HotInfo.class);
                // The swipe spinner and the loadingMore guard are cleared before parsing, so an
                // unparsable response still ends the refresh.
                swipeRefresh.setRefreshing(false);
                loadingMore = false;
                if (hotInfo != null) {
                    // A first page replaces whatever was shown before and records lastPage from
                    // it.
                    if (pageNo == 1) {
                        jobs.clear();
                        lastPage = hotInfo.lastPage;
                        jobListAdapter.setHasMore(true);
                    }
                    // Example: when lastPage is 5 and page 6 is requested, the no-more footer is
                    // shown.
                    if (pageNo != 1 && pageNo > hotInfo.lastPage) {
                        jobListAdapter.showNoMore();
                    }
                    jobs.addAll(hotInfo.list);
                    // Example: when lastPage is 5, pages 1 to 4 keep the load-more footer, and
                    // page 5 turns it off.
                    if (pageNo < hotInfo.lastPage) {
                        jobListAdapter.setHasMore(true);
                    } else {
                        jobListAdapter.setHasMore(false);
                    }
                    jobListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("======jobAllFai", code+" "+message);
                // getActivity() can be null once the fragment is detached, so the toast is allowed
                // to fail silently.
                try {
                    CommonUtil.showToast(getActivity(), message);
                } catch (Exception e) {
                }
                jobListAdapter.showLoadFailed();
                // The page is rolled back only if no newer request has changed the field since.
                // Example: load-more asked for page 3 and failed, so pageNo returns to 2 and the
                // next load-more asks for 3 again. A first-page failure is never rolled back below
                // 1.
                if (pageNo > 1 && JobFragment.this.pageNo == pageNo) {
                    JobFragment.this.pageNo = pageNo - 1;
                }
                app.dismissProgressDialog();
                swipeRefresh.setRefreshing(false);
                loadingMore = false;
            }
        });
    }


    /**
     * Fetches the city list and job type list for the given city name and rebuilds the city and
     * category menus from them.
     */
    private void loadJobClassify(String cityName) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", cityName);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/getJobTypeInfoDataByAll.app", data, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData rspData, String response) {
                super.onSuccess(rspData, response);
                LogUtil.info("======jobClassify", response);
                JobClassIfyInfo jobClassIfyInfo = JSONUtils.fromJson(response, JobClassIfyInfo.class);
                int cityId;
                if (jobClassIfyInfo != null) {
                    // Integer.parseInt throws on a null or non-numeric city value. The
                    // current-city row then gets id 0 instead of aborting the update.
                    try {
                        cityId = Integer.parseInt(ClientApplication.cityJson.city);
                    } catch (Exception e) {
                        cityId = 0;
                    }
                    // The current city from ClientApplication is always the first city row. The
                    // city click handler treats row 0 as "no keyword" and uses this row's name as
                    // the city.
                    JobClassIfyInfo.CityList cityList = new JobClassIfyInfo.CityList(cityId, ClientApplication.cityJson.cityName, cityId);
                    // Each list is replaced only when the response carries it, so a response
                    // without it leaves the earlier menu entries in place.
                    if (jobClassIfyInfo.cityList != null) {
                        cities.clear();
                        cities.add(cityList);
                        cities.addAll(jobClassIfyInfo.cityList);
                        cityAdapter.notifyDataSetChanged();
                    }
                    if (jobClassIfyInfo.jobList != null) {
                        jobTypes.clear();
                        // Row 0 of the category menu. Its ALL_ID makes loadJobs drop the
                        // jobpIdType key.
                        jobTypes.add(new JobClassIfyInfo.JobList("全部", ALL_ID));
                        jobTypes.addAll(jobClassIfyInfo.jobList);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("======jobClassifyFai", code+" "+message);
                try {
                    CommonUtil.showToast(getActivity(), message);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds the four filter ListViews and their click handlers, then the RecyclerView with
     * pull-to-refresh and load-more. It hands all of them to dropDownMenu.
     */
    private void initListViews() {
        // Sets a 10dp margin on each side of the filter container. The dp value is converted to
        // pixels for the current screen density.
        layoutParams = (RelativeLayout.LayoutParams) filterContainer.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dip2px(getActivity(), 10);
        layoutParams.rightMargin = DensityUtils.dip2px(getActivity(), 10);
        layoutParams.bottomMargin = DensityUtils.dip2px(getActivity(), 10);
        layoutParams.topMargin = DensityUtils.dip2px(getActivity(), 10);
        filterContainer.setLayoutParams(layoutParams);
        ListView cityListView = new ListView(getActivity());
        cityAdapter = new JobCityAdapter(getActivity(), cities);
        cityListView.setDividerHeight(0);
        cityListView.setAdapter(cityAdapter);
        ListView categoryListView = new ListView(getActivity());
        categoryListView.setDividerHeight(0);
        categoryAdapter = new JobCategoryAdapter(getActivity(), jobTypes);
        categoryListView.setAdapter(categoryAdapter);
        ListView formListView = new ListView(getActivity());
        formListView.setDividerHeight(0);
        formAdapter = new JobFormAdapter(getActivity(), formTitles);
        formListView.setAdapter(formAdapter);
        ListView sortListView = new ListView(getActivity());
        sortListView.setDividerHeight(0);
        sortAdapter = new JobSortAdapter(getActivity(), sortTitles);
        sortListView.setAdapter(sortAdapter);
        for (int i = 0; i < dropDownViews.size(); i++) {
            dropDownViews.remove(i);
        }
        // These views are added in the same order as tabTitles.
        dropDownViews.add(cityListView);
        dropDownViews.add(categoryListView);
        dropDownViews.add(formListView);
        dropDownViews.add(sortListView);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setSelectedIndex(position);
                // Row 0 restores the default tab title. Other rows show the chosen city's name.
                dropDownMenu.setTabText(position == 0 ? tabTitles[0] : cities.get(position).name);
                dropDownMenu.closeMenu();
                Log.i("=========1111", position+" "+cities.get(position).name);
                pageNo = 1;
                // Row 0 (the current city) filters by city name only. Any other row also sets the
                // city name as the full-text keyword, so both name and cityName are sent.
                if(position==0) {
                    cityName = cities.get(position).name;
                    keyword = "";
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }else {
                    cityName = cities.get(position).name;
                    keyword = cities.get(position).name;
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }
            }
        });
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryAdapter.setSelectedIndex(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[1] : jobTypes.get(position).typeName);
                dropDownMenu.closeMenu();
                pageNo = 1;
                // The id comes from the server list, or ALL_ID for the "全部" row.
                jobTypeId = jobTypes.get(position).id;
                loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
            }
        });
        formListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                formAdapter.setSelectedIndex(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[2] : formTitles[position]);
                LogUtil.info("=======from", position+"");
                dropDownMenu.closeMenu();
                pageNo = 1;
                // Row 1 (nearby) does not load right away. It starts a location lookup, and the
                // load follows once coordinates arrive. Every other row clears the coordinates so
                // they stop being sent.
                if(position == 1){
                    workType = ALL_ID;
                    openJobSource();
                }else if(position ==0) {
                    longitude = "";
                    latitude = "";
                    workType = ALL_ID;
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }else if(position==2) {
                    longitude = "";
                    latitude = "";
                    // Row 2 sends workType 1 and row 3 sends workType 2. Row 0 sends no workType.
                    workType = 1;
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }else if(position==3) {
                    longitude = "";
                    latitude = "";
                    workType = 2;
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectedIndex(position);
                dropDownMenu.setTabText(position == 0 ? tabTitles[3] : sortTitles[position]);
                dropDownMenu.closeMenu();
                pageNo = 1;
                // The chosen string is sent as "flag". Row 0 clears it so no flag key is sent.
                if (position == 0)
                    sortOrder = "";
                else if (position == 1)
                    sortOrder = "asc";
                else if (position == 2)
                    sortOrder = "desc";
                loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
            }
        });
        //初始化recyclerView
        LinearLayout linearLayout = new LinearLayout(getActivity());
        // Wraps the pull-to-refresh list in a centered, full-size container, which the drop-down
        // menu shows as its content area below the tabs.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        View contentList = getActivity().getLayoutInflater().inflate(R.layout.layout_list, linearLayout, false);
        recyclerView = (RecyclerView) contentList.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) contentList.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        //设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeResources(R.color.main_color);
        // A divider in color #E5E5E5 with a value of 2 is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        jobListAdapter = new HotJobAdapter(recyclerView, jobs);
        // No load-more footer before the first page arrives: it would ask for page 2 at once.
        jobListAdapter.setHasMore(false);
        recyclerView.setAdapter(jobListAdapter);
        //跳转到详情
        jobListAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HomeJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                // When the list is empty, the details screen opens without an "id" extra.
                if (jobs != null && jobs.size() > 0) {
                    bundle.putInt("id", jobs.get(position).id);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        jobListAdapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                jobListAdapter.showLoadFailed();
            }

            // The loadingMore guard stops a second page request while one is running. The field
            // pageNo moves ahead before the call, and onFail moves it back if the request fails.
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadingMore = true;
                    pageNo++;
                    loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
                }
            }
        });
        linearLayout.addView(contentList);
        // Pairs the tab titles with the four filter views and sets the list container as the
        // menu's content.
        dropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), dropDownViews, linearLayout);
    }

    /**
     * All eight shortcut views report to onClick, which works out the title from the view id.
     */
    public void bindHomeClicks() {
        idHomeSimplenessLl.setOnClickListener(this);
        idHomeExcellentLl.setOnClickListener(this);
        idHomeHomeLl.setOnClickListener(this);
        idHomeFeatureLl.setOnClickListener(this);
        idHomeDeduceLl.setOnClickListener(this);
        idHomeStrongLl.setOnClickListener(this);
        idHomeRunLl.setOnClickListener(this);
        idHomeJobLl.setOnClickListener(this);
    }

    /**
     * 即使加载holder，当第pos项可见时也可以知道Y坐标
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();

    /**
     * Sums the known heights for positions 0 through pos and estimates the unknown ones as their
     * integer average. It then subtracts the item view's bottom. Example: pos 3 with heights known
     * only for 0, 1 and 2 (100 each) gives 300 + 100 × 1 − bottom. With no known heights it
     * returns 0.
     */
    private int estimateScrollY(int pos, View itemView) {
        int numExistingItems = 0;
        int totalExistingHeight = 0;
        for (int i = 0; i <= pos; i++) {
            Integer height = itemHeights.get(i);
            if (height != null) {
                totalExistingHeight += height;
                numExistingItems++;
            }
        }
        if (numExistingItems == 0) {
            return 0;
        }
        // Estimate the heights of currently-invisible items as the average
        // height of visible items
        int averageHeight = totalExistingHeight / numExistingItems;
        return totalExistingHeight + averageHeight * (pos + 1 - numExistingItems)
                - itemView.getBottom();
    }

    @Override
    public void onRefresh() {
        if (!loadingMore) {
            loadingMore = true;
            pageNo = 1;
            loadJobs(keyword, cityName, sortOrder, jobTypeId, latitude, longitude, pageNo, pageSize, workType);
        }
    }

    /**
     * Starts one location lookup for the nearby filter. Any earlier helper is stopped first, so
     * only one keeps reporting to locationListener.
     */
    public void openJobSource() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        locationHelper = new LocationHelper(getActivity());
        locationHelper.addListener(locationListener);
        // The hosting activity's "from" extra picks the location option: 0 uses the helper's
        // default, 1 uses its current option, and any other value leaves the option unchanged.
        int sourceType = getActivity().getIntent().getIntExtra("from", 0);
        if (sourceType == 0) {
            locationHelper.setOption(locationHelper.createDefaultOption());
        } else if (sourceType == 1) {
            locationHelper.setOption(locationHelper.getOption());
        }
        locationHelper.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops location updates and drops a pending reload message, so no request starts after
        // the fragment is gone.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        handler.removeMessages(0);
        super.onDestroy();
    }

    //百度地图的位置回调
    private class LocationCallback implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null or report TypeServerError are ignored, and the lookup keeps
            // running until a usable one arrives.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                Log.i("===========3333", location.getCity()+" "+location.getLocType()+" "+location.getAddrStr()+" "+location.getLatitude()+" "+location.getLongitude());
                // The coordinates are passed as decimal strings because loadJobs sends them as
                // strings.
                updateLocation("" + location.getLatitude(), "" + location.getLongitude());
                // One usable fix is enough for the nearby filter, so updates stop here.
                locationHelper.stopLocation();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        /**
         * Stores the coordinates on the fragment, then asks the handler to reload with message 0.
         * The reload reads the fields at handling time, so it also uses the filters that are
         * current then, with pageNo already reset to 1 by the form click.
         */
        public void updateLocation(String latitude, String longitude) {
            JobFragment.this.latitude = latitude;
            JobFragment.this.longitude = longitude;
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @BindView(R.id.user_follows)
    ImageView userFollows;
    @BindView(R.id.id_home_job_ll)
    LinearLayout idHomeJobLl;
    @BindView(R.id.id_home_simpleness_ll)
    LinearLayout idHomeSimplenessLl;
    @BindView(R.id.id_home_run_ll)
    LinearLayout idHomeRunLl;
    @BindView(R.id.id_home_strong_ll)
    LinearLayout idHomeStrongLl;
    @BindView(R.id.id_home_deduce_ll)
    LinearLayout idHomeDeduceLl;
    @BindView(R.id.id_home_home_ll)
    LinearLayout idHomeHomeLl;
    @BindView(R.id.id_home_feature_ll)
    LinearLayout idHomeFeatureLl;
    @BindView(R.id.id_home_excellent_ll)
    LinearLayout idHomeExcellentLl;
    private String titleName;

    /**
     * Each of the eight shortcut views opens HomeJobActivity and passes, as "title_name", the
     * string resource that matches the tapped view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_home_excellent_ll:
            case R.id.id_home_home_ll:
            case R.id.id_home_feature_ll:
            case R.id.id_home_deduce_ll:
            case R.id.id_home_strong_ll:
            case R.id.id_home_run_ll:
            case R.id.id_home_simpleness_ll:
            case R.id.id_home_job_ll:
                if (v.getId() == R.id.id_home_job_ll) {
                    titleName = getResources().getString(R.string.home_Job);
                } else if (v.getId() == R.id.id_home_simpleness_ll) {
                    titleName = getResources().getString(R.string.home_simpleness);
                } else if (v.getId() == R.id.id_home_run_ll) {
                    titleName = getResources().getString(R.string.home_run);
                } else if (v.getId() == R.id.id_home_strong_ll) {
                    titleName = getResources().getString(R.string.home_strong);
                } else if (v.getId() == R.id.id_home_deduce_ll) {
                    titleName = getResources().getString(R.string.home_deduce);
                } else if (v.getId() == R.id.id_home_feature_ll) {
                    titleName = getResources().getString(R.string.home_feature);
                } else if (v.getId() == R.id.id_home_home_ll) {
                    titleName = getResources().getString(R.string.home_home);
                } else if (v.getId() == R.id.id_home_excellent_ll) {
                    titleName = getResources().getString(R.string.home_excellent);
                }
                Intent intent = new Intent(getActivity(), HomeJobActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title_name", titleName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
