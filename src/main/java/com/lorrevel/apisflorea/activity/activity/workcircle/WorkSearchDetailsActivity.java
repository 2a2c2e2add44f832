/*
 * Shows results for one search query in three tabs backed by fragments. initWidget reads the query
 * from the "content" extra, uses it as the title, and builds a pager whose fragments each receive
 * the query as a "content" argument. Tab taps move the pager and page swipes move the tabs, so the
 * two stay in step either way. Event-bus codes show or hide an empty-state layout, and activity
 * results are passed on to the sharing library.
 */
package com.lorrevel.apisflorea.activity.activity.workcircle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.fragment.workcircle.search.WorkSearcchPeopleDynamicFragment;
import com.lorrevel.apisflorea.activity.fragment.workcircle.search.WorkSearchAttentionFragment;
import com.lorrevel.apisflorea.activity.fragment.workcircle.search.WorkSearchTopticFragment;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

public class WorkSearchDetailsActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.id_none_ll)
    LinearLayout idNoneLl;
    private DetailsPagerAdapter pagerAdapter;
    /**
     * Tab labels in page order (dynamics, users, topics); their length also sets the page count.
     */
    private String[] tabTitles = {"动态","用户","话题"};
    private String content;

    @Override
    public void widgetClick(View v) {

    }

    class DetailsPagerAdapter extends FragmentPagerAdapter{
        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 are requested, because getCount returns tabTitles.length, and
            // the switch covers exactly those three.
            Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = new WorkSearcchPeopleDynamicFragment();
                    break;
                case 1:
                    fragment = new WorkSearchAttentionFragment();
                    break;
                case 2:
                    fragment = new WorkSearchTopticFragment();
                    break;
            }
            // When the screen was opened without a query, the fragments are created with no
            // arguments at all.
            if (content!=null){
                Bundle bundle = new Bundle();
                bundle.putString("content",content);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // content stays null if the extra is absent, and that null is then passed to setTitle as
        // well.
        if (getIntent()!=null){
            content = getIntent().getStringExtra("content");
        }
        setTitle(content);
        setContentLayout(R.layout.activity_work_search_details_layout);
        ButterKnife.bind(this);
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        // Selecting a tab scrolls the pager to that page with animation; the page-change listener
        // added next does the reverse.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(),true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // Tabs are created from the adapter's page titles before the adapter is set on the pager.
        tablayout.setTabsFromPagerAdapter(pagerAdapter);
        // ViewPager raises limits below 1 to 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager .setAdapter(pagerAdapter);


    }

    @Override
    public void bindListener() {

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
    protected boolean isRegisterEventBus() {
        return true;
    }
    /**
     * One code makes the empty-state layout visible and the other hides it; any other code is
     * ignored. Delivery depends on isRegisterEventBus returning true above.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1118481:
                Log.d("EventBus", "接收到A类型的Event");
                idNoneLl.setVisibility(View.VISIBLE);
                break;

            case 2236962:
                Log.d("EventBus", "接收到B类型的Event");
                idNoneLl.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that share flows started from this screen receive
        // their outcome.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
