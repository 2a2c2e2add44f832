/*
 * Lists the user's job entries for one status, chosen by the launch title, and lets the user clock
 * a job on or off with the current location. initWidget maps the title to a state code and loads
 * page 1. Pull-to-refresh and load-more call loadApplyList again, which fills the shared applyList
 * and switches load-more on or off from the server's lastPage. An adapter action stores the row
 * and status, then startLocation begins a fix. LocationReceiver saves the address and coordinates
 * and signals messageHandler, which sends updateWorkStatus on the main thread and, on success,
 * reloads page 1.
 */
package com.lorrevel.apisflorea.activity.activity.my;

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
import com.lorrevel.apisflorea.activity.adapter.my.MyApplyAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.location.LocationHelper;
import com.lorrevel.apisflorea.model.ApplyInInfo;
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

public class MyApplyActivity extends BaseActivity implements XListView1.OnXListViewListener {
    private String title;
    private Bundle bundle;
    @BindView(R.id.id_home_apply_listview)
    XListView1 idHomeApplyListview;
    private MyApplyAdapter adapter;
    /**
     * 1-based page requested last; load-more raises it before the call, and a failed load-more
     * lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 4;
    /**
     * Set by pull-to-refresh and load-more so the progress dialog is not shown over the list's own
     * indicator; reset to false once a request succeeds or fails.
     */
    private boolean loading;
    /**
     * Sent as the request's flag: "up" for first-page loads, "down" for load-more.
     */
    private String flag;
    /**
     * Parsed from ClientApplication.mainUser.mId; stays 0 when no user is set.
     */
    private int userId;
    private ArrayList<ApplyInInfo.ApplyList> applyList;
    /**
     * Server status filter picked from the title in initWidget and reused for every later page and
     * reload.
     */
    private int state;
    private LocationHelper locationHelper;
    /**
     * Address text and "longitude,latitude" string from the last usable fix, written by
     * LocationReceiver.setLocation.
     */
    private String address;
    private String coordinates;
    /**
     * Status from the last adapter action; messageHandler reads it with position once the fix
     * arrives, so both must be set before startLocation.
     */
    private int workStatus;

    /**
     * Index into applyList of the row whose action was tapped.
     */
    private int position;

    /**
     * Registered on every LocationHelper that startLocation creates.
     */
    public BDLocationListener locationListener = new LocationReceiver();
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        setTitle(title);
        setContentLayout(R.layout.activity_my_apply_layout);
        ButterKnife.bind(this);
        applyList = new ArrayList<>();
        idHomeApplyListview.setFadingEdgeLength(0);
        idHomeApplyListview.setXListViewListener(this);
        idHomeApplyListview.setPullRefreshEnable(true);
        idHomeApplyListview.setPullLoadEnable(true);
        adapter = new MyApplyAdapter(context, applyList, title + "的兼职");
        idHomeApplyListview.setAdapter(adapter);
        if (ClientApplication.mainUser != null) {
            // Integer.parseInt throws NumberFormatException if mId is not a decimal number.
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
        }
        flag = "up";
        // Only these three titles trigger a load; any other title leaves state at 0 and loads
        // nothing here.
        if ("已报名".equals(title)) {
            state = -1;
            loadApplyList(flag, userId, pageNo, pageSize,state);
        } else if ("未参加".equals(title)) {
            state = 10000002;
            loadApplyList(flag, userId, pageNo, pageSize,state);
        } else if ("已参加".equals(title)) {
            state = 10000001;
            loadApplyList(flag, userId, pageNo, pageSize,state);
        }
    }

    /**
     * Posts one page request with flag, mId, pageNo, pageSize and state as parameters; the
     * callbacks compare their captured pageNo with the field.
     */
    private void loadApplyList(String flag, int mId, int pageNo, int pageSize,int state) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flag", flag);
        map.put("mId", mId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("state",state);
        OkHttpUtilsPost.postByAction("workJobInfo/getWorkJobDataList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // Initial loads and post-clock-in reloads show the dialog; refresh and load-more
                // rely on the list's own indicator.
                if (!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData response, String data) {
                super.onSuccess(response, data);
                LogUtil.info("========applyIn",data);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                ApplyInInfo applyData = JSONUtils.fromJson(data, ApplyInInfo.class);
                if(applyData!=null)
                {
                    // pageNo here is the requested page, not the field, so only a first-page reply
                    // replaces the list and later pages append.
                    if (pageNo == 1) {
                        applyList.clear();
                    }
                    idHomeApplyListview.stopRefresh();
                    idHomeApplyListview.stopLoadMore();
                    applyList.addAll(applyData.list);
                    // Load-more stays on while pages remain: with lastPage 3, page 2 keeps it
                    // enabled and page 3 turns it off.
                    if (pageNo < applyData.lastPage) {
                        idHomeApplyListview.setPullLoadEnable(true);
                    } else {
                        idHomeApplyListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
            @Override
            public void onFail(String errMsg, String cd) {
                super.onFail(errMsg, cd);
                LogUtil.info("========applyInFai",cd+" "+errMsg);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                idHomeApplyListview.stopRefresh();
                idHomeApplyListview.stopLoadMore();
                // Undo the onLoadMore increment only if no newer request has moved the field: a
                // failed page 3 with the field still 3 sets it to 2, so the next load-more asks
                // for page 3 again. A failed page 1 is never rolled back.
                if (pageNo > 1 && MyApplyActivity.this.pageNo == pageNo) {
                    MyApplyActivity.this.pageNo = pageNo - 1;
                }
                CommonUtil.showToast(context, errMsg);
            }
        });
    }

    @Override
    public void bindListener() {
        // The adapter's action only records the row and status; the update request waits for a
        // location fix.
        adapter.setListener(new MyApplyAdapter.ApplyActionListener() {
            @Override
            public void onApplyAction(int position,int status) {
                LogUtil.info("=========satta",position+" "+status);
                workStatus=status;
                MyApplyActivity.this.position=position;
                startLocation();
            }
        });
        idHomeApplyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                intent = new Intent(context, HomeJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                if (applyList != null) {
                    if (applyList.size() > 0) {
                        // Reads applyList at position minus one; with an empty list the details
                        // screen starts without an id extra.
                        bundle.putInt("id", applyList.get(position-1).jobId);
                    }
                }
                intent.putExtras(bundle);
                MyApplyActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        this.finish();
        startLocation();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with flag "up"; load-more asks the next page
        // with "down".
        if (!loading) {
            // Set before the request so the progress dialog is skipped and further pulls or
            // load-mores are ignored until a callback clears it.
            loading = true;
            pageNo = 1;
            flag = "up";
            loadApplyList(flag, userId, pageNo, pageSize, state);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // Raised before the request; onFail lowers it again if this page fails.
            pageNo++;
            flag = "down";
            loadApplyList(flag, userId, pageNo, pageSize, state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        // Drops a pending clock-in message so no update is sent after the activity is gone.
        messageHandler.removeMessages(0);
        applyList.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void startLocation()
    {
        // A new helper on each call, each registered with the same locationListener.
        locationHelper = new LocationHelper(getApplication());
        locationHelper.addListener(locationListener);
        // The "from" extra picks the option: 0 or absent uses the default option, 1 reuses the
        // helper's current option, and any other value sets none before starting.
        int locationWay = this.getIntent().getIntExtra("from", 0);
        if(locationWay==0)
            locationHelper.setOption(locationHelper.createDefaultOption());
        else if(locationWay==1)
            locationHelper.setOption(locationHelper.getOption());
        locationHelper.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are ignored, and location keeps running until a
            // usable one arrives.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                Log.i("===========3333", location.getCity() + " " + location.getLocType() + " " + location.getAddrStr() + " " + location.getLatitude() + " " +
                        location.getLongitude());
                // 经度在前，纬度在后
                String coordinates = location.getLongitude() + "," + location.getLatitude();
                // setLocation stores this string in the activity's coordinates field, which the
                // local variable shadows here.
                setLocation(coordinates, location.getAddrStr());
                // Stopped after the first usable fix so later fixes do not start more updates for
                // the same action.
                locationHelper.stopLocation();
            }
        }
        public void setLocation(final String coordinates1, final String address1) {
            address=address1;
            coordinates=coordinates1;
            try {
                // The worker thread only sends message 0; messageHandler, created with the
                // activity on the main thread, runs the update there.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        messageHandler.sendEmptyMessage(0);
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 定位完成后按打卡类型提交地址和经纬度
                    if(workStatus==1) {
                        // Status 1 fills the onDuty site and coordinates and status 2 the offDuty
                        // ones; any other status sends nothing. The row's id is read from
                        // applyList at the stored position at this moment.
                        updateWorkStatus(workStatus, applyList.get(position).id, "", "", address, coordinates);
                    }else if(workStatus==2)
                    {
                        updateWorkStatus(workStatus,applyList.get(position).id,address,coordinates,"","");
                    }
                    break;
            }
        }
    };


    /**
     * Empty-string arguments are left out of the request, so each call carries only one side's
     * site and coordinates.
     */
    private void updateWorkStatus(int workStatus,int id,String offDutySite,String offitude,String onDutySite,String onitude)
    {
        LogUtil.info("==========map",address+" "+coordinates);
        Map<String,Object> map=new HashMap<>();
        map.put("WorkStatus",workStatus);
        map.put("id",id);
        if(!"".equals(offDutySite))
            map.put("offDutySite",offDutySite);
        if(!"".equals(offitude))
            map.put("offitude",offitude);
        if(!"".equals(onDutySite))
            map.put("onDutySite",onDutySite);
        if(!"".equals(onitude))
            map.put("onitude",onitude);
        OkHttpUtilsPost.postByAction("workJobInfo/updateWorkJobStatus.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData response, String data) {
                super.onSuccess(response, data);
                LogUtil.info("========workDaCard",data);
                CommonUtil.showToast(context,"打卡成功");
                flag="up";
                // Reloads from the first page with the same state filter so the item shows its new
                // status.
                pageNo = 1;
                loadApplyList(flag,userId,pageNo,pageSize,state);
            }

            @Override
            public void onFail(String errMsg, String cd) {
                // A failed update only shows the server message; the list is not reloaded.
                super.onFail(errMsg, cd);
                LogUtil.info("========workDaCardFai",cd+" "+errMsg);
                CommonUtil.showToast(context,errMsg);
            }
        });
    }
}
