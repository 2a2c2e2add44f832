/*
 * Lets the user search for a company by name and send the chosen one back through the event bus.
 * Each text change in the search box either clears the result list or posts the query to the
 * server. A successful response replaces the contents of a shared list that the RecyclerView
 * adapter displays. Tapping a row posts that company as an EventMessage and closes the screen.
 * initWidget must run before bindListener, because the listener setup uses the adapter that
 * initWidget creates.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkSearchCompanyAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkSearchCompanyInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.sticky.DividerItemDecoration;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeSearchCompanyActivity  extends BaseActivity {


    @BindView(R.id.id_home_search_job_et)
    EditText idHomeSearchJobEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initWidget; bindListener and both network callbacks use it, so they all need
     * initWidget to have run first.
     */
    private WorkSearchCompanyAdapter adapter;
    /**
     * The single list given to the adapter. Search results are cleared and refilled in place
     * rather than replaced, so the adapter keeps showing the same list object.
     */
    private ArrayList<WorkSearchCompanyInfo> companies;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle("搜索公司");
        // The content layout must be in place before ButterKnife.bind, which looks up the search
        // box and RecyclerView inside it.
        setContentLayout(R.layout.activity_search_company_layout);
        ButterKnife.bind(this);
        // The list is created before the adapter is built, so the adapter receives a non-null
        // list.
        companies = new ArrayList<>();
        DividerItemDecoration decoration = new DividerItemDecoration(Color.parseColor("#E5E5E5"), 10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkSearchCompanyAdapter(recyclerView, companies);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the query as the single form field companyName. Results arrive asynchronously in the
     * callbacks below and overwrite whatever an earlier query showed.
     */
    private void searchCompany(final String company) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyName", company);
        OkHttpUtilsPost.postByAction("dynamicApp/searchCompanyNameData.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData baseReponse, String reponse) {
                super.onSuccess(baseReponse, reponse);
                LogUtil.info("==========searchJob", reponse);
                ArrayList<WorkSearchCompanyInfo> infos = ClientApplication.dealData(reponse, WorkSearchCompanyInfo.class);
                // A null parse result, or a response for a query that is no longer in the box,
                // leaves the previous results on screen. Otherwise a non-null list, even an empty
                // one, replaces them, and the adapter's footer is set to its no-more state.
                if (infos != null && company.equals(idHomeSearchJobEt.getText().toString())) {
                    adapter.showNoMore();
                    companies.clear();
                    companies.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String reason, String code) {
                super.onFail(reason, code);
                LogUtil.info("==========searchJobFai", code + " " + reason);
                adapter.showLoadFailed();
                CommonUtil.showToast(HomeSearchCompanyActivity.this.context, reason);
            }
        });
    }

    @Override
    public void bindListener() {
        // Typing "ab" runs onTextChanged twice, sending one request for "a" and one for "ab".
        idHomeSearchJobEt.addTextChangedListener(new SearchTextWatcher());
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The size check stops an empty list from being indexed when a tap is delivered.
                if (companies != null && companies.size() > 0) {
                    // hands the chosen company back to the screen that opened the search
                    EventBus.post(new EventMessage(6710886, companies.get(pos)));
                    finish();
                }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptying the box clears the results locally without any request.
            if (s.toString().length() == 0) {
                companies.clear();
                adapter.notifyDataSetChanged();
            } else {
                searchCompany(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
