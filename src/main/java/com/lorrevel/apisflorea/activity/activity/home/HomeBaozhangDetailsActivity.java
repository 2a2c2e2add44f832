/*
 * Shows one information item by id. A web view loads the item's content page, while a separate
 * server request fetches its title and picture for sharing. initWidget reads the id and origin
 * marker from the intent extras, and both the page address and the share link are built from that
 * id. The pull-to-refresh layout reloads the web page. Sharing opens the share panel; a successful
 * share is reported to the server when a user is logged in and is always recorded through
 * ShareUtils. Leaving opens GuideActivity first when the origin is "main".
 */
package com.lorrevel.apisflorea.activity.activity.home;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.activity.guide.GuideActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.StudyDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class HomeBaozhangDetailsActivity extends BaseActivity {

    @BindView(R.id.id_prsl_re)
    PtrClassicFrameLayout idPrslRe;
    @BindView(R.id.id_home_baozhang_title_tv)
    TextView idHomeBaozhangTitleTv;
    @BindView(R.id.id_home_baozhang_details_ll)
    LinearLayout idHomeBaozhangDetailsLl;
    @BindView(R.id.id_home_baozhang_num_tv)
    TextView idHomeBaozhangNumTv;
    @BindView(R.id.id_home_baozhang_content_tv)
    TextView idHomeBaozhangContentTv;
    @BindView(R.id.scroll)
    UserDefineScrollView scroll;
    @BindView(R.id.id_home_webview)
    WebView id_home_webview;

    /**
     * Comes from the id extra. It is added to page addresses as text and parsed as an int when a
     * share is reported, so that step needs a numeric value.
     */
    private String newsId;
    private Bundle extras;
    private boolean isRefreshing;
    private String source = "";
    /**
     * Filled only by a successful details response; until then a share uses a null title and the
     * default image.
     */
    private String infoTitle;
    private String infoPicture;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showRightTextView_("分享");
        setTitle(getResources().getString(R.string.home_baozhang_details));
        setContentLayout(R.layout.activity_baozhang_details_layout);
        ButterKnife.bind(this);
        // The new Bundle is replaced at once by the intent's extras, which may be null; in that
        // case newsId and source stay unset.
        extras = new Bundle();
        extras = getIntent().getExtras();
        if (extras != null) {
            newsId = extras.getString("id");
            source = extras.getString("main");
        }
        isRefreshing = false;
        // Only infoTitle and infoPicture are taken from this response; none of the bound text
        // views is filled here.
        loadDetails();
        WebViewUtils.loadUrl(id_home_webview, AppConfig.webUrl() + "html/notice_content.html?id=" + newsId);
    }

    private void loadDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newsId);
        OkHttpUtilsPost.postByAction("informationApp/informationByAppTypeById.app", map, new HttpCallBackPost() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseResponseData data, String data1) {
                super.onSuccess(data, data1);
                StudyDetailsInfo studyInfo = JSONUtils.fromJson(data1, StudyDetailsInfo.class);
                LogUtil.info("=========studyDetails", data1);
                if (studyInfo != null) {
                    infoTitle = studyInfo.infoTitle;
                    infoPicture = studyInfo.infoPicture;
                }
                // idPrslRe.refreshComplete() is called on both success and failure, after the response has been
                // handled.
                idPrslRe.refreshComplete();
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                LogUtil.info("=========studyDetailsFai", code + " " + message);
                idPrslRe.refreshComplete();
                CommonUtil.showToast(context, message);
            }

        });
    }


    @Override
    public void bindListener() {
        idPrslRe.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The scroll view is passed in place of the content view, so the refresh check is
                // made against the scroll view.
                return super.checkCanDoRefresh(frame, scroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                // A refresh only reloads the web page; the title and picture that loadDetails
                // fetched are not requested again.
                WebViewUtils.loadUrl(id_home_webview, AppConfig.webUrl() + "html/notice_content.html?id=" + newsId);
                idPrslRe.refreshComplete();
            }
        });
    }

    @Override
    public void initColor() {

    }

    @Override
    public void btnleftOnclick() {
        if (source != null && "main".equals(source)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event counts, so holding the key does not start GuideActivity
        // several times.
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
        shareArticle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void shareArticle() {
        UMImage thumb;
        // Falls back to the bundled logo when the picture is null or empty; otherwise the picture
        // string is used as the image source.
        if (infoPicture == null || infoPicture.equals("")) {
            thumb = new UMImage(this, R.drawable.logo_white);
        } else {
            thumb = new UMImage(this, infoPicture);
        }
        UMWeb weburl = new UMWeb("https://www.jobs-portal.example/html/notice_content.html?id=" + newsId + "&type=1");
        weburl.setTitle("示例招聘平台");//标题
        weburl.setThumb(thumb);  //缩略图
        // Concatenating with an empty string turns a null infoTitle into the text "null" instead
        // of passing null.
        weburl.setDescription("" + infoTitle);//描述
        new ShareAction(this)
                .withText("hello")
                .withMedia(weburl)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HomeBaozhangDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // The server report needs a logged-in user, but ShareUtils.recordShare runs after
            // every successful share either way.
            if (ClientApplication.mainUser != null) {
                // Integer.parseInt throws on a null or non-numeric newsId.
                reportShare(ClientApplication.mainUser.mId, Integer.parseInt(newsId));
            }
            ShareUtils.recordShare(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeBaozhangDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from other apps to UMShareAPI so that the share SDK can finish and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Reports a completed share of this article to the server
    private void reportShare(String mId, int businessId) {
        // mId arrives as a string and is parsed to an int for the request; type is always 12 for
        // this report.
        Map<String, Object> map = new HashMap<>();
        map.put("mId", Integer.parseInt(mId));
        map.put("businessId", businessId);
        map.put("type", 12);
        OkHttpUtilsPost.postByAction("recommend/shearInfo.app", map, new HttpCallBackPost() {


            @Override
            public void onSuccess(BaseResponseData data, String data1) {
                super.onSuccess(data, data1);
                LogUtil.info("========sharerecomment", data1);
            }

            @Override
            public void onFail(String message, String code) {
                super.onFail(message, code);
                // Any exception from logging or from the toast is caught and ignored, so a failed
                // report never propagates out of this callback.
                try {
                    LogUtil.info("========numFai", code + " " + message);

                    CommonUtil.showToast(context, message);
                } catch (Exception e) {

                }
            }

        });
    }

}
