/*
 * Pages the logged-in user's question records into a pull-to-refresh list, and opens a detail
 * screen or the write/attention screen on taps. initView gives the adapter questionList itself, so
 * each response is merged into that list in place and notifyDataSetChanged redraws it. onRefresh
 * and onLoadMore set isLoading and move pageNo before calling loadData. The request callbacks
 * clear isLoading, stop the list's header and footer indicators, and either merge the page or roll
 * pageNo back. isLoading also decides whether the blocking progress dialog appears: it does for
 * the first load, and not for pull gestures, which show the list's own indicator.
 */
package com.lorrevel.apisflorea.activity.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.message.MessageRecomendDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.message.MessageWriteAttentionActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.message.MessageCarmexAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.QuestionInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;


public class MessageCarmexFragment extends BaseFragment implements XListView1.OnXListViewListener {
    private View rootView;

    @BindView(R.id.id_message_cramex_listview)
    XListView1 idMessageCramexListview;
    @BindView(R.id.id_message_my_attention_tv)
    TextView id_message_my_attention_tv;

    private MessageCarmexAdapter adapter;
    /**
     * True only while a request started by a pull gesture is in flight. It blocks overlapping
     * gesture requests and suppresses the progress dialog.
     */
    private boolean isLoading;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The adapter holds this same list instance, so only its contents may change. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private ArrayList<QuestionInfo.QuestionList> questionList = new ArrayList<>();

    /**
     * Stays 0 until a user is logged in. It is parsed again from mainUser.mId before each gesture
     * request, so a non-numeric id throws NumberFormatException.
     */
    private int userId = 0;
    private ClientApplication application;


    public MessageCarmexFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = ((ClientApplication) getActivity().getApplication());
        // The cached view is reused only while no user is logged in
        if (rootView == null || ClientApplication.mainUser != null) {
            rootView = inflater.inflate(R.layout.fragment_message_carmex_layout, null);
            ButterKnife.bind(this, rootView);
            initView();
            setListeners();
        }
        // A reused rootView can still be attached to the container from the previous onCreateView.
        // Adding a view that already has a parent throws IllegalStateException, so it is detached
        // first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again keeps the annotated fields pointing at the views of the rootView being
        // returned, including when it was reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void setListeners() {
        idMessageCramexListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), MessageRecomendDetailsActivity.class);
                try {
                    // List positions run one ahead of questionList indices: position 1 reads index
                    // 0, and position 5 reads index 4.
                    intent.putExtra("id", questionList.get(i - 1).id);
                } catch (EmptyStackException e) {
                }
                startActivity(intent);
            }
        });
        id_message_my_attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a logged-in user the tap leads to the login screen instead of the
                // write/attention screen.
                if (ClientApplication.mainUser != null) {
                    Intent intent = new Intent(getActivity(), MessageWriteAttentionActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    private void initView() {
        adapter = new MessageCarmexAdapter(getActivity(), questionList);
        idMessageCramexListview.setAdapter(adapter);
        isLoading = false;
        idMessageCramexListview.setFadingEdgeLength(0);
        idMessageCramexListview.setXListViewListener(this);
        idMessageCramexListview.setPullRefreshEnable(true);
        // Load more stays off until the first successful response decides it from lastPage.
        idMessageCramexListview.setPullLoadEnable(false);
        // Logged out, nothing is fetched and the list stays empty until a later view creation or
        // refresh with a user present.
        if (ClientApplication.mainUser != null) {
            userId = Integer.parseInt(ClientApplication.mainUser.mId);
            pageNo = 1;
            loadData(pageNo, pageSize);
        }
    }

    /**
     * page is final so the callbacks can compare it with the current pageNo after the response
     * arrives.
     */
    private void loadData(final int page, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        param.put("mId", userId);
        OkHttpUtilsPost.postByAction("talkRecord/getQuestionDataList.app", param, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The initial load from initView runs with isLoading false, so only that load
                // shows the dialog.
                if (!isLoading) {
                    application.showProgressDialog(getActivity());
                }
            }

            @Override
            public void onSuccess(BaseResponseData obj, String response) {
                super.onSuccess(obj, response);
                LogUtil.info("=========question", response);
                idMessageCramexListview.setPullLoadEnable(true);
                if (!isLoading) {
                    application.dismissProgressDialog();
                }
                isLoading = false;
                QuestionInfo questionInfo = JSONUtils.fromJson(response, QuestionInfo.class);
                idMessageCramexListview.stopRefresh();
                idMessageCramexListview.stopLoadMore();
                if (questionInfo != null) {
                    // Page 1 replaces the list and later pages append to it. For example, with
                    // lastPage 3, a response for page 2 keeps load more on, and page 3 turns it
                    // off.
                    if (page == 1) {
                        questionList.clear();
                    }
                    questionList.addAll(questionInfo.list);
                    if (page < questionInfo.lastPage) {
                        idMessageCramexListview.setPullLoadEnable(true);
                    } else {
                        idMessageCramexListview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String Msg, String errorCode) {
                super.onFail(Msg, errorCode);
                if (!isLoading) {
                    application.dismissProgressDialog();
                }
                isLoading = false;
                idMessageCramexListview.stopRefresh();
                idMessageCramexListview.stopLoadMore();
                // The rollback happens only if no other request has moved pageNo since, and never
                // below page 1. Example: load more moves pageNo from 2 to 3, page 3 fails, and
                // pageNo returns to 2, so the next load more asks for 3 again. A failed refresh
                // leaves pageNo at 1.
                if (page == pageNo && page > 1) {
                    pageNo--;
                }
                LogUtil.info("=========questionFai", errorCode + " " + Msg);
                // Any exception thrown while showing the toast is swallowed, so the failure path
                // always finishes.
                try {
                    CommonUtil.showToast(getActivity(), "" + Msg);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onRefresh() {
        if (ClientApplication.mainUser != null) {
            if (!isLoading) {
                isLoading = true;
                pageNo = 1;
                userId = Integer.parseInt(ClientApplication.mainUser.mId);
                loadData(pageNo, pageSize);
            }
        } else {
            // With no user there is nothing to load, so the header's refresh indicator is stopped
            // directly rather than left spinning.
            idMessageCramexListview.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (ClientApplication.mainUser != null) {
            if (!isLoading) {
                isLoading = true;
                // pageNo moves forward before the request and is rolled back on failure, so a
                // failed page is retried at the next load more.
                pageNo++;
                userId = Integer.parseInt(ClientApplication.mainUser.mId);
                loadData(pageNo, pageSize);
            }
        }
    }
}
