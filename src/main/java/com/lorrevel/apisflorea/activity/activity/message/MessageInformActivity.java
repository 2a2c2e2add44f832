/*
 * Shows a paged list of system messages fetched from the pushMsgApp/queryMessage.app action, and
 * opens a detail screen for a tapped row. initWidget binds the views, wires the list to an adapter
 * over messageList and requests page 1. Pull-to-refresh and load-more both go through
 * loadMessages, guarded by the loading flag. The network callback changes messageList in place and
 * then notifies the adapter, so the adapter and this activity share that one list.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.message.MessageInformAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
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

/**
 * 系统消息
 */
public class MessageInformActivity extends BaseActivity implements XListView1.OnXListViewListener {
    /**
     * 系统消息集合
     */
    private ArrayList<SystemMessageInfo.SystemList> messageList;
    /**
     * Filled by ButterKnife.bind in initWidget; it is null before that call.
     */
    @BindView(R.id.id_message_inform_listview)
    XListView1 idMessageInformListview;
    /**
     * 系统消息适配器
     */
    private MessageInformAdapter adapter;
    private View contentView;

    /**
     * Current page, starting at 1; onRefresh resets it to 1 and onLoadMore increments it before
     * each request.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * 是否正在加载数据
     */
    private boolean loading;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.message_tab_02));
        setContentLayout(R.layout.fragment_message_inform_layout);
        ButterKnife.bind(this);

        // The list must exist before the adapter is built, because the adapter is given this same
        // instance and later additions show up through notifyDataSetChanged.
        messageList = new ArrayList<>();
        idMessageInformListview.setFadingEdgeLength(0);
        idMessageInformListview.setXListViewListener(this);
        idMessageInformListview.setPullRefreshEnable(true);
        // Load-more starts enabled and is switched off once a response reports that the last page
        // was reached.
        idMessageInformListview.setPullLoadEnable(true);

        adapter = new MessageInformAdapter(context,messageList);
        idMessageInformListview.setAdapter(adapter);

        loadMessages(pageNo,pageSize);
    }

    @Override
    public void bindListener() {
        idMessageInformListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,MessageInformDetailsActivity.class);
                // The click position is reduced by one to index messageList, so the row at
                // position 1 reads element 0. When the list is empty, the detail screen opens
                // without extras.
                if (messageList!=null&&messageList.size()>0){
                    intent.putExtra("content",messageList.get(position-1).content);
                    intent.putExtra("createTimeCh",messageList.get(position-1).createTimeCh);
                    intent.putExtra("msgTitle",messageList.get(position-1).msgTitle);
                }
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
     * 加载消息
     */
    private void loadMessages(final int pageNo,int pageSize) {
        // The mId key is sent only when a main user is present, and its string id is parsed to an
        // int, so a non-numeric id throws NumberFormatException here.
        Map<String,Object> params = new HashMap<>();
        if (ClientApplication.mainUser!=null){
            params.put("mId",Integer.parseInt(ClientApplication.mainUser.mId));
        }
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        OkHttpUtilsPost.postByAction("pushMsgApp/queryMessage.app", params, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
                // Pull actions set loading to true first, so the progress dialog shows only for a
                // request started while the flag is false. The flag is then kept set until the
                // request finishes.
                if (!loading){
                    application.showProgressDialog(context);
                }
                loading = true;
            }

            @Override
            public void onSuccess(BaseResponseData t, String body) {
                super.onSuccess(t, body);
                LogUtil.info("==========systemMessage",body);
                application.dismissProgressDialog();
                loading = false;

                SystemMessageInfo systemMessageInfo = JSONUtils.fromJson(body,SystemMessageInfo.class);
                if (systemMessageInfo!=null){
                    // Page 1 replaces the list's contents and later pages append to it; the
                    // callback tests the pageNo parameter, not the field.
                    if (pageNo==1){
                        messageList.clear();
                    }
                    idMessageInformListview.stopRefresh();
                    idMessageInformListview.stopLoadMore();

                    messageList.addAll(systemMessageInfo.list);
                    // Load-more stays enabled only while the requested page is below lastPage;
                    // with lastPage 3, a response for page 3 disables it.
                    if (pageNo<systemMessageInfo.lastPage){
                        idMessageInformListview.setPullLoadEnable(true);
                    }else {
                        idMessageInformListview.setPullLoadEnable(false);
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("==========systemMessageFai",code+" "+msg);
                // The dialog is dismissed and the list indicators are stopped; a failed later page
                // rolls the counter back, and the flag is then reset before the message is toasted.
                application.dismissProgressDialog();
                idMessageInformListview.stopRefresh();
                idMessageInformListview.stopLoadMore();
                if (pageNo>1){
                    MessageInformActivity.this.pageNo = pageNo - 1;
                }
                loading = false;

                CommonUtil.showToast(context,msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while loading is true; otherwise it resets to page 1, so the
        // callback clears the list.
        if (!loading){
            loading = true;
            pageNo = 1;

            loadMessages(pageNo,pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so the first load-more after the initial
        // load asks for page 2.
        if (!loading){
            loading = true;
            pageNo++;
            loadMessages(pageNo,pageSize);
        }
    }
}
