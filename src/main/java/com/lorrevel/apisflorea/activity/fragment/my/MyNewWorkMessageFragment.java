/*
 * Shows the signed-in user's work-circle messages in a paged RecyclerView, with swipe-to-refresh
 * and an inline reply box. On setup it marks messages as read and requests page 1, but only when a
 * user is signed in. The adapter's reply callback opens the reply panel and stores the reply
 * target in fields, and the send button later passes these to addComment. Load-more advances
 * pageNo before requesting and a failed request steps it back. A successful response clears the
 * list on page 1 and updates the adapter's more-pages state.
 */
package com.lorrevel.apisflorea.activity.fragment.my;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkSingerMessageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkMesageAllInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNewWorkMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView            recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout      mSwipeLayout;
    @BindView(R.id.id_work_anser_et)
    EditText                idWorkAnserEt;
    @BindView(R.id.id_ok_tv)
    TextView                idOkTv;
    /**
     * Reply panel holding the input and the send button; a reply tap shows it, and an item tap or
     * a successful reply hides it.
     */
    @BindView(R.id.prl)
    PercentRelativeLayout   prl;
    @BindView(R.id.ll)
    RelativeLayout          ll;

    /**
     * Page to request next; load-more raises it, refresh resets it, and a failure lowers it but
     * never below 1.
     */
    private int         pageNo   = 1;
    private int         pageSize = 20;
    private View        rootView;
    private ClientApplication app;
    private List<WorkMesageAllInfo.WorkMesageAllList> dataList;
    private WorkSingerMessageAdapter adapter;
    /**
     * Reply target saved by the last reply tap and read by the send button; replyMId and
     * relationId stay 0 until the first tap.
     */
    private String                   replyName;
    private int                      replyMId;
    private int                      relationId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and wire once; the cached view is reused and detached from any old parent, since
        // a view can only have one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_work_singer_message_layout, null);
            ButterKnife.bind(this, rootView);
            app = (ClientApplication) getActivity().getApplication();
            // initRecycler must run before initListeners, which registers listeners on the adapter
            // that initRecycler creates.
            initRecycler();
            initListeners();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initListeners() {

        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
               prl.setVisibility(View.GONE);
            }
        });

        adapter.setReplyListener(new WorkSingerMessageAdapter.ReplyListener() {

            @Override
            public boolean onReply(int position, String replyName ,int replyMId,int relationId) {
                prl.setVisibility(View.VISIBLE);

                // The input is made focusable and focused before the soft keyboard is requested
                // for it.
                idWorkAnserEt.setFocusable(true);
                idWorkAnserEt.setFocusableInTouchMode(true);
                idWorkAnserEt.requestFocus();
                idWorkAnserEt.setHint("回复" + replyName);
                MyNewWorkMessageFragment.this.replyName = replyName;
                MyNewWorkMessageFragment.this.replyMId = replyMId;
                MyNewWorkMessageFragment.this.relationId = relationId;

                // SHOW_IMPLICIT marks this as an implicit request, which the input method may
                // ignore.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(idWorkAnserEt, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });

        idOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected; otherwise the untrimmed text is sent.
                if ("".equals(idWorkAnserEt.getText().toString().trim())){
                    CommonUtil.showToast(getActivity(),"发送内容不能为空");
                } else {
                    // Comment type 2 is sent with the stored relation id from the last reply tap; as in the
                    // details and list screens, commentMId is the member replied to and replyMId the replier.
                    addComment(idWorkAnserEt.getText().toString(), replyMId, 2, relationId, Integer.parseInt(app.mainUser.mId));
                }
            }
        });

        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadMessages(pageNo, pageSize);
            }
        });

    }

    private void initRecycler() {
        dataList = new ArrayList<>();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);

        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkSingerMessageAdapter(recyclerView, dataList, app);
        // No load-more footer is shown until page 1 arrives, which turns it on.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);
        // Both requests need the mId of mainUser, so nothing is loaded without a signed-in user.
        if (app.mainUser != null) {
            markMessagesRead();
            loadMessages(pageNo, pageSize);
        }
    }

    /*
    * 标记消息为已读
    * */
    private void markMessagesRead() {

        // mId must be a numeric string, or parseInt throws NumberFormatException.
        Map<String, Object> params = new HashMap<>();
        params.put("mId", Integer.parseInt(app.mainUser.mId));

        // Only the log records the outcome; this call does not change the list.
        OkHttpUtilsPost.postByAction("dynamicApp/updateMessageIsReadStatus.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData bean, String dataInfo) {
                super.onSuccess(bean, dataInfo);
                LogUtil.info("========messageUpdate", dataInfo);
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("========messageUpdateFai", code + " " + message);
            }
        });
    }

    /*
    * 获取消息列表
    * */
    private void loadMessages(final int page, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", size);
        // Needs mainUser set, with a numeric mId.
        map.put("mId", Integer.parseInt(app.mainUser.mId));
        OkHttpUtilsPost.postByAction("dynamicApp/getMessageDataByMId.app", map, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData bean, String dataInfo) {
                super.onSuccess(bean, dataInfo);
                LogUtil.info("========messageAll", dataInfo);

                WorkMesageAllInfo workMesageAllInfo = JSONUtils.fromJson(dataInfo, WorkMesageAllInfo.class);
                // When the response does not parse, nothing is updated, including the refresh
                // spinner.
                if (workMesageAllInfo != null) {
                    // Page 1, from a refresh or the first load, stops the spinner, empties the
                    // list and re-enables the load-more footer.
                    if (page == 1) {
                        mSwipeLayout.setRefreshing(false);
                        dataList.clear();
                        adapter.setHasMore(true);
                    }
                    // Reaching the last page shows the no-more state, for example page 3 with
                    // pageCount 3.
                    if (page >= workMesageAllInfo.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single page or an empty result hides the footer entirely and overrides the
                    // page-1 setting above.
                    if (1 == workMesageAllInfo.page.pageCount || workMesageAllInfo.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    dataList.addAll(workMesageAllInfo.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // Undoes the load-more increment, clamped at 1: a failed page 3 leaves 2, and a
                // failed page 1 leaves 1 instead of 0.
                pageNo--;
                if (pageNo<=1) {
                    pageNo = 1;
                }
                LogUtil.info("========messageAllFai", code + " " + message);
            }
        });

    }

    /*
    * 添加评论
    * */
    public void addComment(String commentContent,int commentMId,int commentType,int relationId,int replyMId) {
        // Posts a comment with the given fields; on success it shows a toast, clears the input and
        // hides the reply panel, but the message list is not reloaded.
        Map<String, Object> map = new HashMap<>();
        map.put("commentContent",commentContent);
        map.put("commentMId",commentMId);
        map.put("commentType",commentType);
        map.put("relationId",relationId);
        map.put("replyMId",replyMId);
        OkHttpUtilsPost.postByAction("dynamicApp/addCommentDynamicData.app", map, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData bean, String dataInfo) {
                super.onSuccess(bean, dataInfo);
                LogUtil.info("========Comment", dataInfo);
                CommonUtil.showToast(getActivity(),"回复成功");
                idWorkAnserEt.setText("");
                prl.setVisibility(View.GONE);

            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                // On failure the input and the panel stay as they are, so the text can be sent
                // again.
                LogUtil.info("========CommentFai", code + " " + message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh does nothing without a signed-in user, and the spinner is stopped in that
        // case.
        if (app.mainUser != null) {
            pageNo = 1;
            loadMessages(pageNo, pageSize);
        } else {
            mSwipeLayout.setRefreshing(false);
        }
    }
}
