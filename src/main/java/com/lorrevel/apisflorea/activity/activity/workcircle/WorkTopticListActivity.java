/*
 * Shows a five-tab topic list in which each tab holds a WorkTopticFragment. initWidget reads an
 * optional "topticType" number from the launching intent and links the TabLayout and ViewPager so
 * each follows the other. It then opens the page that matches that number. The titles array sets
 * both the number of pages and their tab labels.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.fragment.workcircle.prople.WorkTopticFragment;
import com.zhushou.yin.mi.R;

/**
 * 工作圈的话题列表
 */
public class WorkTopticListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    /**
     * The adapter's page count and labels both come from this array, so adding an entry adds a
     * page, and indexes 1 to 4 are the pages that topticType can select.
     */
    private String[] titles = {"热门话题", "聊工厂", "新鲜事", "找老乡", "随手拍"};
    private TopticPagerAdapter pagerAdapter;
    private Bundle extras;
    /**
     * This stays 0 when the intent has no extras, which leaves the first page selected.
     */
    private int topticType;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        setTitle("话题");
        setContentLayout(R.layout.activity_work_toptic_layout);
        butterknife.ButterKnife.bind(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, which is the same result as having
            // no extras.
            topticType = extras.getInt("topticType");
        }

        pagerAdapter = new TopticPagerAdapter(getSupportFragmentManager());

        // A tab tap scrolls the pager with animation, and the page-change listener added below
        // selects the tab after a swipe, so the two stay in step both ways.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The tabs are built from the adapter's titles before the adapter is attached to the
        // pager.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // Values 1 to 4 select the page with the same index, so 3 opens the fourth tab, while any
        // other nonzero value, such as 7, matches no branch and stays on page 0.
        if (topticType != 0) {
            if (topticType == 1) {
                viewPager.setCurrentItem(1);
            }
            if (topticType == 2) {
                viewPager.setCurrentItem(2);
            }
            if (topticType == 3) {
                viewPager.setCurrentItem(3);
            }
            if (topticType == 4) {
                viewPager.setCurrentItem(4);
            }
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initColor() {

    }

    /**
     * The left title button closes the screen.
     */
    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
     * fragment for that position.
     */
    class TopticPagerAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public TopticPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its page index under "position" and the fixed type "hot", so the
            // position is what tells the tabs apart.
            WorkTopticFragment workTopticFragment = new WorkTopticFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("type", "hot");
            workTopticFragment.setArguments(bundle);
            return workTopticFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);
    }
}
