/*
 * Shows a paged list of system messages fetched from the server, with pull-to-refresh, load-more
 * and a details screen for each row. The view is inflated and wired once, then reused by later
 * onCreateView calls, and the first page is requested during setup. onRefresh and onLoadMore set
 * the loading flag and adjust pageNo before calling loadMessages. Its callbacks clear the flag and
 * stop both indicators, then either merge the page into systemList or roll pageNo back.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyNewSetMessageFragment extends BaseFragment implements XListView1.OnXListViewListener {


    @BindView(R.id.id_message_inform_listview)
    XListView1 idMessageInformListview;
    private View            rootView;

    private MessageInformAdapter    adapter;
    /**
     * Current page, starting at 1; advanced by onLoadMore and reset by onRefresh.
     */
    private int                     pageNo          = 1;
    private int                     pageSize        = 20;
    /**
     * Set while a refresh or load-more request is running; it blocks overlapping requests and
     * suppresses the progress dialog.
     */
    private boolean                 loading;
    private ClientApplication       app;
    /**
     * Backing list shared with the adapter, which is notified after each change.
     */
    private ArrayList<SystemMessageInfo.SystemList> systemList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and wire up only once; later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message_inform_layout, null);
            ButterKnife.bind(this, rootView);
            app = (ClientApplication) getActivity().getApplication();
            initView();
            initListener();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initListener() {
        idMessageInformListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageInformDetailsActivity.class);

                // Row positions are offset by one from systemList indexes, so row 1 reads element
                // 0; with an empty list the details screen opens with no extras.
                if (systemList != null && systemList.size() > 0) {
                    intent.putExtra("content",systemList.get(position - 1).content);
                    intent.putExtra("createTimeCh",systemList.get(position - 1).createTimeCh);
                    intent.putExtra("msgTitle",systemList.get(position - 1).msgTitle);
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
        idMessageInformListview.setPullLoadEnable(true);
        adapter = new MessageInformAdapter(getActivity(), systemList);
        idMessageInformListview.setAdapter(adapter);
        // The initial load runs with loading false, so the progress dialog is shown.
        loadMessages(pageNo, pageSize);
    }

    /**
     * 加载系统消息接口
     * pushMsgApp/queryMessage.app
     * @param page
     * @param size
     */
    private void loadMessages(final int page, int size) {
        Map<String, Object> map = new HashMap<>();
        // Without a signed-in user the request goes out with no mId; when a user is present, mId
        // must be a numeric string.
        if (app.mainUser != null) {
            map.put("mId", Integer.parseInt(app.mainUser.mId));
        }
        map.put("pageNo", page);
        map.put("pageSize", size);
        OkHttpUtilsPost.postByAction("pushMsgApp/queryMessage.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading flag is true only for pull-to-refresh or load-more, which show their
                // own indicator, so the dialog appears only for the initial load; the flag stays set
                // until the request finishes.
                if (!loading) {
                    app.showProgressDialog(getActivity());
                }
            }

            @Override
            public void onSuccess(BaseResponseData data, String response) {
                super.onSuccess(data, response);
                LogUtil.info("==========systemMessage", response);
                app.dismissProgressDialog();
                loading = false;
                SystemMessageInfo systemMessageInfo = JSONUtils.fromJson(response, SystemMessageInfo.class);
                idMessageInformListview.stopRefresh();
                idMessageInformListview.stopLoadMore();
                if (systemMessageInfo != null) {
                    // Page 1 replaces the list; later pages are appended.
                    if (page == 1) {
                        systemList.clear();
                    }
                    systemList.addAll(systemMessageInfo.list);
                    // Load-more stays enabled while pages remain: page 2 with lastPage 3 enables
                    // it, and page 3 disables it.
                    if (page < systemMessageInfo.lastPage) {
                        idMessageInformListview.setPullLoadEnable(true);
                    }else {
                        idMessageInformListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("==========systemMessageFai", code + " " + message);
                if (!loading) {
                    app.dismissProgressDialog();
                }
                // The flag is cleared on failure too, so the next pull can start a new request.
                loading = false;
                idMessageInformListview.stopRefresh();
                idMessageInformListview.stopLoadMore();
                // Rolls back the increment made by onLoadMore: a failed page 3 sets pageNo to 2,
                // so the next load-more retries page 3; page 1 is left as it is.
                if (page > 1) {
                    pageNo = page - 1;
                }
                CommonUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Ignored while another refresh or load-more is in flight.
        if (!loading) {
            loading = true;
            pageNo = 1;
            loadMessages(pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // The page number is advanced before the request and is rolled back if the request
            // fails.
            pageNo++;
            loadMessages(pageNo, pageSize);
        }
    }
}
