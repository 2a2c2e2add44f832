/*
 * Lists the signed-in user's campaigns in a pull-to-refresh list with paging. initWidget sets up
 * the list and adapter and asks for page 1. onRefresh and onLoadMore change pageNo and call
 * loadActivities, which posts the user's mId with the page number and size. Replies for page 1
 * replace activityList, later pages are appended, and load-more stays enabled only while the
 * requested page is below the reply's lastPage. The loading flag keeps refresh and load-more from
 * overlapping, and tapping a row opens HomeActivityDetailsActivity for that campaign.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeActivityAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.ActivityInfo;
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

public class HomeMyActivityActivity extends BaseActivity implements XListView1.OnXListViewListener{


    @BindView(R.id.id_home_baozhang_listview)
    XListView1 idHomeBaozhangListview;
    @BindView(R.id.id_message_my_attention_tv)
    TextView id_message_my_attention_tv;
    private HomeActivityAdapter adapter;

    /**
     * Page to request next; onLoadMore advances it and onFail steps it back when a later page
     * fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Backing list shared with the adapter, so changes to it show on screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<ActivityInfo.activityList> activityList = new ArrayList<>();
    /**
     * Set by refresh/load-more to block overlapping requests, cleared once a request ends.
     */
    private boolean loading;
    /**
     * Copied from the reply only for page 1.
     */
    private int lastPage;


    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void bindListener() {
        // The row position is shifted down by one before indexing activityList, so tapping
        // position 1 opens entry 0; the extras carry the campaign id, name and picture, and the
        // type "my".
        idHomeBaozhangListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                Intent intent = new Intent( context, HomeActivityDetailsActivity.class);
                Bundle bundle = new Bundle();
                if (activityList != null) {
                    if (activityList.size()> 0) {
                        bundle.putInt("id", activityList.get(position - 1).id);
                    }
                    bundle.putString("tiltle", "" + activityList.get(position - 1).campaignName);
                    bundle.putString("picture", "" + activityList.get(position - 1).picture);
                    bundle.putString("type","my");
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_my_activity));
        setContentLayout(R.layout.activity_activity_layout);
        ButterKnife.bind(this);
        id_message_my_attention_tv.setVisibility(View.GONE);
        idHomeBaozhangListview.setFadingEdgeLength(0);
        idHomeBaozhangListview.setXListViewListener(this);
        idHomeBaozhangListview.setPullRefreshEnable(true);
        // Load-more starts enabled; a reply turns it off once the last page has been reached.
        idHomeBaozhangListview.setPullLoadEnable(true);
        adapter = new HomeActivityAdapter(context,activityList);
        idHomeBaozhangListview.setAdapter(adapter);
        loadActivities(pageNo,pageSize);
    }


    private void loadActivities(final int pageNox, int pageSizex){
        // The user id is read from ClientApplication.mainUser as a string and sent as a number, so
        // parseInt throws if it is not numeric.
        int mId = Integer.parseInt(ClientApplication.mainUser.mId);
        Map<String,Object> params = new HashMap<>();
        params.put("pageNo",pageNox);
        params.put("pageSize",pageSizex);
        params.put("mId",mId);
        OkHttpUtilsPost.postByAction("campaignApp/queryMyCampaigData.app", params, new HttpCallBackPost(){
            @Override
            public void onStart(){
                super.onStart( );
                application.showProgressDialog(context);
                // Set as the request starts, so a second pull waits until this one has answered.
                loading = true;
            }
            @Override
            public void onSuccess(BaseResponseData t, String jsonObject){
                super.onSuccess(t,jsonObject );
                application.dismissProgressDialog();
                LogUtil.info("=========activity",jsonObject);
                loading = false;
                ActivityInfo activity =JSONUtils.fromJson(jsonObject,ActivityInfo.class);
                if(activity!=null){
                    // Page 1 replaces the list: after a refresh on a list holding pages 1 to 3,
                    // only the new first page remains.
                    if(pageNox ==1){
                        activityList.clear();
                        lastPage=activity.lastPage;
                    }
                    idHomeBaozhangListview.stopRefresh();
                    idHomeBaozhangListview.stopLoadMore();
                    activityList.addAll(activity.list);
                    // With lastPage 3, the replies for pages 1 and 2 keep load-more on, and the
                    // reply for page 3 turns it off.
                    if (pageNox < activity.lastPage) {
                        idHomeBaozhangListview.setPullLoadEnable(true);
                    }else{
                        idHomeBaozhangListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code){
                super.onFail(msg, code );
                application.dismissProgressDialog();
                // The list's refresh or load-more spinner is stopped on failure, and pageNo
                // goes back to the last page that loaded.
                idHomeBaozhangListview.stopRefresh();
                idHomeBaozhangListview.stopLoadMore();
                // If a load-more for page 3 fails, pageNo returns to 2, so the next pull asks for
                // page 3 again; a failed page 1 leaves pageNo at 1.
                if (pageNox > 1) {
                    pageNo = pageNox - 1;
                }
                loading = false;
                LogUtil.info("=========activityFai",code);
                CommonUtil.showToast(context,msg);
            }
        });
    }

    @Override
    public void initColor() {

    }

    /**
     * Ignored while a request is in flight; otherwise it restarts at page 1.
     */
    @Override
    public void onRefresh(){
        if (!loading) {
            loading = true;
            pageNo = 1;
            loadActivities(pageNo,pageSize);
        }
    }

    /**
     * Ignored while loading; otherwise it advances pageNo before the request, and onFail reverses
     * that step.
     */
    @Override
    public void onLoadMore(){
        if (!loading) {
            loading = true;
            pageNo++;
            loadActivities(pageNo,pageSize);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy( );
        // Empties the list shared with the adapter when the screen is destroyed.
        activityList.clear();
    }
}
