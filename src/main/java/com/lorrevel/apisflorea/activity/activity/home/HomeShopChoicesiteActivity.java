/*
 * Shows the signed-in member's saved addresses in a pull-to-refresh list. The list is fetched from
 * account/getMemberAddressList.app on every onResume, on pull-to-refresh and whenever the adapter
 * reports a change, so returning from HomeShopSiteActivity reloads it. All three paths share one
 * addressList that the adapter displays, and each successful response refills that list in place
 * before the adapter is notified.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeShopChoicesiteAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.AddressGoodsInfo;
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

public class HomeShopChoicesiteActivity extends BaseActivity implements XListView1.OnXListViewListener{
    @BindView(R.id.id_home_choicesite_listview)
    XListView1 idHomeChoicesiteListview;

        private HomeShopChoicesiteAdapter adapter;
        /**
         * The adapter is given this exact list instance, so the list must be changed in place with
         * clear and addAll rather than replaced, or the adapter would keep showing the old one.
         */
        private ArrayList<AddressGoodsInfo.AddressList> addressList = new ArrayList<>();
        /**
         * Nothing in this class changes pageNo, so every request asks for page 1 and replaces the
         * list.
         */
        private int pageNo = 1;
        private int pageSize = 20;
        private int memberId;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_shop_choicesite));
        // The right title-bar text is handled by btnrightOnclick, which opens
        // HomeShopSiteActivity.
        showRightTextView("新增");
        setContentLayout(R.layout.activity_home_shop_choicesite_layout);
        ButterKnife.bind(this);
        adapter=new HomeShopChoicesiteAdapter(context,addressList,memberId);
        idHomeChoicesiteListview.setFadingEdgeLength(0);
        idHomeChoicesiteListview.setXListViewListener(this);
        idHomeChoicesiteListview.setPullRefreshEnable(true);//刷新
        // Only pull-to-refresh is enabled; load-more is off and onLoadMore is empty, so the list
        // never requests a second page.
        idHomeChoicesiteListview.setPullLoadEnable(false);//加载

        idHomeChoicesiteListview.setAdapter(adapter);
        // memberId holds 0 until this line; Integer.parseInt throws NumberFormatException if the
        // user id is not numeric.
        memberId=Integer.parseInt(ClientApplication.mainUser.mId) ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including after another activity started from
        // here finishes.
        loadAddressList(memberId,pageNo,pageSize);
    }

    /**
     * pageNo is final so the anonymous callback can read it; the parameters shadow the fields of
     * the same names.
     */
    private void loadAddressList(int memberId,final int pageNo,int pageSize) {
        Map<String,Object> map=new HashMap<>() ;
        map.put("mId",memberId);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        OkHttpUtilsPost.postByAction("account/getMemberAddressList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is dismissed in both onSuccess and onFail.
                application.showProgressDialog(context);
            }
            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                application.dismissProgressDialog();
                LogUtil.info("=========address",result);
                 AddressGoodsInfo results= JSONUtils.fromJson(result,AddressGoodsInfo.class);
                // A null parse result leaves the list as it was.
                if (results!=null){
                    // Page 1 starts over: with 20 addresses loaded and a 3-item response, the list
                    // ends with 3; any later page would be appended instead.
                    if (pageNo == 1) {
                        addressList.clear();
                    }
                    idHomeChoicesiteListview.stopRefresh();
                    addressList.addAll(results.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String errCode) {
                super.onFail(msg, errCode);
                application.dismissProgressDialog() ;
                idHomeChoicesiteListview.stopRefresh();
                LogUtil.info("=========addressFai",errCode+" "+msg);
                CommonUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void bindListener() {
        adapter.setListener(new HomeShopChoicesiteAdapter.OnAddressChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Refetches page 1 after the adapter reports a change; the adapter must already
                // have been created in initWidget.
                loadAddressList(memberId,pageNo,pageSize);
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
        startActivity(new Intent(context,HomeShopSiteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        loadAddressList(memberId,pageNo,pageSize);
    }

    @Override
    public void onLoadMore() {

    }
}
