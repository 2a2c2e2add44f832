/*
 * Shows one study item. initWidget reads the item id and title from the launching intent and loads
 * a web page for that id into the web view. Pulling the scroll view down reloads the same page.
 * The right-hand title button opens a share panel, and a successful share is reported to the
 * server. loadDetails posts the id and fills the image and text views from the StudyDetailsInfo
 * reply. The refreshing flag is shared between the pull-to-refresh handler and the request
 * callbacks, so a pull refresh shows no progress dialog.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.activity.base.ClientApplication;
import com.lorrevel.apisflorea.model.StudyDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.lorrevel.apisflorea.view.UserDefineScrollView;
import com.zhushou.yin.mi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.HashMap;
import java.util.Map;

public class HomeStudyDetailsActivity extends BaseActivity {
    @BindView(R.id.home_study_details_image_iv)
    ImageView homeStudyDetailsImageIv;
    @BindView(R.id.home_study_details_content_iv)
    TextView homeStudyDetailsContentIv;
    @BindView(R.id.home_study_details_time_iv)
    TextView homeStudyDetailsTimeIv;
    @BindView(R.id.home_study_details_num_iv)
    TextView homeStudyDetailsNumIv;
    @BindView(R.id.home_study_details_title_iv)
    TextView homeStudyDetailsTitleIv;
    @BindView(R.id.scroll)
    UserDefineScrollView scroll;
    @BindView(R.id.id_prsl_re)
    PtrClassicFrameLayout idPrslRe;
    @BindView(R.id.id_home_webview)
    WebView idHomeWebview;
    /**
     * Holds the intent extras, which are null when the activity was started without any; studyId
     * and studyTitle then stay null.
     */
    private Bundle extras;
    private String studyId;
    private String studyTitle;
    /**
     * True while a pull refresh is running; the request callbacks read it to decide whether to
     * show or dismiss the progress dialog.
     */
    private boolean refreshing;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showRightTextView_("分享");
        setTitle(getResources().getString(R.string.home_study_details));
        // The layout must be set before ButterKnife.bind, because the binding looks every view up
        // in the window's decor view and throws if an id is missing.
        setContentLayout(R.layout.activity_study_details_layout);
        ButterKnife.bind(this);
        extras = new Bundle();
        extras = getIntent().getExtras();
        if (extras != null) {
            studyId = extras.getString("id");
            studyTitle = extras.getString("title");
        }

        refreshing = false;
        // With no extras, studyId is null and string concatenation puts the text "null" into the
        // query.
        WebViewUtils.loadUrl(idHomeWebview, AppConfig.webUrl() + "html/notice_content.html?id=" + studyId);
    }

    private void loadDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", studyId);
        OkHttpUtilsPost.postByAction("informationApp/informationByAppTypeById.app", map, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown only for a first load; onSuccess and onFail test the same
                // flag, so the dialog they dismiss is the one shown here.
                if (!refreshing) application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                if (!refreshing) application.dismissProgressDialog();
                StudyDetailsInfo studyDetailsInfo = JSONUtils.fromJson(result, StudyDetailsInfo.class);
                LogUtil.info("=========studyDetails", result);
                // Cleared only after the dismiss check above, so a refresh never dismisses a
                // dialog it did not show.
                refreshing = false;
                if (studyDetailsInfo != null) {
                    try {
                        // Any exception in this block, such as a null createTimeCh reaching
                        // splitTime, is discarded, and the views after the failing line stay
                        // unset.
                        Glide.with(context).load(studyDetailsInfo.infoPicture)
                                .centerCrop().error(R.drawable.ic_launcher_activity)
                                .into(homeStudyDetailsImageIv);
                        homeStudyDetailsContentIv.setText(studyDetailsInfo.infoTitle);
                        String[] mTime = splitTime(studyDetailsInfo.createTimeCh);
                        // Only the part before the first space is shown as the release date.
                        homeStudyDetailsTimeIv.setText("发布日期: " + mTime[0]);
                        homeStudyDetailsNumIv.setText("浏览量" + studyDetailsInfo.num + "次");
                        homeStudyDetailsTitleIv.setText(studyDetailsInfo.infoContext);
                    } catch (Exception e) {

                    }
                }
                idPrslRe.refreshComplete();
            }

            @Override
            public void onFail(String result, String code) {
                super.onFail(result, code);
                if (!refreshing) application.dismissProgressDialog();
                LogUtil.info("=========studyDetailsFai", code + " " + result);
                idPrslRe.refreshComplete();
                CommonUtil.showToast(context, result);
            }
        });
    }

    /**
     * Splits on every single space, so "A B" gives ["A", "B"] and a value with no space gives a
     * one-element array holding the whole string. Index 0 therefore always exists, but a null time
     * throws.
     */
    public String[] splitTime(String time) { // 时间分割
        return time.split(" ");
    }

    @Override
    public void bindListener() {
        idPrslRe.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the scroll view instead of the content view handed in, so whether a pull
                // may start a refresh depends on the scroll view's position.
                return super.checkCanDoRefresh(frame, scroll, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Marks the refresh so the request callbacks skip the progress dialog, then
                // reloads the same URL that initWidget used.
                refreshing = true;
                WebViewUtils.loadUrl(idHomeWebview, AppConfig.webUrl() + "html/notice_content.html?id=" + studyId);
                idPrslRe.refreshComplete();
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
        share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Only a successful share has side effects: a toast, a server report when
     * ClientApplication.mainUser is set, and ShareUtils.onShareSuccess(4).
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HomeStudyDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            if (ClientApplication.mainUser != null) {
                // Both the user's mId and studyId must be numeric strings, because they are parsed
                // with Integer.parseInt here and in reportShare, which throws
                // NumberFormatException otherwise.
                reportShare(ClientApplication.mainUser.mId, Integer.parseInt(studyId));
            }
            // Runs whether or not a report was sent.
            ShareUtils.onShareSuccess(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(HomeStudyDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public void share() {
        // The shared link uses the same URL as the web view, with a local drawable as its image;
        // "" + studyTitle turns a null title into the text "null".
        UMImage imagelocal = new UMImage(HomeStudyDetailsActivity.this, R.drawable.logo_white);   //资源文件
        UMWeb umWeb = new UMWeb("https://www.studyportal.example/html/notice_content.html?id=" + studyId);
        umWeb.setTitle("示例学习网");
        umWeb.setThumb(imagelocal);
        umWeb.setDescription("" + studyTitle);
        // The panel offers only the four SHARE_MEDIA targets listed, and shareListener receives
        // the outcome.
        new ShareAction(this).withText("hello").withMedia(umWeb).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so it can handle results from the share
        // flow it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享举报
    private void reportShare(String mId, int id) {
        // Sends the member id, the study id as businessId and a fixed type of 12; a successful
        // reply is only logged.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mId", Integer.parseInt(mId));
        paramMap.put("businessId", id);
        paramMap.put("type", 12);
        OkHttpUtilsPost.postByAction("recommend/shearInfo.app", paramMap, new HttpCallBackPost() {

            @Override
            public void onSuccess(BaseResponseData data, String result) {
                super.onSuccess(data, result);
                LogUtil.info("========sharerecomment", result);
            }

            @Override
            public void onFail(String result, String code) {
                super.onFail(result, code);
                // A failure only logs and shows the server's message, and any exception thrown
                // while doing so is discarded.
                try {
                    LogUtil.info("========numFai", code + " " + result);
                    CommonUtil.showToast(context, result);
                } catch (Exception e) {
                }

            }
        });
    }

}
