package com.lorrevel.apisflorea.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.apisflorea.activity.activity.workcircle.WorkReleaseStateActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSearchActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerMessageActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkSingerPeopleMessageActivity;
import com.lorrevel.apisflorea.activity.activity.workcircle.WorkTopticListActivity;
import com.lorrevel.apisflorea.activity.base.BaseFragment;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.activity.fragment.workcircle.WorkHotFragment;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.util.event.EventBus;
import com.lorrevel.apisflorea.util.event.EventMessage;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 打工圈：热门和四个分类的动态页（WorkHotFragment），发布、搜索、消息（未读数）和我的主页入口。
 * 参数 push="push" 打开消息，topticType 打开该类话题列表。
 */
public class WorkingCircleFragment extends BaseFragment implements View.OnClickListener {
    /** 页面位置（WorkHotFragment 的 position）与标题：0 热门，2-5 为动态分类 1-4 */
    private static final int[] POSITIONS = {0, 2, 3, 4, 5};
    private static final String[] TITLES = {"热门", "聊工厂", "新鲜事", "找老乡", "随手拍"};

    /** 下拉刷新是否可用："one" 可用，其他不可用 */
    public interface WorkingCircleStateListener {
        void onStateChanged(String state);
    }

    private static WorkingCircleStateListener stateListener;
    private TextView unreadText;

    public void setStateListener(WorkingCircleStateListener listener) {
        stateListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_working_circle_layout, container, false);
        unreadText = (TextView) view.findViewById(R.id.work_circle_unread_tv);
        view.findViewById(R.id.work_circle_search_tv).setOnClickListener(this);
        view.findViewById(R.id.work_circle_release_tv).setOnClickListener(this);
        view.findViewById(R.id.work_circle_message_rl).setOnClickListener(this);
        view.findViewById(R.id.work_circle_my_tv).setOnClickListener(this);
        ViewPager pager = (ViewPager) view.findViewById(R.id.work_circle_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                Bundle args = new Bundle();
                args.putInt("position", POSITIONS[index]);
                Fragment page = new WorkHotFragment();
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return POSITIONS.length;
            }

            @Override
            public CharSequence getPageTitle(int index) {
                return TITLES[index];
            }
        });
        ((TabLayout) view.findViewById(R.id.work_circle_tabs)).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (stateListener != null) {
                    stateListener.onStateChanged(index == 0 ? "one" : "two");
                }
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            if ("push".equals(args.getString("push"))) {
                args.remove("push");
                WebViewUtils.openActivity(WorkSingerMessageActivity.class, (ClientApplication) getActivity().getApplication(), getActivity());
            } else if (args.getInt("topticType", 0) != 0) {
                Intent intent = new Intent(getActivity(), WorkTopticListActivity.class);
                intent.putExtra("topticType", args.getInt("topticType"));
                args.remove("topticType");
                startActivity(intent);
            }
        }
        EventBus.register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // 0x444444：动态刷新或消息已读，重新取未读数
        if (message.getCode() == 0x444444) {
            loadUnreadCount();
        }
    }

    @Override
    public void onClick(View v) {
        ClientApplication app = (ClientApplication) getActivity().getApplication();
        switch (v.getId()) {
            case R.id.work_circle_search_tv:
                startActivity(new Intent(getActivity(), WorkSearchActivity.class));
                break;
            case R.id.work_circle_release_tv:
                WebViewUtils.openActivity(WorkReleaseStateActivity.class, app, getActivity());
                break;
            case R.id.work_circle_message_rl:
                WebViewUtils.openActivity(WorkSingerMessageActivity.class, app, getActivity());
                break;
            case R.id.work_circle_my_tv:
                if (ClientApplication.mainUser == null) {
                    WebViewUtils.openActivity(WorkSingerPeopleMessageActivity.class, app, getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WorkSingerPeopleMessageActivity.class);
                    intent.putExtra("type", "my");
                    intent.putExtra("id", Integer.parseInt(ClientApplication.mainUser.mId));
                    startActivity(intent);
                }
                break;
        }
    }

    private void loadUnreadCount() {
        if (ClientApplication.mainUser == null) {
            unreadText.setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mId", ClientApplication.mainUser.mId);
        params.put("isRead", 2);
        OkHttpUtilsPost.postByAction("dynamicApp/queryMessageNotReadCount.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData bean, String result) {
                int count = Math.min(99, Integer.parseInt(result));
                unreadText.setText(String.valueOf(count));
                unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
