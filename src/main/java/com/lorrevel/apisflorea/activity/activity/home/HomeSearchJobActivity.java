/*
 * Searches job postings for the located city as the user types, and shows them in a
 * pull-to-refresh list that loads further pages on demand. Each text change, refresh or load-more
 * calls searchJob with the city name, the current text and the shared page counter. The callback
 * applies a reply only if its search text still matches the box, then replaces or extends hotList
 * and notifies the adapter. The page field is shared by refresh, load-more and the failure
 * callback. Tapping a row opens the details screen with that row's id.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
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

public class HomeSearchJobActivity extends BaseActivity implements XListView1.OnXListViewListener {

    @BindView(R.id.id_home_search_job_et)
    EditText idHomeSearchJobEt;
    @BindView(R.id.id_home_search_listview)
    XListView1 idHomeSearchListview;

    /**
     * Backing list for the adapter: cleared on a first-page reply or on empty text, extended by
     * later pages, then the adapter is notified.
     */
    private ArrayList<HotInfo.hotlist> hotList;
    private HomeAdapter adapter;

    /**
     * Page last requested: reset to 1 for new text or a refresh, raised by load-more, lowered when
     * that load-more fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Read once in initWidget; stays null if no city was located at that time.
     */
    private String cityName;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.home_search_job));
        setContentLayout(R.layout.activity_search_job_layout);

        ButterKnife.bind(this);
        // With no located city a toast is shown and cityName stays unset; the search paths below
        // still check cityJson before each request.
        if (ClientApplication.cityJson != null) {
            cityName = ClientApplication.cityJson.cityName;
        } else {
            CommonUtil.showToast(context, "城市定位失败，请重新定位");
        }

        //加载listvie布局
        hotList = new ArrayList<HotInfo.hotlist>();
        idHomeSearchListview.setFadingEdgeLength(0);
        idHomeSearchListview.setXListViewListener(this);
        idHomeSearchListview.setPullRefreshEnable(true);
        // Load-more starts off so nothing can page before a first reply; onSuccess then turns it
        // on or off from lastPage.
        idHomeSearchListview.setPullLoadEnable(false);
        // The adapter is given this same hotList instance, so list changes appear after
        // notifyDataSetChanged.
        adapter = new HomeAdapter(context, hotList);
        idHomeSearchListview.setAdapter(adapter);
    }

    /**
     * 搜索信息接口
     */
    private void searchJob(String cityName, final String jobName, final int pageNo, int pageSize) {

        // pageNo is 1-based. jobName and pageNo are final so the callback can compare them with
        // the text box and the page field when the reply arrives.
        Map<String, Object> map = new HashMap();
        map.put("cityName", cityName);
        map.put("jobName", jobName);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        //请求网络
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/searchJobNameInfo.app", map,
                new HttpCallBackPost() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(BaseResponseData result, String text) {
                        super.onSuccess(result, text);

                        LogUtil.info("==========searchJob", text);
                        // A reply for text that is no longer in the box is ignored.
                        if (!jobName.equals(idHomeSearchJobEt.getText().toString())) {
                            return;
                        }
                        HotInfo hotInfo = JSONUtils.fromJson(text, HotInfo.class);
                        if (hotInfo != null) {
                            // An empty later page only stops loading more; an empty first page
                            // clears the list and stops the indicators.
                            if (hotInfo.list.size() != 0 || pageNo == 1) {
                                idHomeSearchListview.setPullLoadEnable(true);

                                if (pageNo == 1) {
                                    hotList.clear();
                                }
                                //重置刷新
                                idHomeSearchListview.stopLoadMore();
                                idHomeSearchListview.stopRefresh();
                                hotList.addAll(hotInfo.list);

                                //判断分页
                                if (pageNo < hotInfo.lastPage) {
                                    idHomeSearchListview.setPullLoadEnable(true);
                                } else {
                                    idHomeSearchListview.setPullLoadEnable(false);
                                }
                                //刷新
                                adapter.notifyDataSetChanged();
                            } else {
                                idHomeSearchListview.stopLoadMore();
                                idHomeSearchListview.setPullLoadEnable(false);
                            }
                        }

                    }

                    @Override
                    public void onFail(String _error, String _code) {
                        super.onFail(_error, _code);
                        LogUtil.info("==========searchJobFai", _code + " " + _error);
                        // Only a failed load-more for the page still current is rolled back. If
                        // page 3 fails while page is 3, page becomes 2; if a refresh has already
                        // reset page to 1, the old failure leaves it alone.
                        if (pageNo > 1 && pageNo == page) {
                            page--;
                        }
                        //重置刷新
                        idHomeSearchListview.stopLoadMore();
                        idHomeSearchListview.stopRefresh();
                        CommonUtil.showToast(context, _error);
                    }
                });
    }

    @Override
    public void bindListener() {

        //搜索输入监听
        idHomeSearchJobEt.addTextChangedListener(new HomeSearchJobTextWatcher());
        //点击事件
        idHomeSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HomeJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position is lowered by one to index hotList, so position 3 opens
                // hotList.get(2); the details screen gets that id under key "id".
                bundle.putInt("id", hotList.get(position - 1).id);
                intent.putExtras(bundle);
                startActivity(intent);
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
     * 搜索输入监听
     */
    public class HomeSearchJobTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text clears the list without a request. Replies still in flight for earlier
            // text are then dropped by the text check in onSuccess, since their jobName no longer
            // equals the empty box.
            if (s.toString().length() == 0) {
                hotList.clear();
                adapter.notifyDataSetChanged();
            } else {
                if (ClientApplication.cityJson != null) {
                    // Every keystroke starts a new first-page search; replies to older text are
                    // discarded by that same check.
                    page = 1;
                    searchJob(cityName, s.toString(), page, pageSize);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        if (ClientApplication.cityJson != null) {
            page = 1;
            // Refresh reuses whatever is in the box, empty text included.
            searchJob(cityName, idHomeSearchJobEt.getText().toString(), page, pageSize);
        } else {
            CommonUtil.showToast(context, "城市定位失败，请重新定位");
        }
    }

    @Override
    public void onLoadMore() {
        if (ClientApplication.cityJson != null) {
            // The page is raised before the request and is lowered again when it fails, so a
            // failed load-more retries that page next time.
            page++;
            searchJob(cityName, idHomeSearchJobEt.getText().toString(), page, pageSize);
        } else {
            CommonUtil.showToast(context, "城市定位失败，请重新定位");
        }
    }
}
