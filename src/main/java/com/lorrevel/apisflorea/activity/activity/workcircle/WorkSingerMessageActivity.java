/*
 * Shows the signed-in user's work-circle messages in a paged, pull-to-refresh list and lets them
 * reply to an entry from an input bar. initWidget builds the list over the shared workMessages
 * list, then, only when application.mainUser is set, posts a mark-as-read request and loads page
 * 1. onRefresh reloads page 1, and the adapter's load-more callback moves pageNumber on and loads
 * the next page; every response is appended to workMessages. A reply tapped in the adapter stores
 * its relationId and replyMId and shows the prl input bar, and the send button posts those values
 * with the typed text. Leaving through the title-bar left button or Back posts an EventMessage on
 * EventBus before finishing.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.workcircle.WorkSingerMessageAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.WorkMesageAllInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.sticky.DividerItemDecoration;
import com.zhushou.yin.mi.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkSingerMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Last page requested. It starts at 1, onRefresh resets it, onLoadMore raises it, and a failed
     * load steps it back with a floor of 1.
     */
    private int pageNumber=1;
    private int pageSize=20;
    private WorkSingerMessageAdapter adapter;
    /**
     * Backing list handed to the adapter by reference. loadMessages clears it and appends to it in
     * place, then notifies the adapter, so it must stay the same list object after initWidget.
     */
    private List<WorkMesageAllInfo.WorkMesageAllList> workMessages;
    private String replyTargetName;//给谁回复
    /**
     * relationId and replyMId hold the values from the most recent onReply and are read by the
     * send button; before any reply is tapped they are 0.
     */
    private int relationId;//动态id
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.id_work_anser_et)
    EditText idWorkAnserEt;
    @BindView(R.id.id_ok_tv)
    TextView idOkTv;
    @BindView(R.id.prl)
    PercentRelativeLayout prl;

    private int replyMId;//被对方人的id
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle("打工圈消息");
        setContentLayout(R.layout.activity_work_singer_message_layout);
        ButterKnife.bind(this);
        workMessages = new ArrayList<>();
        //刷新器的刷新事件设置
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.main_color);
        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#E5E5E5"), 20));
        //线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WorkSingerMessageAdapter(recyclerView,workMessages,application);
        // Load-more stays off until the first page response decides whether more pages exist.
        adapter.setHasMore(false);
        recyclerView.setAdapter(adapter);

        // Both requests send mainUser.mId. With no user nothing is requested and the list stays
        // empty. A non-numeric mId makes Integer.parseInt throw NumberFormatException.
        if (application.mainUser != null) {
            markMessagesRead();
            //加载数据
            loadMessages(pageNumber, pageSize);

        }
    }

    /**
     * 标记消息为已读
     */
    private void markMessagesRead() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mId", Integer.parseInt(application.mainUser.mId));
        // The response is only logged, so a failure here does not affect the list.
        OkHttpUtilsPost.postByAction("dynamicApp/updateMessageIsReadStatus.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData target, String response) {
                super.onSuccess(target, response);
                LogUtil.info("========messageUpdate", response);

            }

            @Override
            public void onFail(String msg, String errCode) {
                super.onFail(msg, errCode);
                LogUtil.info("========messageUpdateFai", errCode + " " + msg);
            }
        });
    }
    /**
     * The final pageNumber parameter shadows the field so the callback can test which page this
     * response is for, while onFail adjusts the field itself.
     */
    private void loadMessages(final int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNumber);
        map.put("pageSize", pageSize);
        map.put("mId", Integer.parseInt(application.mainUser.mId));
        OkHttpUtilsPost.postByAction("dynamicApp/getMessageDataByMId.app", map, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData target, String response) {
                super.onSuccess(target, response);
                LogUtil.info("========messageAll", response);
                WorkMesageAllInfo info = JSONUtils.fromJson(response, WorkMesageAllInfo.class);
                // If the response does not parse, the list and the refresh spinner are left
                // unchanged.
                if (info != null) {
                    // For page 1 the spinner stops and old items are cleared, so a refresh
                    // replaces the list instead of adding to it.
                    if (pageNumber == 1) {
                        mSwipeLayout.setRefreshing(false);
                        workMessages.clear();
                        adapter.setHasMore(true);
                    }
                    // Example: with pageCount 3, pages 1 and 2 keep the load-more footer and page
                    // 3 switches it to the no-more state.
                    if (pageNumber >=info.page.pageCount) {
                        adapter.showNoMore();
                    }
                    // A single page or an empty result turns load-more off entirely, overriding
                    // the setHasMore(true) set above for page 1.
                    if (1 == info.page.pageCount || info.page.count == 0) {
                        adapter.setHasMore(false);
                    }
                    workMessages.addAll(info.list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, String errCode) {
                super.onFail(msg, errCode);
                mSwipeLayout.setRefreshing(false);
                adapter.showLoadFailed();
                // Example: onLoadMore raised pageNumber from 2 to 3 and the load failed, so it
                // returns to 2 and the next load-more asks for page 3 again. A failed page 1 stays
                // at 1.
                WorkSingerMessageActivity.this.pageNumber--;
                if (WorkSingerMessageActivity.this.pageNumber <= 1) {
                    WorkSingerMessageActivity.this.pageNumber = 1;
                }
                LogUtil.info("========messageAllFai", errCode + " " + msg);
            }
        });
    }

    @Override
    public void initColor() {

    }
    /**
     * 添加一条评论
     */
    public void addComment(String commentContent , int commentMId, int commentType, int relationId,int replyMId) {
        // The send button supplies commentMId from mainUser and commentType 2. On success a toast
        // is shown and the input bar is hidden; on failure the attempt is only logged and the bar
        // keeps its text.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("commentContent", commentContent); // 评论内容
        map.put("commentMId", commentMId); // 用户编号
        map.put("commentType", commentType); // 评论类型
        map.put("relationId", relationId); // 动态编号
        map.put("replyMId", replyMId); // 回复的用户编号
        OkHttpUtilsPost.postByAction("dynamicApp/addCommentDynamicData.app", map, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData target, String response) {
                super.onSuccess(target, response);
                LogUtil.info("========Comment", response);
                CommonUtil.showToast(context,"回复成功");
                // Hides the bar and clears the typed text.
                idWorkAnserEt.setText("");
                prl.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String msg, String errCode) {
                super.onFail(msg, errCode);
                LogUtil.info("========CommentFai", errCode + " " + msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (application.mainUser != null) {
            // Resetting to 1 sends the response down the clear-and-replace path in loadMessages.
            pageNumber = 1;
            loadMessages(pageNumber, pageSize);
        } else {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void bindListener() {
        // Tapping any list item hides the input bar, which drops a reply in progress.
        adapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                prl.setVisibility(View.GONE);

            }
        });
        // Tapping reply on an entry focuses the input, sets its hint to the target's name and
        // saves the ids that the send button will post.
        adapter.setReplyListener(new WorkSingerMessageAdapter.ReplyListener() {
            @Override
            public boolean onReply(int position, String subName, int replyMId, int relationId) {
                prl.setVisibility(View.VISIBLE);
                idWorkAnserEt.setFocusable(true);
                idWorkAnserEt.setFocusableInTouchMode(true);
                idWorkAnserEt.requestFocus();
                idWorkAnserEt.setHint("回复" + subName);
                replyTargetName = subName;
                WorkSingerMessageActivity.this.replyMId = replyMId;
                WorkSingerMessageActivity.this.relationId = relationId;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(idWorkAnserEt, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });
        idOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected with a toast. Otherwise the untrimmed
                // text is sent.
                if("".equals(idWorkAnserEt.getText().toString().trim())){
                    CommonUtil.showToast(context,"发送内容不能为空");
                }else{
                    // 回复：commentMId 是被回复的人，replyMId 是回复者（与详情页、列表页的回复一致）
                    addComment(idWorkAnserEt.getText().toString(),replyMId,2,relationId,Integer.parseInt(application.mainUser.mId));
                }
            }
        });
        adapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                WorkSingerMessageActivity.this.adapter.showLoadFailed();
            }

            @Override
            public void onLoadMore() {
                // The field is raised before the call so that the page number passed in matches
                // what onFail will step back.
                WorkSingerMessageActivity.this.pageNumber++;
                loadMessages(WorkSingerMessageActivity.this.pageNumber, pageSize);
            }
        });
    }

    @Override
    public void btnleftOnclick() {
        // Posts the same EventMessage as the Back key path, so listeners hear about both ways of
        // leaving.
        EventBus.post(new EventMessage(0x444444));
        this.finish();

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here in the same way as the title-bar left button. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.post(new EventMessage(0x444444));
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in the activity's window after the base onCreate.
        ButterKnife.bind(this);
    }
}
