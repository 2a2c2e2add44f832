/*
 * Shows a three-page message screen: a row of three tab headers above a ViewPager whose pages are
 * three child fragments. onCreateView inflates and binds the layout, sizes a status bar spacer,
 * builds the pages and then attaches listeners; later calls reuse the cached view. Header clicks
 * and page swipes both go through selectTab, which restyles the headers and moves the pager, so
 * the two stay in step. When the host activity's intent carries the extra "push" with value
 * "push", the second page is chosen at start.
 */
package com.lorrevel.apisflorea.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.message.MessageCarmexFragment;
import com.lorrevel.apisflorea.activity.fragment.message.MessageInformFragment;
import com.lorrevel.apisflorea.activity.fragment.message.MessageRecommendFragment;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener
{
	public ClientApplication	clientApplication;

	private View				rootView;

	@BindView(R.id.id_exchange_all_tv)
	TextView					idExchangeAllTv;
	@BindView(R.id.id_exchange_all_tv_line_rl)
	TextView					idExchangeAllTvLineRl;
	@BindView(R.id.id_exchange_all_rl)
	RelativeLayout				idExchangeAllRl;
	@BindView(R.id.id_exchange_stay_tv)
	TextView					idExchangeStayTv;
	@BindView(R.id.id_exchange_stay_tv_line_rl)
	TextView					idExchangeStayTvLineRl;
	@BindView(R.id.id_exchange_stay_rl)
	RelativeLayout				idExchangeStayRl;
	@BindView(R.id.id_exchange_too_tv)
	TextView					idExchangeTooTv;
	@BindView(R.id.id_exchange_too_tv_line_rl)
	TextView					idExchangeTooTvLineRl;
	@BindView(R.id.id_exchange_too_rl)
	RelativeLayout				idExchangeTooRl;
	@BindView(R.id.id_message_viewpager)
	ViewPager					idMessageViewpager;

	private MessageCarmexFragment		carmexFragment;
	private MessageInformFragment		informFragment;
	private MessageRecommendFragment	recommendFragment;

	@BindView(R.id.sta_rl)
	LinearLayout				sta_rl;
	private ViewGroup.LayoutParams			staLayoutParams;
	private String				pushExtra;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		clientApplication = (ClientApplication) getActivity().getApplication();

		// The layout is built only on the first call or when ClientApplication.mainUser is null;
		// otherwise the cached rootView, with its pages and listeners, is returned as is.
		if (rootView == null || ClientApplication.mainUser == null)
		{
			rootView = inflater.inflate(R.layout.activity_message_layout, null);
			ButterKnife.bind(this, rootView);

			// The spacer's height is set to the status bar height, so the content below it starts
			// beneath the status bar.
			staLayoutParams = sta_rl.getLayoutParams();
			staLayoutParams.height = WebViewUtils.getStatusBarHeight(getActivity());
			sta_rl.setLayoutParams(staLayoutParams);

			setupViewPager();

			setListeners();
		}

		// A cached view can still be attached to the container of an earlier call, and Android
		// throws when a view that has a parent is added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
		{
			parent.removeView(rootView);
		}

		return rootView;
	}
	/**
	 * Backs MessagePagerAdapter; indexes 0 to 2 match the tab positions used by selectTab.
	 */
	private ArrayList<Fragment>	fragments	= new ArrayList<>();

	/**
	 * The list is cleared before the pages are added, so a second call rebuilds the same three
	 * pages and getCount() stays at three.
	 */
	private void setupViewPager()
	{
		pushExtra = getActivity().getIntent().getStringExtra("push");
		carmexFragment = new MessageCarmexFragment();
		informFragment = new MessageInformFragment();
		recommendFragment = new MessageRecommendFragment();

		fragments.clear();
		fragments.add(carmexFragment);
		fragments.add(informFragment);
		fragments.add(recommendFragment);

		// The adapter must be set before the selectTab call below, since selectTab calls
		// setCurrentItem on the pager.
		idMessageViewpager.setAdapter(new MessagePagerAdapter(this.getChildFragmentManager()));

		// Without this extra no tab is selected in code, so the headers keep the look given in the
		// layout.
		if ("push".equals(pushExtra)) // 推送进来的
		{
			selectTab(1);
		}
	}

	public void setListeners()
	{
		idExchangeAllRl.setOnClickListener(this);
		idExchangeStayRl.setOnClickListener(this);
		idExchangeTooRl.setOnClickListener(this);

		// With three pages, a limit of two keeps both other pages alive beside the current one, so
		// no page is torn down while swiping.
		idMessageViewpager.setOffscreenPageLimit(2);
		idMessageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// Swipes update the headers; the setCurrentItem call inside selectTab targets the
				// page already shown.
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.id_exchange_all_rl:
				selectTab(0);
				break;
			case R.id.id_exchange_stay_rl:
				selectTab(1);
				break;
			case R.id.id_exchange_too_rl:
				selectTab(2);
				break;
			default:
				break;
		}
	}

	/**
	 * Resets all three headers to black with hidden underlines, then highlights the one for pos
	 * and moves the pager; a pos outside 0 to 2 leaves all three unhighlighted and the pager where
	 * it was.
	 */
	public void selectTab(int pos)
	{
		idExchangeAllTv.setTextColor(getResources().getColor(R.color.black));
		idExchangeStayTv.setTextColor(getResources().getColor(R.color.black));
		idExchangeTooTv.setTextColor(getResources().getColor(R.color.black));

		idExchangeAllTvLineRl.setVisibility(View.GONE);
		idExchangeStayTvLineRl.setVisibility(View.GONE);
		idExchangeTooTvLineRl.setVisibility(View.GONE);
		switch (pos) {
			case 0:
				idExchangeAllTv.setTextColor(getResources().getColor(R.color.tab_on_color));
				idExchangeAllTvLineRl.setVisibility(View.VISIBLE);
				idMessageViewpager.setCurrentItem(0);
				break;
			case 1:
				idExchangeStayTv.setTextColor(getResources().getColor(R.color.tab_on_color));
				idExchangeStayTvLineRl.setVisibility(View.VISIBLE);
				idMessageViewpager.setCurrentItem(1);
				break;
			case 2:
				idExchangeTooTv.setTextColor(getResources().getColor(R.color.tab_on_color));
				idExchangeTooTvLineRl.setVisibility(View.VISIBLE);
				idMessageViewpager.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	// 消息页面的Adapter
	public class MessagePagerAdapter extends FragmentStatePagerAdapter
	{
		public MessagePagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}

	}
}
