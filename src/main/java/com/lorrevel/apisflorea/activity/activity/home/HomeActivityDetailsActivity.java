/*
 * Shows one campaign: a web page for its id, a header filled in by a details request, an apply
 * button whose text and background follow the status passed in, and a share action. initWidget
 * reads id, title, picture, status and type from the intent extras under the keys the list screen
 * writes ("id", "tiltle", "picture", "status", "type"). Clicking apply posts a sign-up for the
 * signed-in user or opens login. The right title button opens the share panel, and a successful
 * share calls reportShare. onActivityResult passes results on to UMShareAPI so the share flow can
 * finish.
 */
package com.lorrevel.apisflorea.activity.activity.home;

import com.lorrevel.apisflorea.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorrevel.apisflorea.activity.activity.my.LoginActivity;
import com.lorrevel.apisflorea.activity.base.BaseActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.ActivityDetailsInfo;
import com.lorrevel.apisflorea.okhttp.HttpCallBackPost;
import com.lorrevel.apisflorea.okhttp.OkHttpUtilsPost;
import com.lorrevel.apisflorea.util.CommonUtil;
import com.lorrevel.apisflorea.util.JSONUtils;
import com.lorrevel.apisflorea.util.LogUtil;
import com.lorrevel.apisflorea.util.ShareUtils;
import com.lorrevel.apisflorea.util.WebViewUtils;
import com.zhushou.yin.mi.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  活动详情
 */
public class HomeActivityDetailsActivity extends BaseActivity {

    @BindView(R.id.id_home_activity_details_picture_iv)
    ImageView idHomeActivityDetailsPictureIv;
    @BindView(R.id.id_home_activity_details_name_tv)
    TextView idHomeActivityDetailsNameTv;
    @BindView(R.id.id_home_activity_details_time_tv)
    TextView idHomeActivityDetailsTimeTv;
    @BindView(R.id.id_home_activity_details_adress_tv)
    TextView idHomeActivityDetailsAdressTv;
    @BindView(R.id.id_home_activity_details_integral_tv)
    TextView idHomeActivityDetailsIntegralTv;
    @BindView(R.id.id_home_activity_details_content_tv)
    TextView idHomeActivityDetailsContentTv;
    @BindView(R.id.id_home_activity_details_ll)
    LinearLayout idHomeActivityDetailsLl;
    @BindView(R.id.id_home_activity_details_apply_tv)
    TextView idHomeActivityDetailsApplyTv;
    /**
     * Stays null when the screen is started without extras; activityId is then 0 and type null.
     */
    private Bundle extras;
    private int activityId;
    /**
     * title is read from the key "tiltle", the same key the list screen writes.
     */
    private String title, picture, type;
    private int status;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        showRightTextView_("分享");
        setTitle(getResources().getString(R.string.home_activity_details));
        setContentLayout(R.layout.activity_activity_details_layout);
        ButterKnife.bind(this);
        extras = new Bundle();
        // The new Bundle is replaced at once by getExtras, which returns null when the intent
        // carries no extras.
        extras = getIntent().getExtras();
        if (extras != null) {
            activityId = extras.getInt("id", 0);
            title = extras.getString("tiltle");
            picture = extras.getString("picture");
            status = extras.getInt("status");
            type = extras.getString("type");
        }

        WebViewUtils.loadUrl(webView, AppConfig.webUrl() + "weixin/campaignDetail.html?id=" + activityId);
        // Any type other than "all" or "my" keeps the button's visibility from the layout.
        if ("all".equals(type)) {//全部  显示报名
            idHomeActivityDetailsApplyTv.setVisibility(View.VISIBLE);
        } else if ("my".equals(type)) {//我的  隐藏报名
            idHomeActivityDetailsApplyTv.setVisibility(View.GONE);
        }

        // Status 3 and 2 get the btn_pre background and status 1 the theme-color one; any other
        // value leaves the layout's own text and background.
        if (status == 3) {
            idHomeActivityDetailsApplyTv.setText("活动失效");
            idHomeActivityDetailsApplyTv.setBackgroundResource(R.drawable.btn_pre);
        } else if (status == 2) {
            idHomeActivityDetailsApplyTv.setText("已报名");
            idHomeActivityDetailsApplyTv.setBackgroundResource(R.drawable.btn_pre);
        } else if (status == 1) {
            idHomeActivityDetailsApplyTv.setText("报名参加");
            idHomeActivityDetailsApplyTv.setBackgroundResource(R.drawable.btn_theme_color);
        }

        loadDetails();
    }

    /**
     * Fetches the campaign by activityId and fills the header texts; the progress dialog is closed
     * on both success and failure.
     */
    private void loadDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", activityId);
        OkHttpUtilsPost.postByAction("campaignApp/queryCampaignByIdApp.app", params, new HttpCallBackPost() {
            @Override
            public void onStart() {
                super.onStart();
                application.showProgressDialog(context);
            }

            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                application.dismissProgressDialog();

                LogUtil.info("===========activityDetails", json);
                ActivityDetailsInfo info = JSONUtils.fromJson(json, ActivityDetailsInfo.class);
                if (info != null) {

                    // Any exception thrown by the image request is caught here, so the text fields
                    // below are still set.
                    try {
                        Glide.with(context) //上下文
                                .load(info.pictureDetail).centerCrop() //图片地址
                                .error(R.drawable.none)
                                .into(idHomeActivityDetailsPictureIv);
                    } catch (Exception e) {

                    }

                    idHomeActivityDetailsNameTv.setText(info.campaignName);
                    idHomeActivityDetailsTimeTv.setText(info.beginTimeCh);
                    idHomeActivityDetailsAdressTv.setText(info.campaignAddress);
                    // Prefixing "" turns the argument into a String, so the text overload of
                    // setText is used even for a numeric score.
                    idHomeActivityDetailsIntegralTv.setText("" + info.campaignScore);
                    idHomeActivityDetailsContentTv.setText(info.campaignContent);

                }

            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                application.dismissProgressDialog();
                LogUtil.info("===========activityDetailsFai", code);
            }
        });
    }

    @Override
    public void bindListener() {
        //报名参加
        idHomeActivityDetailsApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 3 and 2 make the button do nothing; for any other status it goes on to the
                // login check and the sign-up request.
                if (status != 3 && status != 2) {
                    if (application.mainUser != null) {
                        applyCampaign();
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        });
    }


    /**
     * Called only when mainUser is non-null. Sends activityId with the user's id; any success
     * callback shows the success toast, and a failure shows the message.
     */
    private void applyCampaign() {
        int id = Integer.parseInt(application.mainUser.mId);
        LogUtil.info("===========activityApplyid", activityId + " " + id);
        Map<String, Object> params = new HashMap<>();
        params.put("applyCampaignInfoId", activityId);
        params.put("mId", id);
        OkHttpUtilsPost.postByAction("campaignApp/addCampaigApplyByApp.app", params, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                LogUtil.info("===========activityApply", json);
                CommonUtil.showToast(context, "报名成功");
                status = 2;
                idHomeActivityDetailsApplyTv.setText("已报名");
                idHomeActivityDetailsApplyTv.setBackgroundResource(R.drawable.btn_pre);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                LogUtil.info("===========activityApplyFai", code + " " + msg);
                CommonUtil.showToast(context, msg);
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

    //分享代码
    public void share() {
        // Uses the picture URL from the extras as the thumbnail, or the logo_white drawable when
        // it is null or empty.
        UMImage image;
        if (picture != null && !picture.equals("")) {
            image = new UMImage(HomeActivityDetailsActivity.this, picture);
        } else {
            image = new UMImage(HomeActivityDetailsActivity.this, R.drawable.logo_white);
        }

        // Shares the same campaign page address that the web view loads, with title as the
        // description.
        UMWeb web = new UMWeb("https://www.app-host.example/weixin/campaignDetail.html?id=" + activityId);
        web.setTitle("示例平台");  //标题
        web.setThumb(image);  //缩略图
        web.setDescription("" + title);  //描述
        new ShareAction(HomeActivityDetailsActivity.this)
                .withText("hello")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Shows a toast for each outcome; only onResult goes on to report the share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HomeActivityDetailsActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // Reporting the share needs a signed-in user; ShareUtils.onShared(4) runs either way.
            if (application.mainUser != null) {
                reportShare(application.mainUser.mId, activityId);
            }
            ShareUtils.onShared(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeActivityDetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HomeActivityDetailsActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can deliver the outcome to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts mId, businessId and type 6. userId must be decimal integer text, or Integer.parseInt
     * throws before the request is sent.
     */
    private void reportShare(String userId, int businessId) {
        Map<String, Object> out = new HashMap<>();
        out.put("mId", Integer.parseInt(userId));
        out.put("businessId", businessId);
        out.put("type", 6);//分享活动
        OkHttpUtilsPost.postByAction("recommend/shearInfo.app", out, new HttpCallBackPost() {
            @Override
            public void onSuccess(BaseResponseData responseData, String json) {
                super.onSuccess(responseData, json);
                LogUtil.info("========sharerecomment", json);
            }

            @Override
            public void onFail(String msg, String code) {
                super.onFail(msg, code);
                // Any exception thrown while logging or showing the toast is caught and dropped.
                try {
                    LogUtil.info("========numFai", code + " " + msg);
                    CommonUtil.showToast(context, msg);
                } catch (Exception e) {

                }
            }
        });
    }
}
