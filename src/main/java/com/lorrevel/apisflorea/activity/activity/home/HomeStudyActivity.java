/*
 * Shows a paged list of study articles in three categories, chosen by tabs in a list header.
 * Choosing a tab, pulling to refresh and pulling to load more all call loadStudyList, which posts
 * the category code, page number and page size. On success it replaces or extends studyList, the
 * list the adapter displays. pageNo, infoType and isLoading are shared between these paths:
 * isLoading blocks overlapping pull requests and also decides whether a progress dialog appears.
 * Tapping a row opens the detail screen with that item's id and title.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.adapter.home.HomeStudyAdapter;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.studyInfo;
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

public class HomeStudyActivity extends BaseActivity implements XListView1.OnXListViewListener {
	@BindView(R.id.id_home_study_listview)
	XListView1 idHomeStudyListview;
	private View headView;
	private LinearLayout messageLayout;
	private LinearLayout storyLayout;
	private LinearLayout skillLayout;

	private ImageView messageIcon;
	private ImageView messageIconSelected;
	private ImageView storyIcon;
	private ImageView storyIconSelected;
	private ImageView skillIcon;
	private ImageView skillIconSelected;

	private HomeStudyAdapter adapter;
	/**
	 * The same instance is handed to the adapter, so it is only changed in place, followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<studyInfo.sdutylist> studyList;
	/**
	 * True only while a pull-refresh or load-more request is in flight. Tab requests leave it
	 * false, which is why they get a progress dialog.
	 */
	private boolean isLoading;
	/**
	 * The page last requested. It starts at 1 and goes back to 1 on a tab change or a refresh.
	 */
	private int pageNo=1;
	private int pageSize=20;
	/**
	 * Stored from the first page's reply; the load-more check uses each reply's own lastPage
	 * instead.
	 */
	private int lastPage;
	/**
	 * The category code sent as InfoType, set by selectTab.
	 */
	private String infoType;

	@Override
	public void widgetClick(View view) {
		switch (view.getId()){
			case R.id.id_study_head_message_ll:
				selectTab(1);
				break;
			case R.id.id_study_head_story_ll:
				selectTab(2);
				break;
			case R.id.id_study_head_skill_ll:
				selectTab(3);
				break;
		}
	}

	@Override
	public void initWidget() {
        setTitle(getResources().getString(R.string.home_study));
        setContentLayout(R.layout.activity_study_layout);
        ButterKnife.bind(this);
		// The header is inflated without a parent and added before setAdapter, which older
		// ListView versions require for header views.
		headView = View.inflate(context, R.layout.item_study_head_layout,null);
		messageLayout = (LinearLayout) headView.findViewById(R.id.id_study_head_message_ll);
		storyLayout = (LinearLayout) headView.findViewById(R.id.id_study_head_story_ll);
		skillLayout = (LinearLayout) headView.findViewById(R.id.id_study_head_skill_ll);
		messageIcon = (ImageView) headView.findViewById(R.id.id_study_message_iv);
		messageIconSelected = (ImageView) headView.findViewById(R.id.id_study_message_iv_);
		storyIcon = (ImageView) headView.findViewById(R.id.id_study_story_iv);
		storyIconSelected = (ImageView) headView.findViewById(R.id.id_study_story_iv_);
		skillIcon = (ImageView) headView.findViewById(R.id.id_study_skill_iv);
		skillIconSelected = (ImageView) headView.findViewById(R.id.id_study_skill_iv_);

        idHomeStudyListview.addHeaderView(headView);
		studyList = new ArrayList<>();
		idHomeStudyListview.setFadingEdgeLength(0);
		idHomeStudyListview.setXListViewListener(this);
		idHomeStudyListview.setPullRefreshEnable(true);
		idHomeStudyListview.setPullLoadEnable(true);
		adapter = new HomeStudyAdapter(context,studyList);
		idHomeStudyListview.setAdapter(adapter);
		isLoading = false;
		//默认选中第一个分类
		selectTab(1);
	}

	/**
	 * The pageNo parameter shadows the field and is final, so the callbacks can compare the page
	 * they asked for with the field's current value.
	 */
	private void loadStudyList(String InfoType,final int pageNo,int pageSize) {
		final Map<String,Object> params = new HashMap<>();
		params.put("InfoType",InfoType);
		params.put("pageNo",pageNo);
		params.put("pageSize",pageSize);
		OkHttpUtilsPost.postByAction("informationApp/informationByAppType.app", params, new HttpCallBackPost() {
			@Override
			public void onStart() {
				super.onStart();
				// onStart leaves isLoading as the pull actions set it, so onSuccess and onFail
				// dismiss the dialog only when onStart showed it.
				if (!isLoading){
					application.showProgressDialog(context);
				}
			}

			@Override
			public void onSuccess(BaseResponseData baseResponseData, String json) {
				super.onSuccess(baseResponseData, json);
				if (!isLoading) {
					application.dismissProgressDialog();
				}
				LogUtil.info("=========study",json);
				studyInfo studyResult = JSONUtils.fromJson(json,studyInfo.class);
				isLoading = false;
				if (studyResult != null){
					// Page 1 replaces the list contents; later pages are appended to them.
					if (pageNo == 1){
						studyList.clear();
						lastPage = studyResult.lastPage;
					}
					idHomeStudyListview.stopRefresh();
					idHomeStudyListview.stopLoadMore();
					studyList.addAll(studyResult.list);
					// Example: with lastPage 3, load-more stays enabled after page 2 and is
					// switched off after page 3.
					if (pageNo < studyResult.lastPage){
						idHomeStudyListview.setPullLoadEnable(true);
					}
					else{
						idHomeStudyListview.setPullLoadEnable(false);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(String error, String code) {
				super.onFail(error, code);
				if (!isLoading) {
					application.dismissProgressDialog();
				}
				LogUtil.info("=========studyFai",code);
				isLoading = false;
				idHomeStudyListview.stopRefresh();
				idHomeStudyListview.stopLoadMore();
				// Example: a load-more for page 3 fails while the field is still 3, so the field
				// drops back to 2 and the next pull asks for page 3 again. If a tab was picked in
				// the meantime and reset the field to 1, the field is left alone.
				if (pageNo > 1 && HomeStudyActivity.this.pageNo == pageNo) {
					HomeStudyActivity.this.pageNo--;
				}
				CommonUtil.showToast(context,error);
			}
		});
	}

	@Override
	public void bindListener() {
		idHomeStudyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent i = new Intent(context, HomeStudyDetailsActivity.class);
				Bundle b = new Bundle();
				// positions 0 and 1 are the list's header rows
				if (position == 0 || position == 1) {
					return;
				} else if (!studyList.isEmpty() && studyList != null && studyList.size() > 0) {
					// The header rows shift the index by two: position 2 reads studyList index 0.
					b.putString("id", "" + studyList.get(position - 2).id);
					b.putString("title", "" + studyList.get(position - 2).infoTitle);
				}
				// When the list is empty no extras are added, but the detail screen is still
				// started.
				i.putExtras(b);
				startActivity(i);
			}
		});

		// widgetClick maps these three ids to tabs 1, 2 and 3.
		messageLayout.setOnClickListener(this);
		storyLayout.setOnClickListener(this);
		skillLayout.setOnClickListener(this);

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

	//选中状态
	void selectTab(int tab) {
		// Resets to the first page before any branch runs. A tab number other than 1, 2 or 3
		// changes nothing else and sends no request.
		pageNo=1;
		// The chosen tab gets its _push icon variants and the other tabs get the plain ones;
		// infoType is set before the request goes out.
		if (tab == 1) {
			messageIconSelected.setBackgroundResource(R.drawable.icon_zixun_push);
			storyIconSelected.setBackgroundResource(R.drawable.icon_gushi);
			skillIconSelected.setBackgroundResource(R.drawable.icon_jiqiao);

			messageIcon.setBackgroundResource(R.drawable.icon_push);
			storyIcon.setBackgroundResource(R.drawable.icon_push_out);
			skillIcon.setBackgroundResource(R.drawable.icon_push_out);
			// Tab 1 maps to category "3", tab 2 to "4" and tab 3 to "6".
			infoType = "3";
			loadStudyList(infoType,pageNo,pageSize);
		} else if (tab == 2) {
			messageIconSelected.setBackgroundResource(R.drawable.icon_zixun);
			storyIconSelected.setBackgroundResource(R.drawable.icon_gushi_push);
			skillIconSelected.setBackgroundResource(R.drawable.icon_jiqiao);

			messageIcon.setBackgroundResource(R.drawable.icon_push_out);
			storyIcon.setBackgroundResource(R.drawable.icon_push);
			skillIcon.setBackgroundResource(R.drawable.icon_push_out);
			infoType = "4";
			loadStudyList(infoType,pageNo,pageSize);
		}else if (tab == 3) {
			messageIconSelected.setBackgroundResource(R.drawable.icon_zixun);
			storyIconSelected.setBackgroundResource(R.drawable.icon_gushi);
			skillIconSelected.setBackgroundResource(R.drawable.icon_jiqiao_push);

			messageIcon.setBackgroundResource(R.drawable.icon_push_out);
			storyIcon.setBackgroundResource(R.drawable.icon_push_out);
			skillIcon.setBackgroundResource(R.drawable.icon_push);
			infoType = "6";
			loadStudyList(infoType,pageNo,pageSize);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh is ignored while another pull request is in flight; both callbacks clear
		// isLoading again.
		if (!isLoading) {
			isLoading = true;
			pageNo = 1;
			loadStudyList(infoType,pageNo,pageSize);
		}
	}

	@Override
	public void onLoadMore() {
		// Ignored while a pull request is running, so the page number moves forward once per
		// request; for example 1 becomes 2 on the first load-more.
		if (!isLoading) {
			isLoading = true;
			// The page number is advanced before the request and is rolled back if the request
			// fails.
			pageNo++;
			loadStudyList(infoType,pageNo,pageSize);
		}
	}
}
