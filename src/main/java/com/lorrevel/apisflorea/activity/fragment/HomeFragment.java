/*
 * Runs the home tab: it builds a cached view holding a banner, a notice flipper, shortcut tiles
 * and a paged hot-job list, and fills each part from its own POST request. onCreateView inflates
 * and binds the view once, starts the banner, notice, contact and page-one job loads, then wires
 * the click, load-more, app-bar and pull-to-refresh listeners. The city shown and used for job
 * paging can come from a one-time location fix, the city listener or updateCity. Each of these
 * resets paging to page 1 and stores the city in jobCity for later pages. Location runs between
 * onStart and onStop, and the click handlers read the contact and banner data that the request
 * callbacks leave in fields.
 */
package com.lorrevel.apisflorea.activity.fragment;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.activity.home.HomeActivityActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBannerWebViewActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeBaozhangDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeJobActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeRapidInductionActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeSearchActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeShopDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.home.HomeStudyActivity;
import com.lorrevel.apisflorea.activity.activity.job.HomeJobDetailsActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.adapter.job.HotJobAdapter;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.CityJson;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.location.LocationService;
import com.lorrevel.apisflorea.map.BaiduLocalActivity;
import com.lorrevel.apisflorea.model.BalancescoreInfo;
import com.lorrevel.apisflorea.model.BannerImg;
import com.lorrevel.apisflorea.model.HotInfo;
import com.lorrevel.apisflorea.model.NoticeBean;
import com.lorrevel.apisflorea.model.QqPhoneInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.AppBarStateChangeListener;
import com.lorrevel.apisflorea.view.MyBanner;
import com.lorrevel.apisflorea.view.MyPtrClassicFrameLayout;
import com.lorrevel.apisflorea.view.NoticeView;
import com.lorrevel.apisflorea.view.adapter.LoadMoreGridAdapter;
import com.lorrevel.apisflorea.view.adapter.decoration.DividerItemDecoration;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the click handler for every home tile and the banner click handler, so onClick
 * routes by view id and OnBannerClick routes by banner position.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnBannerListener {
	private String titleName;
	@BindView(R.id.id_home_listview)
	RecyclerView idHomeListview;
	@BindView(R.id.id_prsl_re)
	MyPtrClassicFrameLayout id_prsl_re;
	@BindView(R.id.ll_recy)
	LinearLayout ll_recy;
	@BindView(R.id.adgallery)
	MyBanner adgallery;
	@BindView(R.id.com_btn_right)
	ImageView comBtnRight;
	@BindView(R.id.com_layout_right)
	LinearLayout comLayoutRight;
	@BindView(R.id.com_txbtn_right)
	TextView comTxbtnRight;
	@BindView(R.id.id_home_qiandao_ll)
	LinearLayout idHomeQiandaoLl;
	@BindView(R.id.id_home_city_tv)
	TextView idHomeCityTv;
	@BindView(R.id.id_home_search_bto)
	TextView idHomeSearchBto;

	@BindView(R.id.id_home_job_ll)
	LinearLayout id_home_job_ll;
	@BindView(R.id.id_home_baozhang_ll)
	LinearLayout id_home_baozhang_ll;
	@BindView(R.id.id_home_activity_ll)
	LinearLayout id_home_activity_ll;
	@BindView(R.id.id_home_study_ll)
	LinearLayout id_home_study_ll;
	@BindView(R.id.id_home_shop_ll)
	LinearLayout id_home_shop_ll;
	/***
	 * 签到
	 */
	@BindView(R.id.id_home_sign_iv)
	ImageView id_home_sign_iv;
	@BindView(R.id.id_home_sign_tv)
	TextView id_home_sign_tv;
	/***
	 * 电话客服
	 */
	@BindView(R.id.id_home_phone_shouji_iv)
	ImageView id_home_phone_shouji_iv;
	/***
	 * 坐级<br>
	 * 招工厂
	 */
	@BindView(R.id.id_home_phone_zuoji_iv)
	ImageView id_home_phone_zuoji_iv;
	/***
	 * QQ客服
	 */
	@BindView(R.id.id_home_qq_iv)
	ImageView id_home_qq_iv;
	/***
	 * 推荐广告
	 **/
	@BindView(R.id.id_tui_iv)
	ImageView id_tui_iv;
	/***
	 * 通知公告
	 * **/
	@BindView(R.id.notice_view)
	NoticeView notice_view;

	/***
	 * 简单
	 */
	@BindView(R.id.id_home_simpleness_ll)
	LinearLayout idHomeSimplenessLl;
	/***
	 * 待遇优
	 */
	@BindView(R.id.id_home_excellent_ll)
	LinearLayout idHomeExcellentLl;
	/***
	 * 离家近
	 */
	@BindView(R.id.id_home_home_ll)
	LinearLayout idHomeHomeLl;
	/***
	 * 特色多
	 */
	@BindView(R.id.id_home_feature_ll)
	LinearLayout idHomeFeatureLl;
	/***
	 * 晋升快
	 */
	@BindView(R.id.id_home_deduce_ll)
	LinearLayout idHomeDeduceLl;
	/***
	 * 健康强
	 */
	@BindView(R.id.id_home_strong_ll)
	LinearLayout idHomeStrongLl;
	/***
	 * 工作跑
	 */
	@BindView(R.id.id_home_run_ll)
	LinearLayout idHomeRunLl;
	/***
	 * 规则办
	 */
	@BindView(R.id.id_home_rule_ll)
	LinearLayout idHomeRuleLl;
	/***
	 * 签到
	 */
	@BindView(R.id.id_home_qiandao_fl)
	FrameLayout idHomeQiandaoFl;
	@BindView(R.id.id_home_ll)
	RelativeLayout idHomeLl;
	/***
	 * 推荐有奖
	 */
	@BindView(R.id.id_home_recommend_il)
	LinearLayout id_home_recommend_il;
	private int[] bannerImages = new int[] { R.drawable.banner };
	@BindView(R.id.id_home_city_ll)
	LinearLayout id_home_city_ll;
	@BindView(R.id.id_appbar)
	AppBarLayout id_appbar;

	@BindView(R.id.id_status_image_ll)
	LinearLayout id_status_image_ll;

	/**
	 * Shared with jobAdapter, which is built on this same list, so the callbacks change it in
	 * place and then call notifyDataSetChanged instead of handing the adapter a new list.
	 */
	private ArrayList<HotInfo.hotlist> hotJobs;
	private HotJobAdapter jobAdapter;
	private LocationService locationService;
	/**
	 * Cached root view kept across onCreateView calls; while it is non-null, the inflate, bind and
	 * first loads are skipped.
	 */
	private View mainView;
	public ClientApplication clientApp;
	/**
	 * Set on first creation and cleared once a usable fix has set the city; later fixes leave the
	 * city alone.
	 */
	private boolean firstLocate;
	private String currentCity = ""; // 定位的城市
	/**
	 * Read by load-more and pull-to-refresh; it stays empty until a fix, the city listener or
	 * updateCity sets it.
	 */
	private String jobCity = ""; // 热门职位所用的城市
	private ArrayList<NoticeBean> noticeList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StatusBarUtil.setColor(getActivity(), WebViewUtils.getColor(R.color.theme_color), 0);// 改变statusbar的颜色
		// 防止重复加载

		if (null == mainView) {
			mainView = inflater.inflate(R.layout.activity_home_layout, container, false);
			ButterKnife.bind(this, mainView);
			// Hands the fragment's city listener to setCityListener on a fresh BaiduLocalActivity
			// instance; LocationReceiver also calls the same listener directly.
			BaiduLocalActivity baiduLocalActivity = new BaiduLocalActivity();
			baiduLocalActivity.setCityListener(listener);
			firstLocate = true;
			hotJobs = new ArrayList<HotInfo.hotlist>();
			noticeList =new ArrayList<NoticeBean>();
			idHomeListview.addItemDecoration(new DividerItemDecoration(getResources().getColor(R.color.all_background), 1));
			idHomeListview.setLayoutManager(new LinearLayoutManager(getActivity()));

			jobAdapter = new HotJobAdapter(idHomeListview, hotJobs);
			// Load-more stays off until page 1 arrives; loadHotJobs turns it on for page 1 and off
			// again when there is at most one page.
			jobAdapter.setHasMore(false);
			idHomeListview.setAdapter(jobAdapter);
			loadBanner(1,1);
			loadRecommend();
			loadContactInfo();
			// 加载数据
			currentPage = 1;
			// The first page is requested with an empty city name, before any location fix is
			// known.
			loadHotJobs("", currentPage, pageSize);
			bindListeners();
		}
		// Checked on every call, even for a cached view, so the sign badge follows login changes
		// made while the view was off screen.
		if (ClientApplication.mainUser == null) {
			id_home_sign_iv.setImageResource(R.drawable.icon_home_sign_out);
			id_home_sign_tv.setText("未签到");
		} else {
			loadSignStatus();
		}
		// A cached view may still be attached to the container from an earlier onCreateView call,
		// and a view can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) mainView.getParent();
		if (parent != null) {
			parent.removeView(mainView);
		}
		return mainView;

	}

	/***
	 * 通知公告信息
	 * **/
	private void loadRecommend()
	{
		// Sends no parameters. Each success replaces the whole notice list, and a failure is only
		// logged, which leaves the earlier notices in place.
		OkHttpUtilsPost.postByAction("recommend/getRecommendDataList.app", null, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String result) {
                super.onSuccess(responseData, result);
                LogUtil.info("========recommend", result);
               ArrayList<NoticeBean> list=ClientApplication.dealData(result,NoticeBean.class);
				noticeList.clear();
				noticeList.addAll(list);
				id_tui_iv.setVisibility(View.VISIBLE);
				notice_view.setNotices(noticeList);
				// Flipping starts only for three or more notices: for example, two notices return
				// here and stay static, while three reach startFlipping.
				if(noticeList.size()==1 || noticeList.size()==0 || noticeList.size()==2)
				{
					return;
				}
				notice_view.startFlipping();
            }
            
            @Override
            public void onFail(String failReason, String errCode) {
                super.onFail(failReason, errCode);
                LogUtil.info("========recommendFai", failReason+" "+errCode);
            }
        });
	}
	private String qqNumber = "";// QQ号码
	private String servicePhone = "";
	/**
	 * Fills qqNumber and servicePhone, which the chat and phone taps read; until a success arrives
	 * both stay empty and those taps do nothing.
	 */
	private void loadContactInfo() {
		/**
		 * 客服QQ号码与电话
		 */
		OkHttpUtilsPost.postByAction("jobInfoAppCtr/getKeFuAndQQMember.app", null, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("========QQ_PHONE", result);
				// The QQ and KEFU entries of the parsed response each supply their
				// dic_value_label, and the phone value is also published in the static
				// ClientApplication.phone.
				QqPhoneInfo contactInfo = JSONUtils.fromJson(result, QqPhoneInfo.class);
				qqNumber = contactInfo.QQ.dic_value_label;
				servicePhone = contactInfo.KEFU.dic_value_label;
				ClientApplication.phone=servicePhone;
			}

			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				LogUtil.info("========QQ_PHONE_Fai", errCode+" "+failReason);
				// 异常信息提示用户
				CommonUtil.showToast(getActivity(), failReason);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 判断用户是否签到
	 */
	private void loadSignStatus() {
		// mId must be a decimal integer string, because Integer.parseInt converts it before
		// sending; callers invoke this only when mainUser is non-null.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mId", Integer.parseInt(ClientApplication.mainUser.mId));
		OkHttpUtilsPost.postByAction("account/getSignedRecord.app", paramsMap, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("========isSign", result);
				// The body is compared with the literal "1"; any other body, including an empty
				// one, shows the not-signed state.
				if (result.equals("1")) {
					id_home_sign_iv.setImageResource(R.drawable.icon_home_sign_in);
					id_home_sign_tv.setText("已签到");
				} else {
					id_home_sign_iv.setImageResource(R.drawable.icon_home_sign_out);
					id_home_sign_tv.setText("未签到");
				}
				
			}

			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				LogUtil.info("========isSignFai",errCode+" " +failReason);
			}
		});
	}

	
	/**
	 * 签到
	 */
	private void signIn() {
		// Any success response counts as signed in; the body is only logged, not checked.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mId", Integer.parseInt(ClientApplication.mainUser.mId));
		OkHttpUtilsPost.postByAction("account/getSigned.app", paramsMap, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("========Sign", result);
				id_home_sign_iv.setImageResource(R.drawable.icon_home_sign_in);
				id_home_sign_tv.setText("已签到");
				CommonUtil.showToast(getActivity(), "签到成功");
			}

			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				LogUtil.info("========SignFai", errCode+" "+failReason);
				// 异常信息提示用户
				CommonUtil.showToast(getActivity(), failReason);
			}
		});
	}

	
	/**
	 * Fields below hold the paging state: currentPage advances on load-more and resets to 1 on
	 * every refresh or city change, and pageSize 20 goes with each request.
	 */
	private int totalCount;
	private int lastPage;
	private int currentPage=1; //加载的数据页数
	private int pageSize = 20;
	/**
	 * Inside the callback, currentPage and pageSize refer to these final parameters, not the
	 * fields, so each response is judged by the page it asked for even if the field has moved on.
	 */
	private void loadHotJobs(String city, final int currentPage , final int pageSize) {
		Map<String, Object> hotMap = new HashMap<String, Object>();
		hotMap.put("cityName", city);
		hotMap.put("pageNo", currentPage);
		hotMap.put("pageSize", pageSize);

		OkHttpUtilsPost.postByAction("jobInfoAppCtr/queryIsHotJobInfo.app", hotMap, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("=========Hot", result);
				HotInfo hotInfo = JSONUtils.fromJson(result, HotInfo.class);
				if(hotInfo!=null)
				{
					totalCount = hotInfo.count;
					lastPage = hotInfo.lastPage;
					// Page 1 replaces the list and ends the pull-refresh animation; later pages
					// append to it.
					if (currentPage == 1) {
						id_prsl_re.refreshComplete();
						hotJobs.clear();
						jobAdapter.setHasMore(true);
					}
					// Example with lastPage 3: page 1 clears the list and enables load-more, page
					// 2 appends, and page 3 also calls showNoMore. With lastPage 1, page 1 calls
					// showNoMore and the next check turns load-more off.
					if (currentPage >= hotInfo.lastPage) {
						jobAdapter.showNoMore();
					}

					// Zero or one page in total means there is nothing more to fetch, so this
					// overrides the setHasMore(true) that page 1 set just above.
					if(1 == hotInfo.lastPage || hotInfo.lastPage == 0){
						jobAdapter.setHasMore(false);
					}

					hotJobs.addAll(hotInfo.list);
					jobAdapter.notifyDataSetChanged();
				}
				

			}

			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				// A failure still ends the pull-refresh animation and leaves the list as it was.
				id_prsl_re.refreshComplete();
				LogUtil.info("=========HotFai", errCode+" "+failReason);
			}
		});
		
	}
	

	/**
	 * Called once from the first onCreateView. Every tile routes to onClick, and the adapter, the
	 * app bar and the pull layout each get their own listeners.
	 */
	public void bindListeners() {
		id_home_phone_shouji_iv.setOnClickListener(this);
		id_home_phone_zuoji_iv.setOnClickListener(this);
		id_home_qq_iv.setOnClickListener(this);
		idHomeSearchBto.setOnClickListener(this);
		id_home_job_ll.setOnClickListener(this);
		id_home_baozhang_ll.setOnClickListener(this);
		id_home_activity_ll.setOnClickListener(this);
		id_home_shop_ll.setOnClickListener(this);
		id_home_city_ll.setOnClickListener(this);
		id_home_study_ll.setOnClickListener(this);
		idHomeSimplenessLl.setOnClickListener(this);
		idHomeExcellentLl.setOnClickListener(this);
		idHomeHomeLl.setOnClickListener(this);
		idHomeFeatureLl.setOnClickListener(this);
		idHomeDeduceLl.setOnClickListener(this);
		idHomeStrongLl.setOnClickListener(this);
		idHomeRunLl.setOnClickListener(this);
		idHomeQiandaoLl.setOnClickListener(this);
		id_home_recommend_il.setOnClickListener(this);

		jobAdapter.setOnItemClickListener(new LoadMoreGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Guards against taps before any job has loaded; position indexes hotJobs
				// directly, the same list the adapter displays.
				if (hotJobs != null && hotJobs.size() > 0) {
					Intent intents = new Intent(getActivity(), HomeJobDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id",hotJobs.get(position).id);
					intents.putExtras(bundle);
					startActivity(intents);
				}
			}
		});
		jobAdapter.setLoadMoreListener(new LoadMoreGridAdapter.LoadMoreListener() {

			@Override
			public void onRetry() {
				jobAdapter.showLoadFailed();
			}

			@Override
			public void onLoadMore() {
				// Advances the shared page counter and asks for the next page of the current
				// jobCity.
				currentPage++;
				loadHotJobs(jobCity, currentPage, pageSize);
			}
		});

		/*** 滑动状态处理 ***/
		id_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
				Log.d("STATE", state.name());
				if (state == State.EXPANDED) {
					// 展开状态
					Log.i("===========STATE", "展开状态 " + i);
					if (id_prsl_re != null) {
						id_prsl_re.setEnabled(true);
					}
				} else if (state == State.COLLAPSED) {
					// 折叠状态
					Log.i("===========STATE", "折叠状态 " + i);
					if (id_prsl_re != null) {
						id_prsl_re.setEnabled(false);
					}
				} else {
					// 中间状态
					Log.i("===========STATE", "中间状态 " + i);
					if (id_prsl_re != null) {
						id_prsl_re.setEnabled(false);
					}
				}
			}

			@Override
			public void onScrollChanged(int verticalOffset, int totalScrollRange) {
				if (verticalOffset == 0) {
					if (id_prsl_re != null) {
						id_prsl_re.setEnabled(true);
					}
				} else {
					if (id_prsl_re != null) {
						id_prsl_re.setEnabled(false);
					}
				}
			}
		});
		/***
		 * 消费所有触摸事件
		 **/
		id_prsl_re.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				return true;
			}
		});
		/***
		 * 下拉刷新控件
		 */
		id_prsl_re.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Passes ll_recy in place of the frame's content view, so the default check is
				// made against that layout.
				return super.checkCanDoRefresh(frame, ll_recy, header); // 判断是能下拉刷新
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Mirrors onCreateView: logged-out users get the unsigned icon, and logged-in
				// users have their status fetched.
				if (ClientApplication.mainUser == null) {
					id_home_sign_iv.setImageResource(R.drawable.icon_home_sign_out);
					id_home_sign_tv.setText("签到");
				} else {
					loadSignStatus();
				}
				// 请求轮播图
				loadBanner(1,1);
				// 请求QQ电话
				loadContactInfo();
				//请求通知公告内容
				loadRecommend();
				// 加载热门职位信息
				currentPage = 1;
				loadHotJobs(jobCity, currentPage, pageSize);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The eight job-category tiles share one case and differ only in the title string passed
		// as title_name to HomeJobActivity.
		switch (v.getId()) {
		case R.id.id_home_job_ll: // 职位
		case R.id.id_home_simpleness_ll: // 简单
		case R.id.id_home_run_ll: // 工作跑
		case R.id.id_home_strong_ll: // 健康强
		case R.id.id_home_deduce_ll: // 晋升快
		case R.id.id_home_feature_ll: // 特色多
		case R.id.id_home_home_ll: // 离家近
		case R.id.id_home_excellent_ll: // 待遇优
			if (v.getId() == R.id.id_home_job_ll) {
				titleName = getResources().getString(R.string.home_Job);
			} else if (v.getId() == R.id.id_home_simpleness_ll) {
				titleName = getResources().getString(R.string.home_simpleness);
			} else if (v.getId() == R.id.id_home_run_ll) {
				titleName = getResources().getString(R.string.home_run);
			} else if (v.getId() == R.id.id_home_strong_ll) {
				titleName = getResources().getString(R.string.home_strong);
			} else if (v.getId() == R.id.id_home_deduce_ll) {
				titleName = getResources().getString(R.string.home_deduce);
			} else if (v.getId() == R.id.id_home_feature_ll) {
				titleName = getResources().getString(R.string.home_feature);
			} else if (v.getId() == R.id.id_home_home_ll) {
				titleName = getResources().getString(R.string.home_home);
			} else if (v.getId() == R.id.id_home_excellent_ll) {
				titleName = getResources().getString(R.string.home_excellent);
			}
			Intent intent = new Intent(getActivity(), HomeJobActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title_name", titleName);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.id_home_baozhang_ll:// 保障
			startActivity(new Intent(getActivity(), HomeBaozhangActivity.class));
			break;
		case R.id.id_home_activity_ll:// 活动
			startActivity(new Intent(getActivity(), HomeActivityActivity.class));
			break;
		case R.id.id_home_shop_ll:// 商城
			startActivity(new Intent(getActivity(), HomeShopActivity.class));
			break;
		case R.id.id_home_study_ll:// 学堂
			startActivity(new Intent(getActivity(), HomeStudyActivity.class));
			break;
		case R.id.id_home_phone_shouji_iv:// 电话
			// Nothing happens until loadContactInfo has supplied a number.
			if(servicePhone==null || servicePhone.equals(""))return;
			// The popup fills the screen, takes focus and shows at the centre of the activity's
			// view with id scroll; cancel dismisses it, and call opens the dialer.
			final PopupWindow popup = new PopupWindow(getActivity());
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view5 = inflater.inflate(R.layout.dialog_put_in_layout, null);
			popup.setContentView(view5);
			popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			ColorDrawable color = new ColorDrawable(0xB0000000);
			color.setAlpha(100);
			popup.setBackgroundDrawable(color);
			popup.setFocusable(true);
			popup.showAtLocation((View) getActivity().findViewById(R.id.scroll), Gravity.CENTER, 0, 0);
			popup.update();
			TextView tv_top = (TextView) view5.findViewById(R.id.id_tv_top);
			TextView tv_delete = (TextView) view5.findViewById(R.id.id_tv_delete);
			TextView tv_ok = (TextView) view5.findViewById(R.id.id_tv_ok);
			tv_top.setText(servicePhone);
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popup.dismiss();
				}
			});
			tv_ok.setText("呼叫");
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// ACTION_DIAL opens the dialer with the number filled in; the user still has
					// to place the call.
					Intent phone = new Intent(android.content.Intent.ACTION_DIAL);
					phone.setData(Uri.parse("tel:" + servicePhone));
					startActivity(phone);
					popup.dismiss();
				}
			});
			break;
		case R.id.id_home_qq_iv:// 客服
		    // Skipped until a chat number has arrived.
		    if(qqNumber==null || qqNumber.equals(""))return;	
			// If no installed app handles the chat URL, startActivity throws, and the catch shows
			// a prompt to install the app.
			try {
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				CommonUtil.showToast(getActivity(), "请先下载QQ!");
			}
			break;
		case R.id.id_home_phone_zuoji_iv:// 招工厂
			startActivity(new Intent(getActivity(), HomeRapidInductionActivity.class));
			break;
		case R.id.id_home_search_bto:// 搜索
			startActivity(new Intent(getActivity(), HomeSearchActivity.class));
			break;
		case R.id.id_home_qiandao_ll:// 签到
			// Signing in needs a logged-in user; otherwise the login screen opens.
			if (ClientApplication.mainUser != null) {
				signIn();
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.id_home_recommend_il:
			Intent intent_uri=new Intent(getActivity(), HomeBannerWebViewActivity.class);
			// The member id is added as the mid query parameter only when a user is logged in.
			if(ClientApplication.mainUser != null)
			{
				intent_uri.putExtra("url",AppConfig.webUrl() + "weixin/recommended.html?mid="+ClientApplication.mainUser.mId);    
			}else
			{
				intent_uri.putExtra("url",AppConfig.webUrl() + "weixin/recommended.html");   
			}
			intent_uri.putExtra("title","推荐有奖");   
			startActivity(intent_uri);
			break;
		}
	}

	/**
	 * Reads the city from clientApp.cityJson, so clientApp must already be set by initLocation and
	 * cityJson filled before this runs. It then shows the city, stores it as jobCity and reloads
	 * page 1 for it.
	 */
	private BaiduLocalActivity.CityListener listener = new BaiduLocalActivity.CityListener() {
		@Override
		public void onCityChanged() {
			idHomeCityTv.setText(clientApp.cityJson.cityName);
			jobCity = clientApp.cityJson.cityName;
			currentPage = 1;
			LogUtil.info("=======city", clientApp.cityJson.cityName);
			loadHotJobs(clientApp.cityJson.cityName, currentPage, pageSize);
		}
	};
	/**
	 * Runs on every onStart and registers locationListener, which onStop removes. The from extra
	 * of the host activity's intent picks the option: 0 or absent applies a new default option, 1
	 * reapplies the current one, and any other value leaves the option unchanged.
	 */
	public void initLocation() {
		clientApp = (ClientApplication) getActivity().getApplication();
		locationService = clientApp.locationService;
		locationService.addListener(locationListener);
		int type = getActivity().getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setOption(locationService.createDefaultOption());
		} else if (type == 1) {
			locationService.setOption(locationService.getOption());
		}
		locationService.startLocation();
	}

	/****
	 * 定位SDK监听函数
	 ***/
	public BDLocationListener locationListener = new LocationReceiver();

	@Override
	public void onStart() {
		super.onStart();
		if (adgallery != null) {
			// Banner calls are paired with the view lifecycle: startAutoPlay() here on start, stopAutoPlay() in
			// onDestroyView.
			adgallery.startAutoPlay();
		}
		// Paired with onStop, which removes the listener and stops location.
		initLocation();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adgallery != null) {
			adgallery.stopAutoPlay();
		}
	}

	@Override
	public void onStop() {

		// Depends on onStart having set locationService; the listener is removed before location
		// is stopped.
		locationService.removeListener(locationListener);
		locationService.stopLocation();
		super.onStop();
	}

	//// 更新城市 /////
	public void updateCity(final String cityName) {
		// The background thread only posts to idHomeCityTv, so the text change and the job request
		// run on the view's UI thread; nothing happens if the view has not been bound.
		try {
			if (idHomeCityTv != null) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						idHomeCityTv.post(new Runnable() {
							@Override
							public void run() {
								idHomeCityTv.setText(cityName);
								// A new city always starts again from page 1.
								jobCity = cityName;
								currentPage = 1;
								loadHotJobs(cityName, currentPage, pageSize);
							}
						});
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the items from the last banner response and is refilled on each success.
	 */
	List<BannerImg.BannerList> bannerList = new ArrayList<BannerImg.BannerList>();
	private BannerImg bannerData;
	private List<String> bannerUrls;
	/**
	 * Both callers pass 1 for platformType and 1 for type.
	 */
	private void loadBanner(int platformType,int type)
	{
		Map<String, Object> bunnerMap = new HashMap<String, Object>();
		bunnerMap.put("platformType", platformType);
		bunnerMap.put("type", type);		
		OkHttpUtilsPost.postByAction("advertiseAppCtr/queryAdvertise-bak.app", bunnerMap, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("========banner", result);
				bannerData = JSONUtils.fromJson(result, BannerImg.class);
				bannerList.clear();
				// The URLs are taken in the same order as bannerData.list, so a banner position
				// indexes that list directly in OnBannerClick. An empty list leaves the banner
				// showing what it had before.
				bannerList.addAll(bannerData.list);
				if (bannerList != null && bannerList.size() > 0) {
					bannerUrls = new ArrayList<String>();
					bannerUrls.clear();
					for (int i = 0; i < bannerList.size(); i++) {
						bannerUrls.add(bannerList.get(i).picture);
					}
					// Each success rebuilds the banner setup with the new URLs, this loader,
					// autoplay on and this fragment as the click listener, then calls start()
					// again.
					adgallery.setImages(bannerUrls).setImageLoader(new GlideImageLoader()).setOnBannerListener(HomeFragment.this).setDelayTime(10000).isAutoPlay(true)
							.setBannerAnimation(com.youth.banner.Transformer.Accordion).start();
				}
			}
			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				LogUtil.info("========bannerFai", failReason+" "+errCode);
			}
		});
	}
	/**
	 * Adapts the banner library's ImageLoader to Glide: each path, here a picture URL string,
	 * loads with a cross-fade and is fitted to the view.
	 */
	private class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			loadImage(context, path, imageView);
		}

		public void loadImage(final Context context, final Object path, final ImageView imageView) {
			Glide.with(context).load(path).crossFade().fitCenter().into(imageView);
		}
	}

	@Override
	public void OnBannerClick(int position) {
		// Example: a type 1 item with a null url is ignored, while a type 1 item with a url and
		// types 2 to 4 go to openBannerItem. Type 0 also passes this check, but openBannerItem has
		// no branch for it.
		if (bannerData != null && bannerData.list != null && bannerData.list.size() > 0) {
			// Only a web banner needs a url; the other types open by business id.
			if (bannerData.list.get(position).businessType != 1 || bannerData.list.get(position).url != null) {
				openBannerItem(bannerData.list.get(position).businessType, position);
			}
		}
	}

	// 跳转到指定的页面 0 无 、1 网页、2商城、3保障、4 职业
	private void openBannerItem(int type, int position) {
		// Type 2 fetches the member's score first when a user is logged in; otherwise it opens the
		// shop details at once with intery 0.
		if (bannerData != null && bannerData.list != null && bannerData.list.size() > 0) {
			if (type == 1 && bannerData.list.get(position).url != null) {
				Intent intentInfo = new Intent(getActivity(), HomeBannerWebViewActivity.class);
				intentInfo.putExtra("url", bannerData.list.get(position).url);
				intentInfo.putExtra("title", bannerData.list.get(position).name);
				startActivity(intentInfo);
			} else if (type == 2) {
				if(ClientApplication.mainUser != null)
				{
					loadScoreBalance(position);
				}else
				{
					Intent secondIntent = new Intent(getActivity(), HomeShopDetailsActivity.class);
					Bundle bundle = new Bundle();
					// businessId is sent as a String under id for shop and guarantee details, but
					// as an int for job details.
					bundle.putString("id", "" + bannerData.list.get(position).businessId);
					bundle.putInt("intery", 0);
					secondIntent.putExtras(bundle);
					startActivity(secondIntent);	
				}
				
				
			} else if (type == 3) {
				Intent secondIntent = new Intent(getActivity(), HomeBaozhangDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", "" + bannerData.list.get(position).businessId);
				secondIntent.putExtras(bundle);
				startActivity(secondIntent);
			} else if (type == 4) {
				Intent intents = new Intent(getActivity(), HomeJobDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", bannerData.list.get(position).businessId);
				intents.putExtras(bundle);
				startActivity(intents);

			}
		}
	}
	/**
	 * Reads mainUser through clientApp, which initLocation sets. The shop details open only after
	 * the score arrives, carrying it as intery alongside the banner's businessId, and a failure is
	 * only logged.
	 */
	private void loadScoreBalance(final  int position_one) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("mId", clientApp.mainUser.mId);
		OkHttpUtilsPost.postByAction("account/getScoreBalance.app", paramsMap, new HttpCallBackPost() {
			@Override
			public void onSuccess(BaseResponseData responseData, String result) {
				super.onSuccess(responseData, result);
				LogUtil.info("========balancescore", result);
				if(result!=null)
				{
					BalancescoreInfo userInfo = JSONUtils.fromJson(result, BalancescoreInfo.class);
					// Any error building or starting the intent, such as a missing score, is
					// reported to the user.
					try {
						Intent secondIntent = new Intent(getActivity(), HomeShopDetailsActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("id", "" + bannerData.list.get(position_one).businessId);
						bundle.putInt("intery", userInfo.score.score);
						secondIntent.putExtras(bundle);
						startActivity(secondIntent);
					} catch (Exception e) {
						e.printStackTrace();
						CommonUtil.showToast(getActivity(), "打开失败，请稍后重试");
					}
				}
			}

			@Override
			public void onFail(String failReason, String errCode) {
				super.onFail(failReason, errCode);
				LogUtil.info("========balancescoreFai",errCode+" " +failReason);
			}
		});
	}
	/**
	 * Each callback stops location afterwards, so one start yields a single fix; once firstLocate
	 * is false, a fix is received and discarded.
	 */
	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only while firstLocate is true does a fix update the city; firstLocate is set on
			// first creation and cleared once a usable fix has set the city.
			if (firstLocate) {
				// A null fix or a server-error type is skipped and firstLocate stays true, so the
				// next start of the fragment tries again.
				if (null != location && (location.getLocType() != BDLocation.TypeServerError)) {
					// Concatenating with an empty string turns a null city into the text null.
					currentCity = location.getCity() + "";
					Log.i("===========3333", location.getCity() + " " + location.getLocType() + " " + location.getAddrStr() + " " + location.getLatitude() + " " + location.getLongitude());
					// The city is stored in the application-wide CityJson that the city listener
					// reads; the listener then shows it and reloads the hot jobs of that city.
					clientApp.cityJson = new CityJson(location.getCity(),location.getCityCode());// 赋值给 全局 变量
					listener.onCityChanged();
					firstLocate = false;
				}
			}
			// Runs whether or not the fix was used.
			locationService.stopLocation();
		}

		@Override
		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

}
