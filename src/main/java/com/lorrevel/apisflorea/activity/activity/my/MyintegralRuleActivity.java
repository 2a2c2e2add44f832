/*
 * A screen that sets its title and layout and binds one text view; tapping that text view opens
 * HomeShopActivity. The left title button closes the screen and the right one does nothing.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.activity.home.HomeShopActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.zhushou.yin.mi.R;

public class MyintegralRuleActivity extends BaseActivity {

    @BindView(R.id.id_my_rule_shop_tv)
    TextView idMyRuleShopTv;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_intefry_rule_));
        setContentLayout(R.layout.activity_my_rule_layout);
        // Binding here has to happen after setContentLayout, because the bound id lives in that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void bindListener() {
        // Runs in bindListener, which relies on idMyRuleShopTv already being bound; if it is
        // called before the bind in initWidget, the field is still null.
        idMyRuleShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context,HomeShopActivity.class));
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

    /**
     * Left empty, so tapping the right title button has no effect on this screen.
     */
    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
