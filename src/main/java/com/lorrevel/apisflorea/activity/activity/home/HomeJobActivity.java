/*
 * Shows a paged list of jobs in a pull-to-refresh list, and picks the data source by comparing the
 * title string from the intent extras with string resources: jobs of one company, jobs near the
 * device location, jobs of the current city for a numeric category type, or the member's collected
 * jobs. Each loader posts a parameter map to a server action. On success it parses a HotInfo
 * reply, replaces the list on page 1 or appends to it on later pages, and turns pull-to-load on or
 * off from the reply's lastPage. The pageNo and loading fields are shared by onRefresh, onLoadMore
 * and the callbacks. The gesture handlers set both before a request, and the callbacks clear
 * loading and roll pageNo back on failure. For the location title, a location fix stores
 * coordinates and posts a message to a Handler, which runs the all-jobs query with them.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.location.LocationHelper;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the list view's listener, so pulling down calls onRefresh and pulling up calls
 * onLoadMore.
 */
public class HomeJobActivity extends BaseActivity implements XListView1.OnXListViewListener {


    @BindView(R.id.id_home_job_listview)
    XListView1 idHomeJobListview;

    /**
     * Set by loadCollectedJobs and read again by clearCollection, so clearing uses whichever
     * member id the last collected-list load saw.
     */
    private String memberId;

    private Bundle extras;
    private String titleName;
    private String companyId;
    /**
     * The adapter is built on jobList itself, so the loaders change this list in place and then
     * call notifyDataSetChanged.
     */
    private HomeAdapter adapter;
    private ArrayList<HotInfo.hotlist> jobList;
    /**
     * 1-based page requested next: onRefresh resets it to 1, onLoadMore adds 1, and a failed
     * request subtracts 1 again if it is above 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Taken from the reply only when page 1 loads.
     */
    private int lastPage;
    /**
     * True only while a pull gesture's request is pending; onRefresh and onLoadMore ignore the
     * gesture while it is set, and the callbacks skip the progress dialog while it is set.
     */
    private boolean loading;

    /**
     * Sentinel for the int parameters of loadAllJobs: a jobType or workType equal to it is left
     * out of the request map.
     */
    private static final int NO_VALUE = -11111111;

    private LocationHelper jobLocator;
    /**
     * Empty until a location fix arrives; loadAllJobs leaves empty coordinates out of the request.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Registered with jobLocator in initLocationJobs.
     */
    public BDLocationListener locationListener = new LocationReceiver();

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void initWidget() {

        setContentLayout(R.layout.activity_home_job_layout);
        ButterKnife.bind(this);
        extras = new Bundle();
        extras = getIntent().getExtras();

        if (extras != null) {
            titleName = extras.getString("title_name");
            // companyId is read only by loadCompanyJobs, which runs only for this same title.
            if (titleName.equals(getResources().getString(R.string.home_Job_details_other))) {
                companyId = extras.getString("id");
            }
        }
        setTitle(titleName);
        jobList = new ArrayList<>();

        // Both pull gestures start enabled; the success callbacks later turn pull-to-load off once
        // the last page has loaded.
        idHomeJobListview.setFadingEdgeLength(0);
        idHomeJobListview.setXListViewListener(this);
        idHomeJobListview.setPullRefreshEnable(true);
        idHomeJobListview.setPullLoadEnable(true);
        adapter = new HomeAdapter(context, jobList);
        idHomeJobListview.setAdapter(adapter);
        // The title string is the only selector, so these branches must match onRefresh and
        // onLoadMore. The location title starts a locator here, and those two repeat the location
        // query with the last coordinates.
        if (titleName.equals(getResources().getString(R.string.home_Job_details_other))) {
            loadCompanyJobs();
        } else if (titleName.equals(getResources().getString(R.string.home_Job))) {
            initLocationJobs();
        } else if (titleName.equals(getResources().getString(R.string.home_simpleness))) {
            // Each category title maps to a fixed jobpIdType from 2 to 8 for the city held in
            // application.cityJson, and the first load passes page 1.
            loadJobsByCity(application.cityJson.cityName, 2, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_run))) {
            loadJobsByCity(application.cityJson.cityName, 3, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_strong))) {
            loadJobsByCity(application.cityJson.cityName, 4, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_deduce))) {
            loadJobsByCity(application.cityJson.cityName, 5, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_feature))) {
            loadJobsByCity(application.cityJson.cityName, 6, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_home))) {
            loadJobsByCity(application.cityJson.cityName, 7, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.home_excellent))) {
            loadJobsByCity(application.cityJson.cityName, 8, pageNo, pageSize);
        } else if (titleName.equals(getResources().getString(R.string.my_tab_01))) {
            // The right-hand text button appears only for the collected-jobs title, and pressing
            // it reaches btnrightOnclick.
            showRightTextView_("清空");
            loadCollectedJobs();
        }

    }

    /**
     * Requests one page of the member's collected jobs, using the pageNo field as it stands when
     * the call is made.
     */
    private void loadCollectedJobs() {

        // With no logged-in user, memberId keeps its previous value, which is null on the first
        // load, and that value is sent.
        if (application.mainUser != null) {
            memberId = application.mainUser.mId;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mId", memberId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoCollectList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // loading is false on the first load from initWidget, so only that load shows a
                // progress dialog.
                if (!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String res) {
                super.onSuccess(data, res);
                LogUtil.info("=======mycollect", res);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                // The flag is cleared only once the reply arrives, so a refresh or load-more
                // keeps the dialog hidden.
                loading = false;
                HotInfo hotInfo = JSONUtils.fromJson(res, HotInfo.class);
                if (hotInfo != null) {
                    // Page 1 replaces the list contents, and any later page is appended to them.
                    if (pageNo == 1) {
                        jobList.clear();
                        lastPage = hotInfo.lastPage;
                    }
                    // Both indicators are stopped whichever gesture started the request.
                    idHomeJobListview.stopRefresh();
                    idHomeJobListview.stopLoadMore();

                    jobList.addAll(hotInfo.list);

                    // Example: with lastPage 3, pages 1 and 2 keep pull-to-load on, and page 3
                    // gives 3 < 3 false, which turns it off.
                    if (pageNo < hotInfo.lastPage) {
                        idHomeJobListview.setPullLoadEnable(true);
                    } else {
                        idHomeJobListview.setPullLoadEnable(false);
                    }
                    if (titleName.equals(getResources().getString(R.string.my_tab_01))) {
                        // mId must parse as an int here, because Integer.parseInt throws on any
                        // other text.
                        adapter.setCollectMode(true, Integer.parseInt(application.mainUser.mId));
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                // pageNo here is the field. A failed load-more of page 3 sets it back to 2, so the
                // next pull asks for page 3 again, and a failed page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                loading = false;
                idHomeJobListview.stopRefresh();
                idHomeJobListview.stopLoadMore();
                LogUtil.info("=======mycollectFai", code + " " + error);
                CommonUtil.showToast(context, error);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The pageNo and pageSize parameters shadow the fields, so the callbacks below see the page
     * number passed in rather than the field.
     */
    private void loadJobsByCity(String cityName, int type, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", cityName);
        map.put("jobpIdType", type);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                if (!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String res) {
                super.onSuccess(data, res);
                LogUtil.info("=======comopanyPostion", res);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                HotInfo hotInfo = JSONUtils.fromJson(res, HotInfo.class);
                if (hotInfo != null) {
                    // Compares the page number that was requested, so a page 1 reply clears the
                    // list even if the field has changed since.
                    if (pageNo == 1) {
                        jobList.clear();
                        lastPage = hotInfo.lastPage;
                    }
                    idHomeJobListview.stopRefresh();
                    idHomeJobListview.stopLoadMore();

                    jobList.addAll(hotInfo.list);

                    if (pageNo < hotInfo.lastPage) {
                        idHomeJobListview.setPullLoadEnable(true);
                    } else {
                        idHomeJobListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                if (pageNo > 1) {
                    // Writes the field explicitly, because the pageNo in scope is the parameter;
                    // e.g. a failed request for page 4 leaves the field at 3.
                    HomeJobActivity.this.pageNo = pageNo - 1;
                }
                loading = false;
                idHomeJobListview.stopRefresh();
                idHomeJobListview.stopLoadMore();
                LogUtil.info("=======comopanyPostionFai", code + " " + error);
                CommonUtil.showToast(context, error);
            }
        });
    }

    /**
     * 全部工作
     */
    private void loadAllJobs(String name, String cityName, String flag, int jobType, String latitude, String longitude,
                             int pageNo, int pageSize, int workType) {
        // An empty string or NO_VALUE means the parameter is left out. name and flag must not be
        // null, because equals is called on them, while the other strings are tested with
        // "".equals.
        Map<String, Object> map = new HashMap<>();
        if (!name.equals("")) {
            map.put("name", name);
        }
        if (!"".equals(cityName)) {
            map.put("cityName", cityName);
        }
        if (!flag.equals("")) {
            map.put("flag", flag);
        }
        if (jobType != NO_VALUE) {
            map.put("jobpIdType", jobType);
        }
        if (!"".equals(latitude)) {
            map.put("latitude", latitude);
        }
        if (!"".equals(longitude)) {
            map.put("longitude", longitude);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (workType != NO_VALUE) {
            map.put("workType", workType);
        }
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoAllData.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                if (!loading) {
                    application.showProgressDialog(HomeJobActivity.this);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String res) {
                super.onSuccess(data, res);

                LogUtil.info("======jobAll", loading + " " + res);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                HotInfo hotInfo = JSONUtils.fromJson(res, HotInfo.class);
                // The flag is cleared once the reply has arrived.
                loading = false;

                if (hotInfo != null) {

                    if (pageNo == 1) {
                        jobList.clear();
                        lastPage = hotInfo.lastPage;
                    }
                    idHomeJobListview.stopRefresh();
                    idHomeJobListview.stopLoadMore();

                    jobList.addAll(hotInfo.list);

                    if (pageNo < hotInfo.lastPage) {
                        idHomeJobListview.setPullLoadEnable(true);
                    } else {
                        idHomeJobListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);

                LogUtil.info("======jobAllFai", code + " " + error);
                // Any exception from the toast is swallowed so that the dialog dismissal and
                // rollback below still run.
                try {
                    CommonUtil.showToast(context, error);
                } catch (Exception e) {
                }
                // Unlike the other loaders, this failure path dismisses the dialog whatever the
                // loading flag holds.
                application.dismissProgressDialog();
                if (pageNo > 1) {
                    HomeJobActivity.this.pageNo = pageNo - 1;
                }
                loading = false;
                idHomeJobListview.stopRefresh();
                idHomeJobListview.stopLoadMore();
            }
        });
    }

    /**
     * The request carries the company id and the current pageNo and pageSize.
     */
    private void loadCompanyJobs() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", companyId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoByCorporateId.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                if (!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String res) {
                super.onSuccess(data, res);
                LogUtil.info("=======comopanyPostion", res);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                HotInfo hotInfo = JSONUtils.fromJson(res, HotInfo.class);
                if (hotInfo != null) {
                    if (pageNo == 1) {
                        jobList.clear();
                        lastPage = hotInfo.lastPage;
                    }
                    idHomeJobListview.stopRefresh();
                    idHomeJobListview.stopLoadMore();

                    jobList.addAll(hotInfo.list);

                    if (pageNo < hotInfo.lastPage) {
                        idHomeJobListview.setPullLoadEnable(true);
                    } else {
                        idHomeJobListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                if (pageNo > 1) {
                    // pageNo here is the field, because this method has no parameter of that name.
                    pageNo -= 1;
                }
                loading = false;
                idHomeJobListview.stopRefresh();
                idHomeJobListview.stopLoadMore();
                LogUtil.info("=======comopanyPostionFai", code + " " + error);
                CommonUtil.showToast(context, error);
            }
        });
    }

    @Override
    public void bindListener() {
        // Opens the detail screen for the tapped row and passes the job id under "id".
        idHomeJobListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(context, HomeJobDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // position 0 is the list header
                if (jobList != null) {
                    // If the header row is tapped or the list is empty, the detail screen starts
                    // with an empty bundle and no id.
                    if (position != 0) {
                        if (jobList.size() > 0) {
                            mBundle.putInt("id", jobList.get(position - 1).id);
                        }
                    }
                }
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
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
        // A delete request is sent only when at least one job is shown.
        if (jobList != null) {
            if (jobList.size() > 0) {
                clearCollection();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each refresh restarts from page 1 and uses the same title dispatch as initWidget.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            pageNo = 1;

            if (titleName.equals(getResources().getString(R.string.home_Job_details_other))) {
                loadCompanyJobs();
            } else if (titleName.equals(getResources().getString(R.string.home_Job))) {
                // Refresh for the location title does not start a new fix; the handler reruns the
                // query with the coordinates stored last time, or with none if no fix has arrived.
                messageHandler.sendEmptyMessage(0);
            } else if (titleName.equals(getResources().getString(R.string.home_simpleness))) {
                loadJobsByCity(application.cityJson.cityName, 2, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_run))) {
                loadJobsByCity(application.cityJson.cityName, 3, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_strong))) {
                loadJobsByCity(application.cityJson.cityName, 4, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_deduce))) {
                loadJobsByCity(application.cityJson.cityName, 5, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_feature))) {
                loadJobsByCity(application.cityJson.cityName, 6, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_home))) {
                loadJobsByCity(application.cityJson.cityName, 7, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_excellent))) {
                loadJobsByCity(application.cityJson.cityName, 8, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.my_tab_01))) {
                loadCollectedJobs();
            }

        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // Setting the flag first means a second pull during the request is ignored until a
            // callback clears it.
            loading = true;
            // pageNo is bumped before the request and rolled back if it fails.
            pageNo += 1;

            if (titleName.equals(getResources().getString(R.string.home_Job_details_other))) {
                loadCompanyJobs();
            } else if (titleName.equals(getResources().getString(R.string.home_Job))) {
                // The handler reads pageNo when it runs, so it sees the value already raised
                // above.
                messageHandler.sendEmptyMessage(0);
            } else if (titleName.equals(getResources().getString(R.string.home_simpleness))) {
                loadJobsByCity(application.cityJson.cityName, 2, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_run))) {
                loadJobsByCity(application.cityJson.cityName, 3, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_strong))) {
                loadJobsByCity(application.cityJson.cityName, 4, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_deduce))) {
                loadJobsByCity(application.cityJson.cityName, 5, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_feature))) {
                loadJobsByCity(application.cityJson.cityName, 6, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_home))) {
                loadJobsByCity(application.cityJson.cityName, 7, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.home_excellent))) {
                loadJobsByCity(application.cityJson.cityName, 8, pageNo, pageSize);
            } else if (titleName.equals(getResources().getString(R.string.my_tab_01))) {
                loadCollectedJobs();
            }

        }
    }

    /**
     * Receives fixes from jobLocator. A usable fix stores the coordinates, starts the all-jobs
     * query and stops the locator, so each locator run uses one fix.
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtil.info("=========wwww", "222");
            if (location != null) {
                // A server-error fix returns without storing coordinates or stopping the locator.
                if (location.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                Log.i("===========3333", location.getCity() + " "
                        + location.getLocType() + " " + location.getAddrStr() + " "
                        + location.getLatitude() + " "
                        + location.getLongitude());
                // Coordinates are turned into strings by concatenation, because loadAllJobs takes
                // them as String and tests them for emptiness.
                saveCoordinates("" + location.getLatitude(), "" + location.getLongitude());
                // stop locate
                jobLocator.stopLocation();

            }
        }

        /**
         * Stores the coordinates in the activity's fields before posting, so the handler reads the
         * new values. The message is sent from a new thread, but the Handler runs it on the thread
         * it is bound to.
         */
        public void saveCoordinates(String latitude, String longitude) {
            HomeJobActivity.this.latitude = latitude;
            HomeJobActivity.this.longitude = longitude;
            try {
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        messageHandler.sendEmptyMessage(0);
                    }
                });
                th.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }
    }

    /**
     * Creates a locator for the location title only, which is why onDestroy checks jobLocator for
     * null.
     */
    public void initLocationJobs() {
        jobLocator = new LocationHelper(getApplication());
        jobLocator.addListener(locationListener);
        Intent intent = getIntent();
        // A missing "from" extra gives 0 and the default option; 1 sets the locator's current
        // option again; any other value sets no option before starting.
        int intExtra = intent.getIntExtra("from", 0);
        if (intExtra == 0) {
            jobLocator.setOption(jobLocator.createDefaultOption());
        } else if (intExtra == 1) {
            jobLocator.setOption(jobLocator.getOption());
        }
        jobLocator.startLocation();
    }

    /**
     * Built with the no-argument Handler constructor during activity construction, so it is bound
     * to that thread's Looper, and loadAllJobs and the list updates run there.
     */
    private Handler messageHandler = new Handler() {

        // Keeps the last city name it saw, so if application.cityJson is later null the previous
        // name, or the empty string, is sent.
        private String cityName = "";

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (application.cityJson != null) {
                        cityName = application.cityJson.cityName;
                    }
                    // Empty name and flag and the NO_VALUE type arguments drop those parameters,
                    // so the query is filtered only by city, coordinates and page.
                    loadAllJobs("", cityName, "", HomeJobActivity.NO_VALUE, latitude, longitude, pageNo, pageSize,
                            HomeJobActivity.NO_VALUE);
                    break;

            }
        }

    };

    @Override
    protected void onDestroy() {
        // Stops the locator if one was started, so no fix is delivered after the activity is gone.
        if (jobLocator != null) {
            jobLocator.stopLocation();
        }
        super.onDestroy();
    }

    /**
     * Asks the server to delete the member's collected jobs and shows no progress dialog. On
     * success it empties the list locally without reloading it.
     */
    private void clearCollection() {
        Map<String, Object> map = new HashMap<>();
        // memberId comes from the last loadCollectedJobs call, so that call must have run first.
        map.put("mId", memberId);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/deleteJobInfoCollect.app", map, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData data, String res) {
                super.onSuccess(data, res);
                LogUtil.info("========collect", res);
                CommonUtil.showToast(context, "清空成功");
                jobList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error, String code) {
                super.onFail(error, code);
                LogUtil.info("========collectFai", code + " " + error);
                CommonUtil.showToast(context, error);
            }
        });

    }

}
