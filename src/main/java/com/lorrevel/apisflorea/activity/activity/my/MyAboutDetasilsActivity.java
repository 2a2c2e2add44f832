/*
 * Shows an about screen whose only changing content is the version name of one installed package.
 * initWidget sets the title and layout, binds the views and writes the version into its text view.
 * The left title button closes the screen, and the other hooks are left empty.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.zhushou.yin.mi.R;

public class MyAboutDetasilsActivity extends BaseActivity {

    @BindView(R.id.id_version_tv)
    TextView idVersionTv;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTitle("关于星辰应用");
        setContentLayout(R.layout.activity_my_about_details_layout);
        ButterKnife.bind(this);
        // Appending "" turns a null result into the text "null", so a failed lookup still displays
        // something.
        idVersionTv.setText(getVersionName(context)+"");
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

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private String getVersionName(Context context) {
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Reads the package info with flags 0, meaning no optional data; if the named package
            // is not installed, the catch below runs and null is returned.
            PackageInfo info = manager.getPackageInfo("com.lorrevel.apisflorea", 0);
            version = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
