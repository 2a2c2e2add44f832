/*
 * Shows a web page chosen by the "webTitle" intent extra, which also becomes the screen title. It
 * recognises two titles: "关于" and the my_agreement string resource, each loading a fixed path
 * under AppConfig.webUrl() into the bound WebView. Any other title leaves the WebView empty.
 */
package com.lorrevel.apisflorea.activity.activity.my;

import com.lorrevel.apisflorea.config.AppConfig;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.id_my_webview)
    WebView idMyWebview;
    private String title;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        // The extra must be present, because title.equals below dereferences it.
        title = getIntent().getStringExtra("webTitle");
        setTitle(title);
        setContentLayout(R.layout.activity_my_webview_layout);
        // Binding follows setContentLayout so that idMyWebview can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        if (title.equals("关于")) {
            WebViewUtils.loadUrl(idMyWebview, AppConfig.webUrl() + "html/register.html/about.html");
        } else if (title.equals(getResources().getString(R.string.my_agreement))) {
            WebViewUtils.loadUrl(idMyWebview, AppConfig.webUrl() + "weixin/protocol.html");
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
