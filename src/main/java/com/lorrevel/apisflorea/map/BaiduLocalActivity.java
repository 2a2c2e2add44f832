/*
 * Holds the city-picking screen's listener contract, a CityListener that is told the city has
 * changed.
 */
package com.lorrevel.apisflorea.map;

import android.app.Activity;

/**
 * 选择城市的页面；选中的城市写入 ClientApplication.cityJson 后通知首页。
 */
public class BaiduLocalActivity extends Activity {

    /** 城市已改变，新城市在 ClientApplication.cityJson */
    public interface CityListener {
        void onCityChanged();
    }

    /**
     * The field is static, so setCityListener on any instance replaces the one listener shared by
     * all instances.
     */
    private static CityListener cityListener;

    public void setCityListener(CityListener listener) {
        cityListener = listener;
    }
}
