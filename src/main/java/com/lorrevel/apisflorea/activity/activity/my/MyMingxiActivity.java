/*
 * Shows the user's transaction detail list, fetched page by page from "tr/transList.app" into an
 * XListView1 with pull-to-refresh and load-more. initWidget sets up the list and adapter on one
 * shared ArrayList, reads the user id and requests page 1. Each response replaces the rows on page
 * 1 or appends them on later pages, then turns load-more on or off by comparing the page number
 * with the server's pageCount. The loading flag is shared between the list listener methods and
 * the request callback: a gesture sets it before calling requestList so that no progress dialog is
 * shown, and the callback clears it again.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyMingxiAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.BalanceRedMingxiIfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：我的明细
 */
public class MyMingxiActivity extends BaseActivity implements XListView1.OnXListViewListener {
    @BindView(R.id.id_my_mingxi_listview)
    XListView1 idMyMingxiListview;

    /**
     * Page number of the most recent request, starting at 1; onRefresh resets it to 1 and
     * onLoadMore increments it before requesting.
     */
    private int page = 1;
    private int pageSize = 20 ;
    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place and
     * never reassigned.
     */
    private ArrayList<BalanceRedMingxiIfo.BalanceRedMingxiList> mingxiList;
    private MyMingxiAdapter adapter;
    // set while a request is in flight; when pull-to-refresh / load-more sets it first, no
    // progress dialog is shown for that request
    private boolean loading;
    private  int userId;
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_mingxi));
        this.setContentLayout(R.layout.activity_my_mingxi_layout);
        ButterKnife.bind(this);
        idMyMingxiListview.setFadingEdgeLength(0);
        idMyMingxiListview.setXListViewListener(this);
        idMyMingxiListview.setPullRefreshEnable(true);
        idMyMingxiListview.setPullLoadEnable(true);
        mingxiList = new ArrayList<>();
        // The adapter is built over mingxiList, so later clear/addAll calls show up after
        // notifyDataSetChanged.
        adapter = new MyMingxiAdapter(context, mingxiList);
        idMyMingxiListview.setAdapter(adapter);
         // mainUser.mId is a string; parseInt throws NumberFormatException if it is not a plain
         // integer.
         userId = Integer.parseInt(application.mainUser.mId);

        requestList(userId, page, pageSize);
    }
    /**
     * Posts mId, pageNo and pageSize. The callback uses the captured pageno to decide whether to
     * replace or append rows.
     */
    private void requestList(int mid, int pageno, int pagesize) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("mId", mid);
        parms.put("pageNo", pageno);
        parms.put("pageSize", pagesize);
        final boolean showDialog = !loading;
        OkHttpUtilsPost.postByAction("tr/transList.app", parms, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears only when no gesture set loading before this request, as on
                // the first load from initWidget.
                if (showDialog) {
                    application.showProgressDialog(context);
                }
                loading = true;
            }

            @Override
            public void onSuccess(BaseResponseData bRD, String body) {
                super.onSuccess(bRD, body);
                LogUtil.info("===========mingxi", body);

                if (showDialog) {
                    application.dismissProgressDialog();
                }
                loading = false;
                idMyMingxiListview.stopRefresh();
                idMyMingxiListview.stopLoadMore();
                BalanceRedMingxiIfo ifo = JSONUtils.fromJson(body,BalanceRedMingxiIfo.class);
                if (ifo!=null){
                    // A page-1 response replaces the list, for example 60 rows from three earlier
                    // pages become the up to 20 rows of the new page.
                    if (pageno == 1) {
                        mingxiList.clear();
                    }

                    mingxiList.addAll(ifo.list);
                    Log.i("=====asdasd",""+mingxiList.size());
                    // With pageCount 3, pages 1 and 2 leave load-more enabled and page 3 disables
                    // it, so no further page is requested.
                    if (pageno < ifo.page.pageCount) {
                        idMyMingxiListview.setPullLoadEnable(true);
                    } else {
                        idMyMingxiListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                super.onFail(failMsg, errorCode);
                if (showDialog) {
                    application.dismissProgressDialog();
                }
                LogUtil.info("=========mingxiFai", errorCode);
                loading = false;
                idMyMingxiListview.stopRefresh();
                idMyMingxiListview.stopLoadMore();
                if (pageno > 1) {
                    page = pageno - 1;
                }
            }
        });

    }
    @Override
    public void bindListener() {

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




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // The request is only sent while loading is false. Setting it first also stops onStart
        // from showing the progress dialog.
        if (!loading) {
            loading = true;
            page = 1;
            requestList(userId, page, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            page++;
            requestList(userId, page, pageSize);
        }
    }
}
