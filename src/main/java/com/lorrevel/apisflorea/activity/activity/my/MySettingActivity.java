/*
 * Settings screen that clears cached files, opens the password and about screens, and logs the
 * user out. initWidget sets the layout and binds the views, then shows the signed-in user's phone
 * number. bindListener routes clicks from the bound views into widgetClick, which chooses the
 * action by view id. Logging out empties the user held on the shared application object and in
 * UserCache, then hands control to the login screen.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.cache.UserCache;
import com.lorrevel.apisflorea.util.CacheCleaner;
import com.lorrevel.apisflorea.util.ToastUtils;
import com.zhushou.yin.mi.R;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.id_my_setting_clear_rubbish_tv)
    TextView idMySettingClearRubbishTv;
    @BindView(R.id.id_my_setting_help_tv)
    TextView idMySettingHelpTv;
    @BindView(R.id.id_my_setting_phone_ll)
    LinearLayout idMySettingPhoneLl;
    @BindView(R.id.id_my_setting_pwd_tv)
    TextView idMySettingPwdTv;
    @BindView(R.id.id_my_setting_about_tv)
    TextView idMySettingAboutTv;
    @BindView(R.id.id_my_set_phone_tv)
    TextView id_my_set_phone_tv;
    @BindView(R.id.id_my_setting_clear_bt)
    Button idMySettingClearBt;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_setting_clear_rubbish_tv:
                // Internal and external caches are cleared before the image library's photo cache
                // directory is deleted. The success toast shows without checking any of the three
                // results.
                CacheCleaner.clearInternalCache(context);
                CacheCleaner.clearExternalCache(context);
                Glide.getPhotoCacheDir(context).delete();
                ToastUtils.show(context, "清除成功");
                break;
            case R.id.id_my_setting_pwd_tv:
                startActivity(new Intent(context, MyAlterPwdActivity.class));
                break;
            case R.id.id_my_setting_about_tv:
                startActivity(new Intent(context,MyAboutDetasilsActivity.class));
                break;
            case R.id.id_my_setting_clear_bt:

                // Both in-memory user objects are dropped before the stored copies are cleared, so
                // other screens reading application see no user. Because initWidget reads
                // application.mainUser.phone, reopening this screen without signing in again would
                // fail.
                application.mainUser = null;
                application.userMyInfo = null;
                UserCache.clear();
                UserCache.clearUser();
                // Calling finish after starting the login screen removes this screen, so going
                // back from login does not return here.
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void initWidget() {
        setTitle(getResources().getString(R.string.my_setting));
        // The layout is set before ButterKnife.bind, since binding looks the ids up in content
        // that is already present.
        setContentLayout(R.layout.activity_my_setting_layout);
        ButterKnife.bind(this);
        // Needs application.mainUser to be non-null at this point.
        id_my_set_phone_tv.setText(application.mainUser.phone);

    }

    @Override
    public void bindListener() {
        // Each listener is this activity, so every click arrives at widgetClick and is told apart
        // by view id.
        idMySettingClearRubbishTv.setOnClickListener(this);
        idMySettingHelpTv.setOnClickListener(this);
        idMySettingPhoneLl.setOnClickListener(this);
        idMySettingPwdTv.setOnClickListener(this);
        idMySettingAboutTv.setOnClickListener(this);
        idMySettingClearBt.setOnClickListener(this);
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
        // Binds once more after the base class's onCreate has finished.
        ButterKnife.bind(this);
    }
}
