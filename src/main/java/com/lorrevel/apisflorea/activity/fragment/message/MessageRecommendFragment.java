/*
 * Lists today's job entries in a paged pull-to-refresh list and opens job details for the tapped
 * row. A logged-in user's id is sent as mId; without one, userId 0 is passed and mId is left out,
 * so anonymous users still get a list. There is no loading flag here: onRefresh and onLoadMore
 * change pageNo and call loadData directly, and no progress dialog is shown. The callbacks stop
 * the list indicators and either merge the page into hotList or move pageNo back.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.home.HomeAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class MessageRecommendFragment extends BaseFragment implements XListView1.OnXListViewListener {
    private View rootView;

    @BindView(R.id.id_message_recommend_listview)
    XListView1 idMessageRecommendListview;

    private HomeAdapter adapter;

    private int pageNo = 1;
    private int pageSize = 20;
    private ArrayList<HotInfo.hotlist> hotList;
    public ClientApplication application;
    /**
     * Parsed from mainUser.mId whenever a user is logged in. The loads pass 0 instead when nobody
     * is.
     */
    private int userId;


    public MessageRecommendFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (ClientApplication) getActivity().getApplication();
        // The cached view is reused only while no user is logged in
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.fragment_message_recommend_layout, null);
            ButterKnife.bind(this, rootView);
            initView();
            setListeners();
        }
        // A reused rootView may still be attached to its old parent, and attaching it again would
        // throw IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * A userId of 0 means no user, and leaves mId out of the request.
     */
    private void loadData(int userId, final int page, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        if (userId != 0)
            param.put("mId", userId);
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryJobInfoToday.app", param, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData obj, String response) {
                super.onSuccess(obj, response);
                LogUtil.info("=========comment", response);
                HotInfo hotInfo = JSONUtils.fromJson(response, HotInfo.class);
                idMessageRecommendListview.stopRefresh();
                idMessageRecommendListview.stopLoadMore();
                if (hotInfo != null) {
                    // Page 1 replaces hotList and later pages append to it. Example: with lastPage
                    // 2, page 1 keeps load more on and page 2 turns it off.
                    if (page == 1) {
                        hotList.clear();
                    }

                    hotList.addAll(hotInfo.list);
                    if (page < hotInfo.lastPage) {
                        idMessageRecommendListview.setPullLoadEnable(true);
                    } else {
                        idMessageRecommendListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String Msg, String errorCode) {
                super.onFail(Msg, errorCode);
                LogUtil.info("=========commentFai", errorCode + " " + Msg);
                idMessageRecommendListview.stopRefresh();
                idMessageRecommendListview.stopLoadMore();
                // The counter moves back only when it still equals the failed page and that page
                // is past 1. For example, load more moves pageNo to 4, page 4 fails, and it
                // returns to 3.
                if (page > 1 && pageNo == page) {
                    pageNo--;
                }
                CommonUtil.showToast(getActivity(), Msg);
            }
        });
    }

    private void setListeners() {
        idMessageRecommendListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getActivity(), HomeJobDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The job id goes into a Bundle as an int under "id". Position i maps to hotList
                // index i - 1.
                bundle.putInt("id", hotList.get(i - 1).id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    private void initView() {

        // hotList is created before the adapter so both share the same instance.
        hotList = new ArrayList<>();
        idMessageRecommendListview.setFadingEdgeLength(0);
        idMessageRecommendListview.setXListViewListener(this);
        idMessageRecommendListview.setPullRefreshEnable(true);
        idMessageRecommendListview.setPullLoadEnable(true);
        adapter = new HomeAdapter(getActivity(), hotList);
        idMessageRecommendListview.setAdapter(adapter);
        if (ClientApplication.mainUser != null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadData(userId, pageNo, pageSize);
        } else {
            loadData(0, pageNo, pageSize);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, and the success callback then clears hotList before
        // adding the new page.
        pageNo = 1;
        if (ClientApplication.mainUser != null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadData(userId, pageNo, pageSize);
        } else {
            loadData(0, pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request, and onFail moves it back if that page fails to
        // load.
        pageNo++;
        if (ClientApplication.mainUser != null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            loadData(userId, pageNo, pageSize);
        } else {
            loadData(0, pageNo, pageSize);
        }
    }
}
