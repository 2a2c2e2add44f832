/*
 * Lists question records for the logged-in user in a pull-to-refresh list, a page at a time, and
 * opens a details screen when a row is tapped. initWidget binds the views, attaches the adapter to
 * the shared questionList and, only if a user is logged in, requests page 1. onRefresh and
 * onLoadMore request page 1 or the next page. All three go through requestQuestions, whose
 * callbacks replace or extend questionList, decide whether more pages can be loaded and clear
 * isLoading.
 */
package com.lorrevel.apisflorea.activity.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.activity.my.MyMessageActivity;
import com.lorrevel.apisflorea.activity.adapter.message.MessageCarmexAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.QuestionInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.view.XListView1;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息-问题列表
 */

public class MessageCarmexActivity extends BaseActivity implements XListView1.OnXListViewListener {
	private View emptyView;
	@BindView(R.id.id_message_cramex_listview)
	XListView1 idMessageCramexListview;
	@BindView(R.id.id_message_my_attention_tv)
	TextView id_message_my_attention_tv;

	private MessageCarmexAdapter adapter;
	/**
	 * Page most recently requested, starting at 1; onFail moves it back after a failed load-more.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * The same list instance is handed to the adapter, so changing it and calling
	 * notifyDataSetChanged updates the rows.
	 */
	private ArrayList<QuestionInfo.QuestionList> questionList = new ArrayList<>();
	private int userId = 0;
	/**
	 * True while a refresh or load-more request is in flight; it blocks overlapping requests and
	 * keeps the progress dialog for the first load only, which runs with it false.
	 */
	private boolean isLoading;

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initWidget() {
		setTitle(getResources().getString(R.string.message_tab_01));
		setContentLayout(R.layout.fragment_message_carmex_layout);
		// Must follow setContentLayout so the bound IDs already exist in the window.
		ButterKnife.bind(this);

		adapter = new MessageCarmexAdapter(context, questionList);
		idMessageCramexListview.setAdapter(adapter);
		isLoading = false;
		idMessageCramexListview.setFadingEdgeLength(0);
		idMessageCramexListview.setXListViewListener(this);
		idMessageCramexListview.setPullRefreshEnable(true);
		// Loading more stays off until the first successful response.
		idMessageCramexListview.setPullLoadEnable(false);
		if (ClientApplication.mainUser != null) {
			// mId must be a decimal integer string or parseInt throws. With no logged-in user
			// nothing is requested and the list stays empty.
			userId = Integer.parseInt(ClientApplication.mainUser.mId);
			requestQuestions(pageNo, pageSize);
		}
	}

	@Override
	public void bindListener() {
		idMessageCramexListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MessageRecomendDetailsActivity.class);
				try {
					// The row position is reduced by one before indexing questionList, so row 1
					// maps to the first question and row 0 to none.
					intent.putExtra("id", questionList.get(position - 1).id);
				} catch (EmptyStackException e) {
				}
				startActivity(intent);
			}
		});
		id_message_my_attention_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ClientApplication.mainUser != null) {
					startActivity(new Intent(context, MyMessageActivity.class));
				} else {
					startActivity(new Intent(context, LoginActivity.class));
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


	/**
	 * The pageNo parameter shadows the field; the callbacks use this captured value, so each
	 * response is applied to the page it asked for even if the field has since moved.
	 */
	private void requestQuestions(final int pageNo, int pageSize) {
		Map<String, Object> map = new HashMap<>();
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("mId", userId);
		OkHttpUtilsPost.postByAction("talkRecord/getQuestionDataList.app", map, new HttpCallBackPost() {
			@Override
			public void onStart() {
				super.onStart();
				if (!isLoading) {
					application.showProgressDialog(context);
				}
				// Left set until the request ends, so the guard in onRefresh and onLoadMore holds.
			}

			@Override
			public void onSuccess(BaseResponseData baseResponseData, String datas) {
				super.onSuccess(baseResponseData, datas);
				LogUtil.info("=========question",datas);
				idMessageCramexListview.setPullLoadEnable(true);
				// Checked before isLoading is cleared, so the dialog is dismissed only in the case
				// where onStart showed it.
				if (!isLoading) {
					application.dismissProgressDialog();
				}
				isLoading = false;
				QuestionInfo info = JSONUtils.fromJson(datas, QuestionInfo.class);
				if (info != null) {
					// Page 1 replaces the rows; later pages are appended.
					if (pageNo == 1) {
						questionList.clear();
					}
					idMessageCramexListview.stopRefresh();
					idMessageCramexListview.stopLoadMore();
					questionList.addAll(info.list);
					// For example, with lastPage 3, a response for page 2 keeps loading more
					// enabled and a response for page 3 turns it off.
					if (pageNo < info.lastPage) {
						idMessageCramexListview.setPullLoadEnable(true);
					} else {
						idMessageCramexListview.setPullLoadEnable(false);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(String msg, String code) {
				super.onFail(msg, code);
				if (!isLoading) {
					application.dismissProgressDialog();
				}
				// For example, a load-more that moved the field from 2 to 3 sets it back to 2; a
				// failed page 1 leaves the field and the current rows as they were.
				if (pageNo > 1) {
					MessageCarmexActivity.this.pageNo = pageNo - 1;
				}
				idMessageCramexListview.stopRefresh();
				idMessageCramexListview.stopLoadMore();
				isLoading = false;
				LogUtil.info("=========questionFai",code+" "+msg);
				try {
					CommonUtil.showToast(context, "" + msg);
				} catch (Exception e1) {

				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Does nothing without a logged-in user or while a request is running; userId is read
		// again so a change of login is picked up.
		if (ClientApplication.mainUser != null) {
			if (isLoading)
				return;
			isLoading = true;
			pageNo = 1;
			userId = Integer.parseInt(ClientApplication.mainUser.mId);
			requestQuestions(pageNo, pageSize);
		}
	}

	@Override
	public void onLoadMore() {
		if (ClientApplication.mainUser != null) {
			if (isLoading)
				return;
			isLoading = true;
			// Advanced before the request and rolled back on failure, so a failed load retries
			// that page on the next attempt.
			pageNo += 1;
			userId = Integer.parseInt(ClientApplication.mainUser.mId);
			requestQuestions(pageNo, pageSize);
		}
	}
}
