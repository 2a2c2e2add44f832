/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh, filtered by one of three
 * tabs, and opens the detail screen for a tapped order. initWidget builds the list and its adapter
 * over the shared orders list, reads the user id and loads page 1 with status -1. A tab click goes
 * through widgetClick to selectTab, which resets to page 1 and reloads. The pull gestures go
 * through onRefresh and onLoadMore, which set the loading flag first. Every path ends in
 * loadOrders, whose callback checks the page and status it captured against the current fields
 * before it changes the list.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.my.MyExchangeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.OrderInfo;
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
 * 描述：我的购物列表
 */

public class MyExchangeActivity extends BaseActivity implements XListView1.OnXListViewListener {
    /**
     * Views are filled by ButterKnife.bind in initWidget. Each of the three tabs has a label, an
     * underline view and a clickable container.
     */
    @BindView(R.id.id_my_exchange_listview)
    XListView1 id_my_exchange_listview;
    @BindView(R.id.id_exchange_all_tv)
    TextView idExchangeAllTv;
    @BindView(R.id.id_exchange_all_tv_line_rl)
    TextView idExchangeAllTvLineRl;
    @BindView(R.id.id_exchange_all_rl)
    RelativeLayout idExchangeAllRl;
    @BindView(R.id.id_exchange_stay_tv)
    TextView idExchangeStayTv;
    @BindView(R.id.id_exchange_stay_tv_line_rl)
    TextView idExchangeStayTvLineRl;
    @BindView(R.id.id_exchange_stay_rl)
    RelativeLayout idExchangeStayRl;
    @BindView(R.id.id_exchange_too_tv)
    TextView idExchangeTooTv;
    @BindView(R.id.id_exchange_too_tv_line_rl)
    TextView idExchangeTooTvLineRl;
    @BindView(R.id.id_exchange_too_rl)
    RelativeLayout idExchangeTooRl;

    /**
     * The adapter is built over this same orders instance, so clearing or adding to orders and
     * then calling notifyDataSetChanged is how the rows change.
     */
    private MyExchangeAdapter adapter;
    private ArrayList<OrderInfo.OrderList>    orders;
    /**
     * pageNo starts at 1, is raised by onLoadMore and is put back to 1 by a refresh or a tab
     * switch; pageSize is sent as 20 on every request.
     */
    private             int                   pageNo   = 1;
    private             int                   pageSize = 20;
    /**
     * orderStatus holds the current tab's filter: -1 for "all", 2 for "stay" and 1 for "too".
     */
    private             int                   userId;
    private             int                   orderStatus;
    /**
     * Set by the pull gestures before their request so that onStart skips the full-screen progress
     * dialog; cleared again when the request succeeds or fails.
     */
    private boolean loading = false;

    @Override
    public void widgetClick(View v) {
        // Clicks reach here because bindListener registers this activity on the three tab
        // containers; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.id_exchange_all_rl:
                selectTab("all");
                break;
            case R.id.id_exchange_stay_rl:
                selectTab("stay");
                break;
            case R.id.id_exchange_too_rl:
                selectTab("too");
                break;
        }
    }

    @Override
    public void initWidget() {
        // setContentLayout runs before ButterKnife.bind so that the bound ids can be found in the
        // inflated layout.
        setTitle(getResources().getString(R.string.my_tab_02));
        setContentLayout(R.layout.activity_my_exchange_layout);
        ButterKnife.bind(this);
        orders = new ArrayList<>();

        id_my_exchange_listview.setFadingEdgeLength(0);// 取消拉动的阴影
        id_my_exchange_listview.setXListViewListener(this);
        id_my_exchange_listview.setPullRefreshEnable(true);
        id_my_exchange_listview.setPullLoadEnable(true);
        adapter = new MyExchangeAdapter(context, orders);
        id_my_exchange_listview.setAdapter(adapter);
        // Integer.parseInt throws NumberFormatException if mId is not a plain integer.
        userId = Integer.parseInt(ClientApplication.mainUser.mId);
        // The first load uses -1, the "all" filter, but does not call selectTab, so the tab
        // colours stay as the layout sets them.
        orderStatus = -1;
        loadOrders(userId, orderStatus, pageNo, pageSize);
    }

    /**
     * 描述: 商城 积分订单列表
     * 接口名称:order/getOrderList.app
     */
    private void loadOrders(int mId, final int orderStatus, final int pageNO, int pageSize) {
        // pageNO and orderStatus are final so the callbacks capture the values this request was
        // sent with and can compare them with the fields when the response arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("mId", mId);
        map.put("orderStatus", orderStatus);
        map.put("pageNO", pageNO);
        map.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("order/getOrderList.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The first load and tab switches show the progress dialog; pull gestures have set
                // loading, so they skip it.
                if (!loading) {
                    application.showProgressDialog(context);
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("========Order", response);
                // A response for a page or tab that is no longer current is dropped.
                if (pageNO != pageNo || orderStatus != MyExchangeActivity.this.orderStatus) {
                    return;
                }
                // The dialog is dismissed only on the path that showed it, when loading is false.
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                if (response != null) {
                    OrderInfo info = JSONUtils.fromJson(response, OrderInfo.class);
                    // Page 1 replaces the list and later pages append. For example, a second page
                    // of 20 after a first page of 20 leaves 40 orders.
                    if (pageNo == 1) {
                        orders.clear();
                    }
                    id_my_exchange_listview.stopRefresh();
                    id_my_exchange_listview.stopLoadMore();

                    orders.addAll(info.list);
                    // Load-more stays enabled only while pages remain. With lastPage 3, pages 1
                    // and 2 keep it on and page 3 turns it off.
                    if (pageNo < info.lastPage) {
                        id_my_exchange_listview.setPullLoadEnable(true);
                    } else {
                        id_my_exchange_listview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                if (!loading) {
                    application.dismissProgressDialog();
                }
                loading = false;
                LogUtil.info("========OrderFai", code + " " + message);
                id_my_exchange_listview.stopRefresh();
                id_my_exchange_listview.stopLoadMore();
                // A failed load-more gives back the page it advanced to.
                if (pageNO > 1 && pageNO == pageNo && orderStatus == MyExchangeActivity.this.orderStatus) {
                    pageNo--;
                }
                // The toast shows the server message, not the code, which is only logged.
                CommonUtil.showToast(context, message);
            }
        });
    }

    @Override
    public void bindListener() {
        id_my_exchange_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MyExchangeDetailsActivity.class);
                // The tapped position is reduced by one before indexing orders, so position 1
                // opens the first order. The detail screen reads the same "oId" key.
                intent.putExtra("oId", orders.get(position - 1).oId);
                startActivity(intent);
            }
        });
        idExchangeAllRl.setOnClickListener(this);
        idExchangeStayRl.setOnClickListener(this);
        idExchangeTooRl.setOnClickListener(this);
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

    /**
     * 切换顶部按钮
     */
    public void selectTab(String tabType) {
        // Every tab is reset to black with no underline before the chosen one is highlighted. An
        // unknown tabType highlights nothing and keeps the old orderStatus, but page 1 is still
        // reloaded.
        idExchangeAllTv.setTextColor(getResources().getColor(R.color.black));
        idExchangeStayTv.setTextColor(getResources().getColor(R.color.black));
        idExchangeTooTv.setTextColor(getResources().getColor(R.color.black));
        idExchangeAllTvLineRl.setVisibility(View.GONE);
        idExchangeStayTvLineRl.setVisibility(View.GONE);
        idExchangeTooTvLineRl.setVisibility(View.GONE);
        if (tabType.equals("all")) {
            idExchangeAllTv.setTextColor(getResources().getColor(R.color.tab_on_color));
            idExchangeAllTvLineRl.setVisibility(View.VISIBLE);
            orderStatus = -1;
        } else if (tabType.equals("stay")) {
            idExchangeStayTv.setTextColor(getResources().getColor(R.color.tab_on_color));
            idExchangeStayTvLineRl.setVisibility(View.VISIBLE);
            orderStatus = 2;
        } else if (tabType.equals("too")) {
            idExchangeTooTv.setTextColor(getResources().getColor(R.color.tab_on_color));
            idExchangeTooTvLineRl.setVisibility(View.VISIBLE);
            orderStatus = 1;
        }
        // a new tab starts again from the first page
        pageNo = 1;
        loadOrders(userId, orderStatus, pageNo, pageSize);
    }

    @Override
    public void onRefresh() {
        // The guard drops a gesture while a pull request is in flight; tab switches do not check
        // it.
        if (!loading) {
            loading = true;
            pageNo = 1;
            loadOrders(userId, orderStatus, pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // The page is raised before the request, for example from 2 to 3. A failed request for
            // that page puts it back to 2 in onFail.
            pageNo++;
            loadOrders(userId, orderStatus, pageNo, pageSize);
        }
    }
}
