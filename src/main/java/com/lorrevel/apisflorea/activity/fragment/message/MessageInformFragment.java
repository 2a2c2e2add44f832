/*
 * Shows system messages in a paged pull-to-refresh list, and opens a detail screen with the tapped
 * message's content, time and title. It loads whether or not a user is logged in, sending mId only
 * when one is. onRefresh and onLoadMore set isLoading and pageNo, and loadData posts the request.
 * The callbacks clear isLoading, stop the list indicators, and either merge the page into
 * systemList or move pageNo back.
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

import com.lorrevel.apisflorea.activity.activity.message.MessageInformDetailsActivity;
import com.lorrevel.apisflorea.activity.adapter.message.MessageInformAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.SystemMessageInfo;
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


public class MessageInformFragment extends BaseFragment implements XListView1.OnXListViewListener {
    private View rootView;

    @BindView(R.id.id_message_inform_listview)
    XListView1 idMessageInformListview;

    private MessageInformAdapter adapter;
    /**
     * True while a request started by a pull gesture is in flight. It blocks further gesture
     * requests and keeps the progress dialog hidden for them.
     */
    private boolean isLoading;
    private int pageNo = 1;
    private int pageSize = 20;
    private ClientApplication application;

    /**
     * Created in initView and handed to the adapter, which reads this same instance, so responses
     * change its contents rather than replacing it.
     */
    private ArrayList<SystemMessageInfo.SystemList> systemList;

    public MessageInformFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = ((ClientApplication) getActivity().getApplication());
        // The cached view is reused only while no user is logged in
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.fragment_message_inform_layout, null);
            ButterKnife.bind(this, rootView);
            initView();
            setListeners();
        }
        // A reused rootView may still sit in the old container. It must be detached before being
        // returned, or attaching it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again keeps the field pointing at the returned rootView's list.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setListeners() {
        idMessageInformListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), MessageInformDetailsActivity.class);
                // The extras are only added when messages are loaded. Position i maps to index i -
                // 1, so position 1 reads the first message.
                if (systemList != null && systemList.size() > 0) {
                    intent.putExtra("content", systemList.get(i - 1).content);
                    intent.putExtra("createTimeCh", systemList.get(i - 1).createTimeCh);
                    intent.putExtra("msgTitle", systemList.get(i - 1).msgTitle);
                }
                startActivity(intent);
            }
        });
    }

    private void initView() {
        systemList = new ArrayList<>();
        idMessageInformListview.setFadingEdgeLength(0);
        idMessageInformListview.setXListViewListener(this);
        idMessageInformListview.setPullRefreshEnable(true);
        // Load more starts enabled, and each response then sets it from lastPage.
        idMessageInformListview.setPullLoadEnable(true);
        adapter = new MessageInformAdapter(getActivity(),systemList);
        idMessageInformListview.setAdapter(adapter);
        pageNo = 1;
        // This first load runs with isLoading false, so onStart shows the progress dialog.
        loadData(pageNo, pageSize);
    }

    private void loadData(final int page, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        // mId is left out entirely when no user is logged in. A non-numeric id throws
        // NumberFormatException here.
        if (ClientApplication.mainUser != null) {
            param.put("mId", Integer.parseInt(ClientApplication.mainUser.mId));
        }
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        OkHttpUtilsPost.postByAction("pushMsgApp/queryMessage.app", param, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isLoading) {
                    application.showProgressDialog(getActivity());
                }
            }

            @Override
            public void onSuccess(BaseResponseData obj, String response) {
                super.onSuccess(obj, response);
                LogUtil.info("==========systemMessage", response);
                application.dismissProgressDialog();
                isLoading = false;
                SystemMessageInfo systemMessageInfo = JSONUtils.fromJson(response, SystemMessageInfo.class);
                idMessageInformListview.stopRefresh();
                idMessageInformListview.stopLoadMore();
                if (systemMessageInfo != null) {
                    // Page 1 replaces the list and later pages append. With lastPage 4, responses
                    // for pages 1 to 3 keep load more on, and page 4 turns it off.
                    if (page == 1) {
                        systemList.clear();
                    }
                    systemList.addAll(systemMessageInfo.list);
                    if (page < systemMessageInfo.lastPage) {
                        idMessageInformListview.setPullLoadEnable(true);
                    } else {
                        idMessageInformListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String Msg, String errorCode) {
                super.onFail(Msg, errorCode);
                LogUtil.info("==========systemMessageFai", errorCode + " " + Msg);
                if (!isLoading) {
                    application.dismissProgressDialog();
                }
                isLoading = false;
                idMessageInformListview.stopRefresh();
                idMessageInformListview.stopLoadMore();
                // The page counter moves back only if no newer request has moved it and the failed
                // page was past 1. For example, pageNo 3 fails and returns to 2, while a failed
                // page 1 leaves it at 1.
                if (page > 1 && pageNo == page) {
                    pageNo--;
                }
                CommonUtil.showToast(getActivity(), Msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull gestures made while a gesture request is running are ignored, so page requests from
        // gestures never overlap.
        if (!isLoading) {
            isLoading = true;
            pageNo = 1;
            loadData(pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoading = true;
            // The page counter moves forward before the request and is moved back if the request
            // fails.
            pageNo++;
            loadData(pageNo, pageSize);
        }
    }
}
