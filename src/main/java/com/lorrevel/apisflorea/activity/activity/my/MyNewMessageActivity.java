/*
 * Shows a message screen whose two tab labels swap two fragments inside one container. fragments
 * holds setFragment at index 0 and workFragment at index 1, and currentTab is the index on show.
 * initWidget builds the list and shows index 0; each tab click recolors the labels, sets
 * currentTab and calls switchTab. A switch hides every other added fragment and then adds the
 * chosen one on first use or shows it again, so fragments keep their state between switches.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.fragment.my.MyNewSetMessageFragment;
import com.lorrevel.apisflorea.activity.fragment.my.MyNewWorkMessageFragment;
import com.zhushou.yin.mi.R;

import java.util.ArrayList;

/**
 * 消息中心
 */

public class MyNewMessageActivity extends BaseActivity {
    @BindView(R.id.id_table_1_tv)
    TextView idTable1Tv;
    @BindView(R.id.id_table_2_tv)
    TextView idTable2Tv;
    @BindView(R.id.invite_content_container)
    LinearLayout inviteContentContainer;

    private ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    /**
     * These are the same objects stored in fragments; they are tagged with their class names when
     * added.
     */
    private MyNewWorkMessageFragment workFragment;
    private MyNewSetMessageFragment setFragment;
    private int currentTab;

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_new_message));
        setContentLayout(R.layout.activity_my_new_message_layout);
        ButterKnife.bind(this);
        currentTab = 0;
        fragments = new ArrayList<>();
        // Reuse fragments restored by the fragment manager after recreation, looked up by their tags.
        workFragment = (MyNewWorkMessageFragment) getSupportFragmentManager().findFragmentByTag(MyNewWorkMessageFragment.class.getName());
        if (workFragment == null) {
            workFragment = new MyNewWorkMessageFragment();
        }
        setFragment = (MyNewSetMessageFragment) getSupportFragmentManager().findFragmentByTag(MyNewSetMessageFragment.class.getName());
        if (setFragment == null) {
            setFragment = new MyNewSetMessageFragment();
        }
        // Order matters: index 0, shown first and chosen by the first tab, is setFragment; index
        // 1, chosen by the second tab, is workFragment.
        fragments.add(setFragment);
        fragments.add(workFragment);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // currentTab is 0 here even after recreation, so a restored workFragment is hidden and
            // setFragment shown.
            if (fragments.get(i).isAdded() && i != currentTab) {
                transaction.hide(fragments.get(i));
            }
        }
        if (!fragments.get(currentTab).isAdded()) {
            transaction.add(R.id.invite_content_container, fragments.get(currentTab), fragments.get(currentTab).getClass().getName());
        }else {
            transaction.show(fragments.get(currentTab));
        }
        transaction.show(fragments.get(currentTab));
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void bindListener() {
        idTable1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tab's label turns white and the other gray; until the first click the
                // labels keep their layout colors.
                idTable1Tv.setTextColor(getResources().getColor(R.color.white));
                idTable2Tv.setTextColor(getResources().getColor(R.color.theme_gray_color));
                currentTab = 0;
                switchTab();
            }
        });
        idTable2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idTable1Tv.setTextColor(getResources().getColor(R.color.theme_gray_color));
                idTable2Tv.setTextColor(getResources().getColor(R.color.white));
                currentTab = 1;
                switchTab();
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

    private void switchTab() {
        Log.i("========asfa", fragments.get(currentTab).isAdded() + "");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding first leaves at most one added fragment visible; fragments not yet added have
        // nothing to hide.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded() && i != currentTab) {
                transaction.hide(fragments.get(i));
            }
        }
        if (!fragments.get(currentTab).isAdded()) {
            // The first switch to a tab adds its fragment with the class-name tag; later switches
            // only show it again.
            transaction.add(R.id.invite_content_container, fragments.get(currentTab), fragments.get(currentTab).getClass().getName());
            transaction.show(fragments.get(currentTab));
        } else {
            transaction.show(fragments.get(currentTab));
        }
        transaction.commit();
    }
}
