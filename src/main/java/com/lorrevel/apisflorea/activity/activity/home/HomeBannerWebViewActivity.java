/*
 * Shows a web page in a JsBridge web view, using the title, address and origin marker from the
 * launching intent. initWidget runs in a fixed order: read the extras, set the title, set the
 * layout, bind the views, then load the page and register the handler the page can call. When the
 * title equals the reward-recommendation string, a right-side share button is shown, and tapping
 * it opens the share panel. Leaving through the back key or the left button opens GuideActivity
 * first when the origin marker is "main".
 */
package com.lorrevel.apisflorea.activity.activity.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

public class HomeBannerWebViewActivity extends BaseActivity {
    @BindView(R.id.id_my_webview)
    BridgeWebView idMyWebview;
    /**
     * These start as empty strings, but getStringExtra returns null for a missing extra, so after
     * initWidget each one may be null; the exit paths check source for null before comparing it.
     */
    private String pageTitle = "";
    private String pageUrl = "";
    private String source = "";

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        if (getIntent() != null) {
            pageTitle = getIntent().getStringExtra("title");
            pageUrl = getIntent().getStringExtra("url");
            source = getIntent().getStringExtra("main");
            if (pageTitle.equals("推荐有奖")) {
                showRightTextView_("分享");
            }
        }
        setTitle(pageTitle);
        setContentLayout(R.layout.activity_home_webview_layout);
        ButterKnife.bind(this);
        WebViewUtils.loadUrl(idMyWebview, pageUrl);
        // When the page calls the handler named IsloginABC with any non-null data, LoginActivity
        // opens; nothing is sent back through the callback function.
        idMyWebview.registerHandler("IsloginABC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("===login", "handler = company, data from web = " + data);
                if (data != null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        // Only the exact value "main" sends the user to GuideActivity; null or any other source
        // just closes this screen.
        if (source != null && "main".equals(source)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The repeat-count check limits this to the first back event, so holding the key does not
        // start GuideActivity again and again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (source != null && "main".equals(source)) {
                startActivity(new Intent(this, GuideActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void btnrightOnclick() {
        shareToPlatforms();
    }

    /**
     * Builds a share link from a fixed address, a bundled thumbnail image and fixed texts. It then
     * opens the share panel limited to the four SHARE_MEDIA targets listed, and the outcome is
     * reported to shareListener.
     */
    public void shareToPlatforms() {
        UMImage thumb = new UMImage(this, R.drawable.recomment_reward);
        UMWeb weburl = new UMWeb("https://www.jobs-portal.example/weixin/recommended.html?type=1");
        weburl.setTitle("推荐有礼");//标题
        weburl.setThumb(thumb);  //缩略图
        weburl.setDescription("推荐好友入职,赢取现金大奖");//描述
        new ShareAction(this)
                .withText("hello")
                .withMedia(weburl)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Only success and error show a toast to the user; start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HomeBannerWebViewActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeBannerWebViewActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned from other apps are passed on to UMShareAPI so that the share SDK can
        // finish and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
